/*
 * Holds one live chat's state and maps it to and from a row of SIQ_CONVERSATIONS. The cursor
 * constructor and toContentValues use the same column names, and the string and number helpers
 * that read them are shared with ChatMessage2. Some fields come in mirrored pairs (lastModified
 * and lastModifiedTime, attenderName and operatorName, isBot and botAttender): reading a row sets
 * both, and writing merges them into one column. Many other fields never touch the table and live
 * only in memory.
 */
package models;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One live chat (a conversation): its ids, department, operator, state, queue and timers, as kept
 * in the SIQ_CONVERSATIONS table.
 */
public class ChatMessage {
    public String conversationId;
    public String chatId;
    public String visitId;
    public String visitorId;
    public String visitorName;
    public String question;
    public String draft;
    public String departmentId;
    public String departmentName;
    public String agentId;
    public String attenderId;
    public String attenderName;
    public String attenderEmail;
    public String attenderImage;
    public String attenderImageKey;
    /**
     * Reading a row copies attenderName here; on writing, it fills ATTENDER_NAME only when
     * attenderName is null.
     */
    public String operatorName;
    public String senderId;
    public String senderName;
    public String lastMessage;
    public String rawMessage;
    public String messageText;
    public String statusMessage;
    public String formValue;
    public String title;
    public String displayId;
    public String photoUrl;
    /**
     * The row's _id, read by the cursor constructor; toContentValues never puts it back.
     */
    public String pkid;
    public String remoteId;
    public int status;
    public int messageType;
    public int messageCount;
    public int unreadCount;
    public int queuePosition;
    public int endTimerDuration;
    public long createdTime;
    public long lastModified;
    /**
     * Twin of lastModified; the table keeps one time, LMTIME, and toContentValues stores the
     * larger of the two.
     */
    public long lastModifiedTime;
    public long updatedTime;
    public long lastUpdated;
    public long lastMessageTime;
    public long messageTime;
    public long joinTime;
    public long elapsed;
    public long queueStartTime;
    public long averageWaitTime;
    public long responseStartTime;
    public long waitingStartTime;
    public long endTimerStartTime;
    public boolean active;
    public boolean isBot;
    public boolean botChat;
    /**
     * Twin of isBot; either one being true writes IS_BOT as 1.
     */
    public boolean botAttender;
    public boolean isCallback;
    public boolean queueActive;
    public boolean showQueue;
    public boolean showQueuePosition;
    /**
     * The form step of the chat the server has taken (sentState) and the one sent last (pendingState).
     */
    public int sentState;
    /**
     * Like sentState, this lives only in memory; neither the cursor constructor nor
     * toContentValues touches it.
     */
    public int pendingState;
    /**
     * A triggered chat's own question is asked as a conversation, with its explanation.
     */
    public boolean conversational;
    public String explanation;

    /**
     * A new chat: its conversation id, its chat id (a placeholder such as "temp_chid" until the
     * server gives one), its visit id, when it began and its status.
     */
    public ChatMessage(String conversationId, String chatId, String visitId, long createdTime, int status) {
        // Every other field keeps its Java default (null, 0 or false) until set, and
        // toContentValues writes it that way.
        this.conversationId = conversationId;
        this.chatId = chatId;
        this.visitId = visitId;
        this.createdTime = createdTime;
        // Both modification times start at the creation time, so a chat saved unchanged gets
        // LMTIME equal to CREATEDTIME.
        this.lastModified = createdTime;
        this.lastModifiedTime = createdTime;
        this.status = status;
    }

