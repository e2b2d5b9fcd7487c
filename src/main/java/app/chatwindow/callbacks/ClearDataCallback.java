/*
 * Completion callback for the ZDUtil.clearData call started by SessionExpiredObserver. On success
 * it reaches the fragment through that observer and calls loadResources with TRUE.
 */
package app.chatwindow.callbacks;

import com.zoho.desk.conversation.chatinterface.ZDClearDataInterface;

public final class ClearDataCallback implements ZDClearDataInterface
{
    public final SessionExpiredObserver sessionExpiredObserver;

    public ClearDataCallback(SessionExpiredObserver sessionExpiredObserver)
    {this.sessionExpiredObserver = sessionExpiredObserver;}

    @Override
    public final void onClearedSuccess()
    {
        ChatWindowFragment fragment = this.sessionExpiredObserver.chatFragment;
        Boolean localboolean = Boolean.TRUE;
        fragment.loadResources(localboolean);
    }

    @Override
    public final void onFailed(Throwable throwable) {}
}
