package chatui;

import android.view.View;

import com.google.gson.Gson;
import com.zoho.desk.conversation.chatwindow.adapter.ZDChatInteractionEventInterface;
import com.zoho.desk.conversation.pojo.ZDMessage;

/**
 * For a question the bot could not answer: a chat with an agent when the live chat runs, else a
 * ticket whose subject is the question asked before it.
 */
public final class SubmitTicketClickListener implements View.OnClickListener {
    public final ZDChatInteractionEventInterface eventInterface;
    public final ZDMessage message;
    public final Gson gson;
    public final ZDMessage previousMessage;

    public SubmitTicketClickListener(ZDChatInteractionEventInterface eventInterface, ZDMessage message, Gson gson, ZDMessage previousMessage) {
        this.eventInterface = eventInterface;
        this.message = message;
        this.gson = gson;
        this.previousMessage = previousMessage;
    }

    @Override
    public void onClick(View v) {
        if (eventInterface.isSaleIqEnabled()) {
            eventInterface.openSaleIqChat();
            return;
        }
        String subject = previousMessage != null && previousMessage.getChat().getMessage() != null ? previousMessage.getChat().getMessage() : "";
        eventInterface.submitTicket(message, subject, "");
    }
}