    /**
     * The chat in the cursor's current row of SIQ_CONVERSATIONS.
     */
    public ChatMessage(Cursor cursor) {
        // Every read goes through the helpers below, so a column absent from the cursor's
        // projection or holding NULL yields null or 0 instead of throwing.
        pkid = string(cursor, "_id");
        conversationId = string(cursor, "CONVID");
        chatId = string(cursor, "CHATID");
        visitId = string(cursor, "VISITID");
        visitorId = string(cursor, "VISITORID");
        visitorName = string(cursor, "VISITORNAME");
        question = string(cursor, "QUESTION");
        draft = string(cursor, "DRAFT");
        departmentId = string(cursor, "DEPTID");
        departmentName = string(cursor, "DEPTNAME");
        attenderId = string(cursor, "ATTENDER_ID");
        attenderName = string(cursor, "ATTENDER_NAME");
        attenderEmail = string(cursor, "ATTENDER_EMAIL");
        attenderImageKey = string(cursor, "ATTENDER_IMGKEY");
        operatorName = attenderName;
        lastMessage = string(cursor, "LASTMSG");
        displayId = string(cursor, "DISPLAYID");
        remoteId = string(cursor, "REMOTEID");
        status = (int) number(cursor, "STATUS");
        unreadCount = (int) number(cursor, "UNREAD_COUNT");
        queuePosition = (int) number(cursor, "QUEUEPOSITION");
        endTimerDuration = (int) number(cursor, "ENDTIMER_DURATION");
        createdTime = number(cursor, "CREATEDTIME");
        lastModified = number(cursor, "LMTIME");
        // The table holds one modification time, so both twins start equal.
        lastModifiedTime = lastModified;
        queueStartTime = number(cursor, "QUEUE_STARTTIME");
        averageWaitTime = number(cursor, "AVERAGE_WAITTIME");
        responseStartTime = number(cursor, "RESPONSE_STARTTIME");
        waitingStartTime = number(cursor, "WAITING_STARTTIME");
        endTimerStartTime = number(cursor, "ENDTIMER_STARTTIME");
        // IS_BOT and SHOW_QUEUE are 0/1 flags compared with 1, so a stored 2 would read as false.
        isBot = number(cursor, "IS_BOT") == 1;
        botAttender = isBot;
        showQueue = number(cursor, "SHOW_QUEUE") == 1;
    }

    /**
     * The row that stands for this chat in SIQ_CONVERSATIONS.
     */
    public ContentValues toContentValues() {
        // Puts every mapped column even when its value is null, so storing these values over an
        // existing row writes NULL into those columns.
        ContentValues values = new ContentValues();
        values.put("CONVID", conversationId);
        values.put("CHATID", chatId);
        values.put("VISITID", visitId);
        values.put("VISITORID", visitorId);
        values.put("VISITORNAME", visitorName);
        values.put("QUESTION", question);
        values.put("DRAFT", draft);
        values.put("DEPTID", departmentId);
        values.put("DEPTNAME", departmentName);
        values.put("ATTENDER_ID", attenderId);
        // Example: with attenderName null and operatorName set to a name, that name is stored;
        // when both are set, attenderName wins.
        values.put("ATTENDER_NAME", attenderName != null ? attenderName : operatorName);
        values.put("ATTENDER_EMAIL", attenderEmail);
        values.put("ATTENDER_IMGKEY", attenderImageKey);
        values.put("LASTMSG", lastMessage);
        values.put("DISPLAYID", displayId);
        values.put("REMOTEID", remoteId);
        values.put("STATUS", status);
        values.put("UNREAD_COUNT", unreadCount);
        values.put("QUEUEPOSITION", queuePosition);
        values.put("ENDTIMER_DURATION", endTimerDuration);
        values.put("CREATEDTIME", createdTime);
        // Example: lastModified 1000 and lastModifiedTime 1500 store 1500, so raising either twin
        // moves LMTIME forward and lowering just one never moves it back.
        values.put("LMTIME", Math.max(lastModified, lastModifiedTime));
        values.put("QUEUE_STARTTIME", queueStartTime);
        values.put("AVERAGE_WAITTIME", averageWaitTime);
        values.put("RESPONSE_STARTTIME", responseStartTime);
        values.put("WAITING_STARTTIME", waitingStartTime);
        values.put("ENDTIMER_STARTTIME", endTimerStartTime);
        // Example: isBot false and botAttender true store 1.
        values.put("IS_BOT", isBot || botAttender ? 1 : 0);
        values.put("SHOW_QUEUE", showQueue ? 1 : 0);
        return values;
    }

    public boolean isConversational() {
        return conversational;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /**
     * Returns null when the column is absent from the cursor (getColumnIndex gives -1) or holds
     * SQL NULL, otherwise the column's text.
     */
    static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Same rule with 0: an absent or NULL time, count or flag reads as 0.
     */
    static long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0L : cursor.getLong(index);
    }
}
