/*
 * A JobIntentService with the same shape as the audio and video download, but without a layout id.
 * onHandleWork reads the message, file name and URL, then enqueues the streamed download with a
 * CallbackHandler that pairs a file error handler with a file callback. SaveMessagesTask inserts
 * the given chats and layout details into the chat database. The success and error handlers do
 * nothing with the outcome.
 */
package com.zoho.desk.asap.livechat.network;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.zoho.desk.conversation.ZDChatSDK;
import com.zoho.desk.conversation.database.ZDChatDatabase;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.ArrayList;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import livechat.download.CallbackHandler;
import livechat.download.FileDownloadCallback;
import livechat.download.FileDownloadErrorHandler;

/**
 * Downloads a message's attached file ("url") into the attachments folder and saves the message
 * with the local path.
 */
public class ZDGCFileDownloadService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        ZDMessage message = intent.getParcelableExtra("message");
        String fileName = intent.getStringExtra("fileName");
        String url = intent.getStringExtra("url");
        // The message and URL are required; a missing fileName is handed on as null.
        if (message == null || url == null) {
            return;
        }
        CallbackHandler handler = new CallbackHandler(new FileDownloadErrorHandler(this, message),
                new FileDownloadCallback(this, message, fileName));
        // The shared service follows the stored base URL, but a full address in @Url overrides it
        // for this request.
        ChatApiClient.INSTANCE.service.download(url).enqueue((retrofit2.Callback) handler);
    }

    public static final class SaveMessagesTask implements Action {
        public final ZDGCFileDownloadService service;
        public final ArrayList<ZDChat> chats;
        public final ArrayList<ZDLayoutDetail> layouts;

        public SaveMessagesTask(ZDGCFileDownloadService service, ArrayList<ZDChat> chats, ArrayList<ZDLayoutDetail> layouts) {
            this.service = service;
            this.chats = chats;
            this.layouts = layouts;
        }

        @Override
        public void run() {
            // The database comes from the chat SDK's context, and both lists go together in one
            // insertMessage call.
            ZDChatDatabase.getInstance(ZDChatSDK.getInstance().getContext()).chatDao().insertMessage(chats, layouts);
        }
    }

    public static final class SaveSuccessHandler implements Action {
        public SaveSuccessHandler(ZDGCFileDownloadService service) {
        }

        @Override
        public void run() {
        }
    }

    public static final class SaveErrorHandler implements Consumer<Throwable> {
        public SaveErrorHandler(ZDGCFileDownloadService service) {
        }

        /**
         * The error is ignored, so a failed save is neither retried nor reported.
         */
        @Override
        public void accept(Throwable throwable) {
        }
    }
}
