/*
 * Passes a tap on the file input's button to the host's upload hook, together with the message the
 * file answers.
 */
package chatui;

import android.view.View;

import com.zoho.desk.conversation.chatwindow.adapter.ZDChatInteractionEventInterface;
import com.zoho.desk.conversation.pojo.ZDMessage;

/**
 * Asks the host to pick a file of the accepted types for the message.
 */
public final class FileButtonClickListener implements View.OnClickListener {
    public final ZDChatInteractionEventInterface eventInterface;
    public final String accept;
    public final ZDMessage message;

    public FileButtonClickListener(ZDChatInteractionEventInterface eventInterface, String accept, ZDMessage message) {
        this.eventInterface = eventInterface;
        this.accept = accept;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // A null accept list is sent as an empty string, so the host never gets null for the
        // allowed types.
        eventInterface.uploadAttachment(accept == null ? "" : accept, message);
    }
}
