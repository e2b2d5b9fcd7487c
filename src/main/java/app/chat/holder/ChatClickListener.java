/*
 * Keeps the chat message it was created with. Each click on the attached view reads that message's
 * chat object and does nothing more with it.
 */
package app.chat.holder;

import android.view.View;

import com.zoho.desk.conversation.pojo.ZDMessage;

public final class ChatClickListener implements View.OnClickListener {
    public final ZDMessage message;

    /**
     * The view holder argument is accepted but not stored; only the message is kept for later
     * clicks.
     */
    public ChatClickListener(ChatMessageViewHolder chatMessageViewHolder_, ZDMessage message_) {
        message = message_;
    }

    @Override
    public final void onClick(View view) {
        message.getChat();
    }
}
