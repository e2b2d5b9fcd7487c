/*
 * Resends a queued chat message from its bottom-sheet action. It marks the message as sending with
 * a fresh elapsed time, stores it, and starts a MessageSender thread for the current chat and
 * visitor. It then closes the sheet and scrolls the message list to position 0.
 */
package app.articles;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;

import app.system.LiveChatHelper;
import models.ChatMessage;
import models.ChatMessage2;
import app.leavemessage.MessageSender;

public class SendMessageClickListener implements View.OnClickListener {

    public final ChatActionHandler owner;

    public final ChatMessage2 message;
    public final BottomSheetDialog dialog;

    public SendMessageClickListener(ChatActionHandler owner, ChatMessage2 messageQueue, BottomSheetDialog dialog) {
        this.owner = owner;
        this.message = messageQueue;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Status and time are written through the content resolver before the sender thread
        // starts. Chat and visitor ids come from owner.chat, which must not be null.
        message.status = ZohoLDContract.MSGSTATUS.SENDING.p();
        message.time = LiveChatHelper.getElapsedSinceStime();
        CursorUtility.INSTANCE.p(view.getContext().getContentResolver(), message);
        ChatMessage sendingMessage = owner.chat;
        // The sender gets null as its third argument and takes the message object that was just
        // saved.
        new MessageSender(sendingMessage.chatId, message, null, sendingMessage.visitorId).start();
        dialog.dismiss();
        owner.messageList.scrollToPosition(0);
    }
}
