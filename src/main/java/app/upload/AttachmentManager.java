/*
 * Each upload runs send either on its own new thread (upload) or on one background thread in call
 * order (queueUpload). The path's entry in uploads is what keeps an upload going: send checks it
 * before every chunk, and cancelUpload removes it. send reads the whole file and posts it
 * Base64-encoded inside a JSON body, reporting progress through the path's listener on the main
 * thread. It always ends by clearing the path's entries, setting the message status and
 * broadcasting.
 */
package app.upload;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.e_2;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core2.ChatSupport;
import listeners.ProgressListener;
import models.ChatMessage;
import models.ChatMessage2;

/**
 * Sends the files of the chat (pictures, documents, voice notes, the app's logs) to the server, one
 * thread a file, keyed by the file's local path: a row can follow its progress (in percent) and
 * cancel it. The message is SENT once the server has the file, FAILURE when it refused it or the
 * upload was cancelled; either way the chat screen is told to refresh.
 */
public class AttachmentManager {
    /**
     * One process-wide instance, created lazily under the class lock by getInstance.
     */
    private static AttachmentManager instance;
    private final Hashtable<String, Thread> uploads = new Hashtable<>();
    private final Hashtable<String, ProgressListener> listeners = new Hashtable<>();
    private final ExecutorService queue = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized AttachmentManager getInstance() {
        if (instance == null) {
            instance = new AttachmentManager();
        }
        return instance;
    }

    public boolean isUploading(String path) {
        return path != null && uploads.containsKey(path);
    }

    public void setProgressListener(String path, ProgressListener listener) {
        if (path != null) {
            listeners.put(path, listener);
        }
    }

    public void cancelUpload(String path) {
        Thread upload = path == null ? null : uploads.remove(path);
        if (upload != null) {
            upload.interrupt();
        }
    }

    /**
     * Starts sending the file now.
     */
    public void upload(ChatMessage chat, String path, ChatMessage2 message, boolean isLog) {
        Thread upload = new Thread(() -> send(chat, path, message, isLog));
        // Registered before start so the first cancellation check in send already finds the path;
        // a second upload of the same path replaces the earlier thread in the table.
        uploads.put(path, upload);
        upload.start();
    }

    /**
     * Sends the file after those queued before it.
     */
    public void queueUpload(ChatMessage chat, String path, ChatMessage2 message, boolean isLog) {
        // A never-started placeholder thread marks the file as pending. cancelUpload removes that
        // entry, and interrupting an unstarted thread does nothing here. replace then finds no
        // key, and send fails at its first chunk check.
        uploads.put(path, new Thread());
        queue.execute(() -> {
            // a file cancelled while it waited is not sent
            uploads.replace(path, Thread.currentThread());
            send(chat, path, message, isLog);
        });
    }

    private void send(ChatMessage chat, String path, ChatMessage2 message, boolean isLog) {
        boolean sent = false;
        try {
            File file = new File(path);
            byte[] bytes = new byte[(int) file.length()];
            try (FileInputStream in = new FileInputStream(file)) {
                int read = 0;
                while (read < bytes.length) {
                    read += in.read(bytes, read, bytes.length - read);
                }
            }
            byte[] body = new JSONObject().put("avuid", e_2.w()).put("name", file.getName()).put("message_id", message.msgId)
                    .put("type", message.attachment != null ? message.attachment.content : null).put("log", isLog)
                    .put("data", Base64.encodeToString(bytes, Base64.NO_WRAP)).toString().getBytes("UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(UrlUtil.d() + String.format("/visitor/v2/%1$s/chats/%2$s/files", e_2.v0(), chat.chatId)).openConnection();
            e_2.K(connection);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Fixed-length mode streams the body in chunks without buffering it again and sets the
            // content length from body.length.
            connection.setFixedLengthStreamingMode(body.length);
            try {
                OutputStream out = connection.getOutputStream();
                try {
                    for (int offset = 0; offset < body.length; offset += 8192) {
                        // Checked before each 8 KB chunk; the thrown exception reaches the outer
                        // catch, so sent stays false and the message ends as FAILURE.
                        if (Thread.currentThread().isInterrupted() || !uploads.containsKey(path)) {
                            connection.disconnect();
                            throw new InterruptedException("cancelled");
                        }
                        out.write(body, offset, Math.min(8192, body.length - offset));
                        // Percent of the body written after this chunk, computed in long and
                        // capped at 100; a 20000-byte body reports 40, 81, then 100.
                        progress(path, (int) Math.min(100, (offset + 8192L) * 100 / body.length));
                    }
                } finally {
                    out.close();
                }
                // Only HTTP 200 counts as sent; any other code, including other 2xx codes, gives
                // FAILURE.
                sent = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // not sent
        }
        // Clears this thread's interrupt flag, so the reused executor thread does not carry a
        // cancellation into the next queued file.
        Thread.interrupted();
        // Runs after every outcome, since the catch above takes all exceptions; the path's
        // listener is dropped too.
        uploads.remove(path);
        listeners.remove(path);
        message.status = sent ? ZohoLDContract.MSGSTATUS.SENT.p() : ZohoLDContract.MSGSTATUS.FAILURE.p();
        CursorUtility.INSTANCE.p(ChatSupport.manager.context.getContentResolver(), message);
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", message.chatId);
        LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
    }

    private void progress(String path, int percent) {
        ProgressListener listener = listeners.get(path);
        if (listener != null) {
            handler.post(() -> listener.onProgress(percent, 100));
        }
    }
}
