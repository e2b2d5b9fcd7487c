/*
 * Deletes one stored message row, matched by its message id, through the content resolver. It then
 * sends a local "receivelivechat" broadcast with "refreshchat" and the current chat id, and closes
 * the bottom sheet.
 */
package app.articles;

import android.content.ContentResolver;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;

import app.core2.ChatSupport;
import models.ChatMessage2;

public class DeleteMessageClickListener implements View.OnClickListener {

    public final ChatActionHandler owner;

    public final ChatMessage2 message;
    public final BottomSheetDialog dialog;

    public DeleteMessageClickListener(ChatActionHandler owner, ChatMessage2 messageQueue, BottomSheetDialog dialog) {
        this.owner = owner;
        this.message = messageQueue;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ContentResolver contentResolver = ChatSupport.AppContextHolder.application.getContentResolver();
        // The selection binds msgId to a placeholder, so the id goes in as an argument and is not
        // spliced into the query text.
        String where = "MSGID =? ";
        String[] selectionArgs = new String[]{message.msgId};
        CursorUtility.INSTANCE.a(contentResolver, ZohoLDContract.d_2.a, where, selectionArgs);
        // owner.chat must be non-null; its chat id addresses the refresh broadcast.
        String chId = owner.chat.chatId;
        // RetryImageClickListener sends the same action and extras after it starts an upload.
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", chId);
        LocalBroadcastManager.getInstance(ChatSupport.AppContextHolder.application).sendBroadcast(intent);
        dialog.dismiss();
    }
}
