package app.chat.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.e_2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import app.core2.ChatSupport;
import app.system.LiveChatHelper;
import app.system.UiUtils;
import json.JsonConverter;
import models.ChatMessage;
import models.ChatMessage2;
import models.MessageAttachment;

/**
 * The thread that keeps the open chats up to date from the server while the realtime channel is
 * down (LiveChatHelper.ensurePollingStarted starts or resumes it); chatIds are the chats it follows.
 * Each round asks the server for the operators' messages of each chat that came after those already
 * kept, stores them as DELIVERED (a bot's card as the type its meta names), counts them unread unless the chat is open on the chat screen
 * (UiUtils.currentChatId) and tells the chat screen to refresh. A chat
 * start that the chat screen left waiting for the connection (LiveChatHelper.commManager) is sent
 * at the start of the next round.
 */
public class ChatStore extends Thread {
    public static final long POLL_INTERVAL = 2000;
    public final List<String> chatIds = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Integer> received = new HashMap<>();

    public ChatStore() {
        setDaemon(true);
    }

    /**
     * The visitor closed a chat and the server confirmed it (CloseConversationThread): it ends as
     * when the operator ends it.
     */
    public void removeChat(String chatId) {
        closeChat(chatId);
    }

    @Override
    public void run() {
        while (true) {
            com.zoho.livechat.android.comm.a_2 waiting = LiveChatHelper.commManager;
            if (waiting != null) {
                LiveChatHelper.commManager = null;
                waiting.g();
            }
            for (String chatId : new ArrayList<>(chatIds)) {
                try {
                    poll(chatId);
                } catch (Exception e) {
                    // the next round asks again
                }
            }
            try {
                Thread.sleep(POLL_INTERVAL);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public synchronized void poll(String chatId) throws Exception {
        int from = received.containsKey(chatId) ? received.get(chatId) : 0;
        String surl = UrlUtil.d() + String.format("/visitor/v2/%1$s/chats/%2$s/messages?avuid=%3$s&from=%4$d", e_2.v0(), chatId, e_2.w(), from);
        HttpURLConnection connection = (HttpURLConnection) new URL(surl).openConnection();
        e_2.K(connection);
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            return;
        }
        JSONArray messages = new JSONObject(com.zoho.livechat.android.comm.a_2.read(connection.getInputStream())).getJSONArray("data");
        ChatMessage chat = e_2.E(chatId);
        if (chat == null || messages.length() == 0) {
            return;
        }
        ContentResolver contentResolver = ChatSupport.manager.application.getContentResolver();
        String language = null;
        for (int i = 0; i < messages.length(); i++) {
            JSONObject item = messages.getJSONObject(i);
            language = item.optString("lang", language);
            long time = item.optLong("time", System.currentTimeMillis());
            // a bot's card comes with its meta, which names the message's type ("mtype")
            Hashtable meta = item.has("meta") ? (Hashtable) JsonConverter.parseJson(item.getJSONObject("meta").toString()) : null;
            int type = meta == null ? 2 : new MessageAttachment(meta).resolveType(2);
            ChatMessage2 message = new ChatMessage2(chat.conversationId, chatId, item.optString("sender"), item.optString("sender_name"), item.optString("message_id"), time, time, type, item.optString("text"), ZohoLDContract.MSGSTATUS.DELIVERED.p(), false, meta, null, null);
            if (TextUtils.isEmpty(chat.attenderId)) {
                // the operator who answers attends the chat (as the realtime channel's join tells)
                chat.attenderId = message.sender;
                chat.attenderName = message.senderName;
            }
            if (chat.status == 1) {
                // a waiting chat that an operator (or bot) answers is attended (status 2)
                chat.status = 2;
            }
            CursorUtility.INSTANCE.f(contentResolver, message, false);
            chat.lastMessage = message.text;
            chat.lastMessageTime = time;
            if (!chatId.equals(UiUtils.currentChatId)) {
                chat.unreadCount++;
            }
        }
        CursorUtility.INSTANCE.o(contentResolver, chat, false);
        received.put(chatId, from + messages.length());
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", chatId);
        if (language != null) {
            // the server found the visitor writing in another language: the chat screen asks
            // whether it may translate (DetectedLanguageThread tells the server the answer)
            intent.putExtra("istranslated", true);
            intent.putExtra("lang", language);
        }
        LocalBroadcastManager.getInstance(ChatSupport.manager.application).sendBroadcast(intent);
    }

    /**
     * A message left while no operator was online (LeaveMessageThread): the conversation's chat
     * takes the server's chat id (unless the chat screen resumed it under an id of its own, which
     * it keeps) and the visitor's name and shows as missed; the message is SENT.
     * This runs on the main thread, once the chat screen that sent it (from its loadChat) has
     * resumed and listens for the refresh.
     */
    public void onLeaveMessageResponse(Hashtable response, String conversationId) {
        ChatSupport.manager.handler.post(() -> leftMessageAnswered(response, conversationId));
    }

    private void leftMessageAnswered(Hashtable response, String conversationId) {
        Hashtable data = (Hashtable) response.get("data");
        ChatMessage chat = e_2.H(conversationId);
        if (data == null || chat == null) {
            return;
        }
        ContentResolver contentResolver = ChatSupport.manager.application.getContentResolver();
        if (!e_2.R0(chat.chatId)) {
            chat.chatId = e_2.w0(data.get("chat_id"));
        }
        chat.status = 3;
        chat.visitorName = e_2.z0();
        CursorUtility.INSTANCE.o(contentResolver, chat, false);
        ContentValues values = new ContentValues();
        values.put("CHATID", chat.chatId);
        contentResolver.update(ZohoLDContract.d_2.a, values, "CONVID=?", new String[]{conversationId});
        ChatMessage2 message = e_2.q0(conversationId);
        if (message != null) {
            message.status = ZohoLDContract.MSGSTATUS.SENT.p();
            CursorUtility.INSTANCE.p(contentResolver, message);
        }
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", chat.chatId);
        LocalBroadcastManager.getInstance(ChatSupport.manager.application).sendBroadcast(intent);
    }

    /**
     * An operation message of the realtime channel (an operator's action in the chat, such as a
     * transfer or a join): kept as an info row of its chat; when it names the operator who did it
     * ("operation_user" of its meta), that operator attends the chat from now on (status 2: the
     * visitor's and the operator's typing are told).
     */
    public void processOperationMessage(Hashtable payload) {
        ChatMessage chat = storeInfoMessage(payload);
        Hashtable meta = payload.get("meta") instanceof Hashtable ? (Hashtable) payload.get("meta") : null;
        if (chat != null && meta != null && meta.get("operation_user") instanceof Hashtable) {
            Hashtable user = (Hashtable) meta.get("operation_user");
            chat.attenderName = e_2.w0(user.get("dname"));
            chat.attenderId = e_2.w0(user.get("lsuid"));
            chat.botAttender = false;
            chat.status = 2;
            CursorUtility.INSTANCE.o(ChatSupport.manager.application.getContentResolver(), chat, false);
            refresh(chat.chatId);
        }
    }

    /**
     * A status message of the realtime channel (the chat's state changed): kept as an info row.
     */
    public void processStatusMessage(Hashtable payload) {
        storeInfoMessage(payload);
    }

    /**
     * The operator ended the chat: it is closed and no longer followed.
     */
    public void onSupportEnded(String chatId) {
        closeChat(chatId);
    }

    /**
     * The operator started the chat's end timer ("chattimerstart": when, and for how many seconds)
     * or cancelled it ("endchattimer": 0 and 0): the chat keeps it, from which its screen counts
     * down again when it opens, and the chat screen is told.
     */
    public void onEndTimer(String event, String chatId, long start, int seconds) {
        ChatMessage chat = e_2.E(chatId);
        if (chat == null) {
            return;
        }
        chat.endTimerStartTime = start;
        chat.endTimerDuration = seconds;
        CursorUtility.INSTANCE.o(ChatSupport.manager.application.getContentResolver(), chat, false);
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", event);
        intent.putExtra("chid", chatId);
        intent.putExtra("endtimerstart", String.valueOf(start));
        intent.putExtra("endtimertime", String.valueOf(seconds));
        LocalBroadcastManager.getInstance(ChatSupport.manager.application).sendBroadcast(intent);
    }

    /**
     * The operator left the chat: it is closed and no longer followed.
     */
    public void onSupportLeft(String chatId) {
        closeChat(chatId);
    }

    private synchronized void closeChat(String chatId) {
        chatIds.remove(chatId);
        ChatMessage chat = e_2.E(chatId);
        if (chat != null) {
            chat.status = 4;
            CursorUtility.INSTANCE.o(ChatSupport.manager.application.getContentResolver(), chat, false);
            if (UiUtils.getPreferences() == null || UiUtils.getPreferences().getBoolean("component_rating", true)) {
                // the chat's feedback row asks for a rating (FeedbackCardHolder) until one is given
                long time = LiveChatHelper.getElapsedSinceStime();
                CursorUtility.INSTANCE.p(ChatSupport.manager.application.getContentResolver(), new ChatMessage2(chat.conversationId, chatId, "", null, "feedback_message_id", time, time, 25, null, ZohoLDContract.MSGSTATUS.DELIVERED.p(), false, null, null, null));
            }
        }
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", chatId);
        intent.putExtra("endchat", true);
        LocalBroadcastManager.getInstance(ChatSupport.manager.application).sendBroadcast(intent);
    }

    private ChatMessage storeInfoMessage(Hashtable payload) {
        ChatMessage chat = e_2.E(e_2.w0(payload.get("chid")));
        if (chat == null) {
            return null;
        }
        long time = payload.get("time") == null ? System.currentTimeMillis() : e_2.g0(payload.get("time"));
        ChatMessage2 message = new ChatMessage2(chat.conversationId, chat.chatId, e_2.w0(payload.get("sender")), e_2.w0(payload.get("dname")), e_2.w0(payload.get("msgid")), time, time, 5, e_2.w0(payload.get("msg")), ZohoLDContract.MSGSTATUS.DELIVERED.p(), false, null, null, null);
        CursorUtility.INSTANCE.p(ChatSupport.manager.application.getContentResolver(), message);
        chat.lastModifiedTime = time;
        CursorUtility.INSTANCE.o(ChatSupport.manager.application.getContentResolver(), chat, false);
        refresh(chat.chatId);
        return chat;
    }

    private static void refresh(String chatId) {
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", chatId);
        LocalBroadcastManager.getInstance(ChatSupport.manager.application).sendBroadcast(intent);
    }
}
