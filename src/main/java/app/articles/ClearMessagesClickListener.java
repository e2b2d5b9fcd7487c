package app.articles;

import android.content.ContentResolver;
import android.content.DialogInterface;

import app.core2.ChatSupport;
import com.zoho.livechat.android.provider.CursorUtility;
import models.ChatMessage;

/**
 * Title: ClearMessagesClickListener
 * Description:  ClearMessagesClickListener to set status 7, clear the status text and save the chat
 */
public class ClearMessagesClickListener  implements DialogInterface.OnClickListener{
    /**
     * INSTANCE OF CHATFRAGMENT
     */
    public final ChatActionHandler owner;
    /**
     * INSTANCE OF CHATMESSAGE
     */
    public final ChatMessage message;

    public ClearMessagesClickListener(ChatActionHandler owner, ChatMessage message) {
        this.owner = owner;
        this.message = message;
    }

    /**
     * Method onClick used to update the chat status and save it when the user confirms
     * @param dialog INSTANCE OF DIALOG
     * @param which WHICH BUTTON IS CLICKED
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The status and text are set on the message passed in, while the save below writes
        // owner.chat. The change is stored only when both are the same object.
        message.status = 7;
        message.statusMessage = "";
        ContentResolver resolver = ChatSupport.manager.application.getContentResolver();
        CursorUtility.INSTANCE.o(resolver, owner.chat, false);
        // The dialog is dismissed after the save call returns.
        dialog.dismiss();
    }
}
