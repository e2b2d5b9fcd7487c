/*
 * Reacts to the view model's latestMessage after a submission. It re-enables and focuses the input
 * field unless the message went to ZIA_BOT. It then tells the interaction listener whether the
 * submission was a skip, a file attachment or a normal message. The value is then reset to null,
 * which runs this observer again; the null check ignores that run, so each submission is reported
 * once.
 */
package com.zoho.desk.conversation.chatwindow;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDMessageType;

public final class MessageSubmitObserver implements Observer {

    public final ZDChatWindow chatWindow;

    public MessageSubmitObserver(ZDChatWindow window) {this.chatWindow = window; }

    @Override
    public void onChanged(@Nullable Object o) {
        ZDMessage message = (ZDMessage) o;
        if (message != null) {
            ZDChat chat = null;
            try {
                // Only the clone is read; if cloning fails nothing is reported, but latestMessage
                // is still cleared below.
                chat = message.getChat().clone();
            } catch (CloneNotSupportedException e) {

            }
            if (chat != null) {
                if (!chat.getZdSentTo().equals("ZIA_BOT")) {
                    this.chatWindow.inputField.setEnabled(true);
                    this.chatWindow.inputField.requestFocus();
                }
                if (chat.isSkipped()) {
                    this.chatWindow.interactionListener.onMessageItemSubmitted(message, ZDMessageType.SKIP);
                } else if (chat.getType().equals("ATTACHMENT")) {
                    this.chatWindow.interactionListener.onMessageItemSubmitted(message, ZDMessageType.FILE);
                } else {
                    this.chatWindow.interactionListener.onMessageItemSubmitted(message, ZDMessageType.MESSAGE);
                }
            }
            this.chatWindow.viewModel.latestMessage.setValue(null);
        }
    }
}
