/*
 * Reacts to a new session id by showing the fragment's single chat window child under the tag
 * "chatTag" inside chat_area. It creates the window on first use, reuses the existing one
 * afterwards, and stores it in the fragment's chatWindow field.
 */
package app.chatwindow.callbacks;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.conversation.chatwindow.ZDChatWindow;

public final class ChatWindowObserver implements Observer
{

    public final ChatWindowFragment chatFragment;

    public ChatWindowObserver(ChatWindowFragment fragment)
    {this.chatFragment = fragment;}

    @Override
    public final void onChanged(@Nullable Object obj)
    {
        String sessionId = (String) obj;
        FragmentTransaction transaction = this.chatFragment.getChildFragmentManager().beginTransaction();
        // The tag lookup keeps one chat window per fragment. A later session id only shows the
        // existing window again; no window is built for the new id.
        if (this.chatFragment.getChildFragmentManager().findFragmentByTag("chatTag") == null) {
            String asapId = ZohoDeskPrefUtil.getInstance(this.chatFragment.getContext()).getAsapId();
            this.chatFragment.chatWindow = ZDChatWindow.newInstance(
                    sessionId,
                    asapId);
            transaction.replace(R.id.chat_area, this.chatFragment.chatWindow, "chatTag");
        } else {
            this.chatFragment.chatWindow = (ZDChatWindow) this.chatFragment.getChildFragmentManager().findFragmentByTag("chatTag");
            transaction.show(this.chatFragment.chatWindow);
        }
        // commit schedules the transaction; it does not run it at once.
        transaction.commit();
    }
}
