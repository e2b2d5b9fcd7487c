package app.chat2;

import android.content.SharedPreferences;
import android.database.Cursor;

import com.zoho.livechat.android.provider.ZohoLDProvider;
import com.zoho.livechat.android.utils.e_2;

import app.core2.VisitorChat;
import app.system.UiUtils;
import models.ChatMessage;

/**
 * What the realtime channel's events need to find the chat they name, to tell a bot's event from
 * an operator's, and to forget a blocked visitor's chat and session.
 */
public class LiveChatUtil {

    /**
     * Hears the ends of the visitor's chats; the app that embeds the live chat may set one
     * (SalesIQApplicationManager.chatListener).
     */
    public interface ChatEndListener {
        void onChatEnded(VisitorChat chat);
    }

    /**
     * The local id of the chat an event names: the id itself when a chat has it, else the open
     * chat while it still waits for the server's id under a placeholder.
     */
    public static String resolveChatId(String chatId) {
        ChatMessage chat = resolveChat(e_2.E(chatId));
        return chat != null ? chat.chatId : chatId;
    }

    public static ChatMessage resolveChat(ChatMessage chat) {
        if (chat != null) {
            return chat;
        }
        ChatMessage open = e_2.s0();
        if (open != null && ("temp_chid".equalsIgnoreCase(open.chatId) || "trigger_temp_chid".equalsIgnoreCase(open.chatId))) {
            return open;
        }
        return null;
    }

    /**
     * Whether the sender attends a chat as a bot.
     */
    public static boolean isBotSender(String sender) {
        if (sender == null || ZohoLDProvider.helper == null) {
            return false;
        }
        try (Cursor cursor = ZohoLDProvider.helper.getReadableDatabase().rawQuery("SELECT _id FROM SIQ_CONVERSATIONS WHERE ATTENDER_ID = ? AND IS_BOT = 1", new String[]{sender})) {
            return cursor.getCount() > 0;
        }
    }

    public static void notifyChatEnded(ChatEndListener listener, ChatMessage chat) {
        if (listener == null || chat == null) {
            return;
        }
        VisitorChat visitorChat = new VisitorChat();
        visitorChat.chatId = chat.chatId;
        visitorChat.question = chat.question;
        visitorChat.attenderName = chat.attenderName;
        visitorChat.attenderEmail = chat.attenderEmail;
        visitorChat.attenderId = chat.attenderId;
        visitorChat.isBotAttender = chat.botAttender;
        visitorChat.departmentName = chat.departmentName;
        visitorChat.setChatStatus(chat.status);
        visitorChat.unreadCount = chat.unreadCount;
        visitorChat.lastMessage = chat.lastMessage;
        visitorChat.lastMessageTime = chat.lastMessageTime;
        listener.onChatEnded(visitorChat);
    }

    /**
     * Forgets the visitor's chat: the attending operator, the proactive chat and a pre-chat form
     * that was running.
     */
    public static void clearChatData() {
        SharedPreferences preferences = UiUtils.getPreferences();
        if (preferences != null) {
            preferences.edit().remove("attenderemail").remove("proactive_chid").remove("prechat_form_running").apply();
        }
    }

    /**
     * Forgets the visitor's session: the id the app gave and the server's time.
     */
    public static void clearSessionData() {
        SharedPreferences preferences = UiUtils.getPreferences();
        if (preferences != null) {
            preferences.edit().remove("cvuid").remove("stime").apply();
        }
    }
}
