package models;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.Hashtable;

import json.JsonConverter;

/**
 * One message of a live chat, as kept in the SIQ_MESSAGES table: who sent it and when, its type,
 * text and delivery status, the bot's meta (MSGMETA) and the file or action details (META).
 */
public class ChatMessage2 {
    public String conversationId;
    public String chatId;
    public String sender;
    public String senderName;
    public String msgId;
    public long time;
    public long clientTime;
    public int messageType;
    public String text;
    public int status;
    public boolean isBot;
    public MessageAttachment meta;
    public Attachment attachment;
    public Hashtable respondedValue;

    public ChatMessage2(String conversationId, String chatId, String sender, String senderName, String msgId, long time, long clientTime, int messageType, String text, int status, boolean isBot, Hashtable meta, Attachment attachment, Hashtable respondedValue) {
        this.conversationId = conversationId;
        this.chatId = chatId;
        this.sender = sender;
        this.senderName = senderName;
        this.msgId = msgId;
        this.time = time;
        this.clientTime = clientTime;
        this.messageType = messageType;
        this.text = text;
        this.status = status;
        this.isBot = isBot;
        this.meta = meta == null ? null : new MessageAttachment(meta);
        this.attachment = attachment;
        this.respondedValue = respondedValue;
    }

    /**
     * The message in the cursor's current row of SIQ_MESSAGES.
     */
    public ChatMessage2(Cursor cursor) {
        conversationId = ChatMessage.string(cursor, "CONVID");
        chatId = ChatMessage.string(cursor, "CHATID");
        sender = ChatMessage.string(cursor, "SENDER");
        senderName = ChatMessage.string(cursor, "DNAME");
        msgId = ChatMessage.string(cursor, "MSGID");
        time = ChatMessage.number(cursor, "STIME");
        clientTime = ChatMessage.number(cursor, "CTIME");
        messageType = (int) ChatMessage.number(cursor, "TYPE");
        text = ChatMessage.string(cursor, "TEXT");
        status = (int) ChatMessage.number(cursor, "STATUS");
        isBot = ChatMessage.number(cursor, "IS_BOT") == 1;
        Hashtable metaData = table(ChatMessage.string(cursor, "MSGMETA"));
        meta = metaData == null ? null : new MessageAttachment(metaData);
        Hashtable attachmentData = table(ChatMessage.string(cursor, "META"));
        attachment = attachmentData == null ? null : new Attachment(attachmentData);
        respondedValue = table(ChatMessage.string(cursor, "RESPONDED_VALUE"));
    }

    /**
     * The row that stands for this message in SIQ_MESSAGES.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("CONVID", conversationId);
        values.put("CHATID", chatId);
        values.put("SENDER", sender);
        values.put("DNAME", senderName);
        values.put("MSGID", msgId);
        values.put("STIME", time);
        values.put("CTIME", clientTime);
        values.put("TYPE", messageType);
        values.put("TEXT", text);
        values.put("STATUS", status);
        values.put("IS_BOT", isBot ? 1 : 0);
        values.put("MSGMETA", meta == null ? null : JsonConverter.toJsonString(meta.data));
        values.put("META", attachment == null ? null : JsonConverter.toJsonString(attachment.data));
        values.put("RESPONDED_VALUE", respondedValue == null ? null : JsonConverter.toJsonString(respondedValue));
        return values;
    }

    private static Hashtable table(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Object value = JsonConverter.parseJson(json);
        return value instanceof Hashtable ? (Hashtable) value : null;
    }

    /**
     * Whether the bot's input card checks the answer before it goes out.
     */
    public boolean hasValidation() {
        return meta != null && meta.input != null && meta.input.validation != null;
    }

    /**
     * Whether the bot's action of this message still waits for the visitor.
     */
    public boolean actionPending() {
        return meta != null && "pending".equalsIgnoreCase(meta.status);
    }

    /**
     * Whether the bot waits for the visitor's answer to this message.
     */
    public boolean expectsBotInput() {
        return meta != null && meta.awaitingInput;
    }
}
