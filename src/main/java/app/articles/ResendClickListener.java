package app.articles;

import android.content.DialogInterface;

import models.ChatMessage;

/**
 * Title: ResendClickListener
 * Description:  ResendClickListener to the notify the user
 */

public class ResendClickListener  implements DialogInterface.OnClickListener{
    /**
     * INSTANCE OF CHATFRAGMENT
     */
    public final ChatActionHandler owner;
    /**
     * INSTANCE OF CHATMESSAGE
     */
    public final ChatMessage message;

    public ResendClickListener(ChatActionHandler owner, ChatMessage message) {
        this.owner = owner;
        this.message = message;
    }

    /**
     * Method onClick used to notify the when user click on resend message
     * @param dialog INSTANCE OF DIALOG
     * @param which WHICH BUTTON IS CLICKED
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ignores which button was pressed and does not dismiss. saveGdprConsent always runs before
        // sending the proactive question of the chat captured at construction.
        owner.saveGdprConsent();
        owner.sendProactiveQuestion(message);
    }
}
