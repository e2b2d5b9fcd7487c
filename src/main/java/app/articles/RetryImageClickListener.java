/*
 * Retries the upload of an image attachment from the message's bottom-sheet action. With a network
 * present and the chat not in status 4, the message is set to sending and given a new time. The
 * file found from the attachment name and the old time is renamed to the path built from the name
 * and the new time. The message is then saved, the upload starts, a chat refresh is broadcast and
 * the list scrolls to position 0. Without a network a toast is shown, and the sheet is closed in
 * every case.
 */
package app.articles;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.ImageUtils;

import java.io.File;

import app.core2.ChatSupport;
import app.system.UiUtils;
import app.system.LiveChatHelper;
import models.Attachment;
import models.ChatMessage2;
import app.upload.AttachmentManager;

public class RetryImageClickListener implements View.OnClickListener {
    public final ChatActionHandler owner;

    public final ChatMessage2 message;
    public final LinearLayout layout;
    public final BottomSheetDialog dialog;

    public RetryImageClickListener(ChatActionHandler owner, ChatMessage2 message, LinearLayout layout, BottomSheetDialog dialog) {
        this.owner = owner;
        this.message = message;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (UiUtils.isNetworkAvailable()) {
            ChatMessage2 messageQueue = message;
            Attachment attachment = messageQueue.attachment;
            // A retry goes ahead if the message failed or no upload is in progress for this path.
            // The upload marks the path in progress, which blocks a second retry.
            if (messageQueue.status == ZohoLDContract.MSGSTATUS.FAILURE.p() || !AttachmentManager.getInstance().isUploading(attachment.filePath)) {
                if (owner.chat != null && owner.chat.status != 4) {
                    // previousTime must be read before time is replaced, because the existing
                    // file's path is built from it.
                    long currentTime = LiveChatHelper.getElapsedSinceStime();
                    long previousTime = messageQueue.time;
                    messageQueue.status = ZohoLDContract.MSGSTATUS.SENDING.p();
                    messageQueue.time = currentTime;
                    try {
                        File imageFile = ImageUtils.INSTANCE.j(ImageUtils.INSTANCE.k(attachment.fileName, previousTime));
                        File file = ImageUtils.INSTANCE.j(ImageUtils.INSTANCE.k(attachment.fileName, currentTime));
                        imageFile.renameTo(file);
                        // filePath is switched to the new path, so the saved message and the
                        // upload both use the name built from the new time.
                        attachment.filePath = file.getAbsolutePath();
                        messageQueue.attachment = attachment;
                        CursorUtility.INSTANCE.p(view.getContext().getContentResolver(), messageQueue);
                        // A file name starting with "log_" is passed to the upload as a log
                        // attachment.
                        boolean isLogAttachment = attachment.fileName.startsWith("log_");
                        AttachmentManager.getInstance().upload(owner.chat, attachment.filePath, messageQueue, isLogAttachment);
                        String chId = messageQueue.chatId;
                        Intent intent = new Intent("receivelivechat");
                        intent.putExtra("message", "refreshchat");
                        intent.putExtra("chid", chId);
                        LocalBroadcastManager.getInstance(ChatSupport.AppContextHolder.application).sendBroadcast(intent);
                        owner.messageList.scrollToPosition(0);
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            Toast.makeText(layout.getContext(), R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
