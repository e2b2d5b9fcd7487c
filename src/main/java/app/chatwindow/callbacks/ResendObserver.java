/*
 * When a ChatErrorHolder arrives, marks the holder's chat in the fragment as failed, using the
 * rendered tap-to-resend label. Null values are ignored.
 */
package app.chatwindow.callbacks;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.zoho.desk.conversation.util.ZDResourceUtil;

import model.ChatErrorHolder;

public final class ResendObserver implements Observer
{
    public final ChatWindowFragment chatFragment;

    public ResendObserver(ChatWindowFragment chatFragment) {this.chatFragment = chatFragment;}

    @Override
    public final void onChanged(@Nullable Object obj)
    {
        ChatErrorHolder holder = (ChatErrorHolder) obj;
        if (holder != null) {
            String message = ZDResourceUtil.renderLabel(
                    ZDResourceUtil.ZDResourceName.TAP_TO_RESEND);
            // markChatError receives the chat taken from the holder, not the holder itself.
            this.chatFragment.markChatError(holder.chat,
                                            message);
        }
    }
}
