/*
 * Posts the chat's start as one JSON body to the conversations address and folds the answer into
 * local storage. A caller builds it with the chat, an optional first message and the reopen and
 * operator-initiated flags, then calls g. On an HTTP 200 answer the chat id, status, visit and
 * queue position are stored, the message is saved as SENT and the chat id joins the polling
 * thread's list. Any exception marks the message FAILURE instead. A "refreshchat" broadcast
 * follows on either path.
 */
package com.zoho.livechat.android.comm;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.e_2;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core2.ChatSupport;
import app.system.LiveChatHelper;
import models.ChatMessage;
import models.ChatMessage2;

/**
 * Starts a chat with the server: the visitor's first message, the department, the visitor's name,
 * e-mail and phone. The server's chat id replaces the placeholder chat id of the conversation's
 * rows, the chat keeps the visitor's name and waits for an operator (status 1) in its visit (the session that the operator's typing names), the message is SENT and the chat is followed; on a failure the message
 * is marked FAILURE, so that it can be sent again. Either way the chat screen is told to refresh.
 */
public class a_2 {
    public final ChatMessage chat;
    public final ChatMessage2 message;
    public final boolean reopen;
    public final boolean operatorInitiated;

    public a_2(ChatMessage chat, ChatMessage2 message, boolean reopen, boolean operatorInitiated) {
        this.chat = chat;
        this.message = message;
        this.reopen = reopen;
        this.operatorInitiated = operatorInitiated;
    }

    /**
     * Sends the request on a thread of its own.
     */
    public void g() {
        // Each call starts a new thread, so calling g twice sends the request twice.
        new Thread(this::run).start();
    }

    void run() {
        ContentResolver resolver = ChatSupport.manager.application.getContentResolver();
        HttpURLConnection connection = null;
        try {
            JSONObject body = new JSONObject();
            body.put("avuid", e_2.w());
            body.put("conversation_id", chat.conversationId);
            // Without a message the chat's stored question is sent, and the null message id leaves
            // the "message_id" key out of the body.
            body.put("question", message != null ? message.text : chat.question);
            body.put("message_id", message != null ? message.msgId : null);
            body.put("department_id", chat.departmentId);
            body.put("name", e_2.z0());
            body.put("email", ChatSupport.LiveChatPrefs.getLivechatEmail());
            body.put("phone", ChatSupport.LiveChatPrefs.getLivechatPhone());
            body.put("reopen", reopen);
            body.put("operator_initiated", operatorInitiated);
            connection = (HttpURLConnection) new URL(UrlUtil.d() + String.format("/visitor/v2/%1$s/conversations", e_2.v0())).openConnection();
            e_2.K(connection);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream os = connection.getOutputStream();
            os.write(body.toString().getBytes("UTF-8"));
            os.close();
            // A non-200 answer throws with the error body as its text, so it ends in the catch
            // below; read gives an empty string when the error stream is null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                InputStream err = connection.getErrorStream();
                try {
                    throw new IllegalStateException(read(err));
                } finally {
                    if (err != null) {
                        err.close();
                    }
                }
            }
            InputStream in = connection.getInputStream();
            JSONObject response;
            try {
                response = new JSONObject(read(in));
            } finally {
                in.close();
            }
            String chatId = response.getString("chat_id");
            ContentValues values = new ContentValues();
            values.put("CHATID", chatId);
            // Matching by conversation id gives every message row of the conversation the server's
            // chat id. This must come before the save below, which finds the row by MSGID and
            // CHATID; without it the new chat id would match no row and a second row would be
            // added.
            resolver.update(ZohoLDContract.d_2.a, values, "CONVID=?", new String[]{chat.conversationId});
            chat.chatId = chatId;
            // Missing fields fall back: status 1 and queue position 0, while the visit id and
            // department name keep their earlier values.
            chat.status = response.optInt("status", 1);
            chat.visitId = response.optString("visit_id", chat.visitId);
            chat.departmentName = response.optString("department_name", chat.departmentName);
            chat.queuePosition = response.optInt("queue_position", 0);
            chat.lastModified = System.currentTimeMillis();
            chat.visitorName = e_2.z0();
            CursorUtility.INSTANCE.o(resolver, chat, false);
            if (message != null) {
                message.chatId = chatId;
                message.status = ZohoLDContract.MSGSTATUS.SENT.p();
                CursorUtility.INSTANCE.p(resolver, message);
            }
            // The check keeps the chat id from being listed twice, for example when a chat is
            // reopened.
            if (!LiveChatHelper.pollingThread.chatIds.contains(chatId)) {
                LiveChatHelper.pollingThread.chatIds.add(chatId);
            }
        } catch (Exception e) {
            // The chat row is left as it was, and chat.chatId still holds its earlier value, which
            // the broadcast then carries.
            if (message != null) {
                message.status = ZohoLDContract.MSGSTATUS.FAILURE.p();
                CursorUtility.INSTANCE.p(resolver, message);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Sent after success and failure alike, with chat.chatId as it stands at this point.
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", chat.chatId);
        LocalBroadcastManager.getInstance(ChatSupport.manager.application).sendBroadcast(intent);
    }

    /**
     * Reads in 4096-byte pieces until read returns 0 or -1, then decodes as UTF-8. For example,
     * 5000 bytes arrive as 4096 and then 904. A null stream gives "".
     */
    public static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while (in != null && (n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
