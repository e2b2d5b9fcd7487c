/*
 * A JobIntentService. Its work reads the message, layout id, file name and URL from the intent and
 * enqueues a streamed download through the shared ChatApiClient. The CallbackHandler is given an
 * error handler and a callback, both built from this service and the intent's values.
 * UpdateAttachmentTask writes a downloaded file's path into the chat database for one layout of
 * one message. disposables gathers subscriptions and is disposed when the service is destroyed.
 */
package com.zoho.desk.asap.livechat.network;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.zoho.desk.conversation.ZDChatSDK;
import com.zoho.desk.conversation.database.ZDChatDatabase;
import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.pojo.ZDMessage;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import livechat.download.CallbackHandler;
import livechat.download.MediaDownloadCallback;
import livechat.download.MediaDownloadErrorHandler;

/**
 * Downloads a bot message's audio or video ("url") into the attachments folder as "fileName" and
 * keeps the local path as the value of the message's layout "layoutId".
 */
public class ZDGCDownloadService extends JobIntentService {

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        ZDMessage message = intent.getParcelableExtra("message");
        String layoutId = intent.getStringExtra("layoutId");
        String fileName = intent.getStringExtra("fileName");
        String url = intent.getStringExtra("url");
        // Without a message or a URL the work ends here and nothing is downloaded; a missing
        // layoutId or fileName is passed on as null.
        if (message == null || url == null) {
            return;
        }
        CallbackHandler handler = new CallbackHandler(new MediaDownloadErrorHandler(this, message),
                new MediaDownloadCallback(this, fileName, message, layoutId));
        // enqueue returns at once, and the reply is handled on OkHttp's threads rather than inside
        // this work.
        ChatApiClient.INSTANCE.service.download(url).enqueue((retrofit2.Callback) handler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here ends every subscription added to disposables, so none runs on after the
        // service is gone.
        disposables.dispose();
    }

    public static final class UpdateAttachmentTask implements Action {
        public final ZDGCDownloadService service;
        public final String messageId;
        public final String layoutId;
        public final String filePath;

        public UpdateAttachmentTask(ZDGCDownloadService service, String messageId, String layoutId, String filePath) {
            this.service = service;
            this.messageId = messageId;
            this.layoutId = layoutId;
            this.filePath = filePath;
        }

        @Override
        public void run() {
            ZDChatDatabase database = ZDChatDatabase.getInstance(ZDChatSDK.getInstance().getContext());
            new ZDChatLocalDataSource(database.chatDao()).updateLayoutOnAttachmentDownloaded(filePath, layoutId, messageId);
        }
    }

    public static final class UpdateSuccessHandler implements Action {
        public UpdateSuccessHandler(ZDGCDownloadService service) {
        }

        @Override
        public void run() {
        }
    }

    /**
     * accept ignores the error, so a failed update leaves the message's layout without the local
     * path.
     */
    public static final class UpdateErrorHandler implements Consumer<Throwable> {
        public UpdateErrorHandler(ZDGCDownloadService service) {
        }

        @Override
        public void accept(Throwable throwable) {
        }
    }
}
