/*
 * Maps rows of chats, layout, ZDTimeZoneEntity and ZDLabelEntity to and from their objects by
 * hand, using Room's adapters and raw cursors. Writes go through statements built once in the
 * constructor, and each write runs in its own transaction. Reads loop over a cursor inside RxRoom
 * flowables, which run the query again whenever a watched table changes. bindChat and readChat are
 * the only mapping for the 36 chats columns: insert and update both use bindChat. A column added
 * to CHAT_COLUMNS must be added to bindChat and readChat, and to the placeholder counts in the
 * insert and update SQL.
 */
package com.zoho.desk.conversation.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.conversation.pojo.ZDActorInfo;
import com.zoho.desk.conversation.pojo.ZDAttachment;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * ZDChatDao over the tables that ZDChatDatabase_Impl creates. A ZDMessage is a chats row with the
 * layout rows of its messageId; the message lists are live queries on both tables.
 */
public final class ZDChatDao_Impl extends ZDChatDao {
    /**
     * Order matters: bindChat binds position n to the n-th name here, so index is 1 and
     * attachment_url is 36. The insert and update SQL are both built from this list.
     */
    private static final String CHAT_COLUMNS = "`index`,`sessionId`,`messageId`,`createdTime`,`message`,`type`,`direction`,`status`,`layout`,`text`,`info`,`zdSentTo`,`value`,`errorMessage`,`isSkipped`,`isClickable`,`isRated`,`showSubmitTicket`,`rating`,`skippable`,`showConfirmation`,`submitted`,`showLoading`,`externalInfo`,`appId`,`actorInfo_name`,`actorInfo_id`,`actorInfo_type`,`actorInfo_service`,`actorInfo_photoUrl`,`attachment_name`,`attachment_size`,`attachment_type`,`attachment_createdTime`,`attachment_id`,`attachment_url`";
    /**
     * Tables the message flowables watch. A change to either one runs the query again, so a
     * layout-only write such as updateLayoutOnAttachmentDownloaded also pushes a fresh message
     * list.
     */
    private static final String[] TABLES = {"layout", "chats"};

    private final RoomDatabase db;
    private final EntityInsertionAdapter<ZDChat> chatInsert;
    private final EntityInsertionAdapter<ZDLayoutDetail> layoutInsert;
    private final EntityInsertionAdapter<ZDTimeZoneEntity> timeZoneInsert;
    private final EntityInsertionAdapter<ZDLabelEntity> labelInsert;
    /**
     * Both of these chat adapters run their own SQL through handle(). The delete binds only the
     * key columns, while the update binds every column plus the key.
     */
    private final EntityDeletionOrUpdateAdapter<ZDChat> chatDelete;
    private final EntityDeletionOrUpdateAdapter<ZDChat> chatUpdate;
    /**
     * Shared statements are acquired for one call and released in that call's finally block.
     */
    private final SharedSQLiteStatement deleteTyping;
    private final SharedSQLiteStatement updateLayoutValue;

    public ZDChatDao_Impl(RoomDatabase db) {
        this.db = db;
        // INSERT OR REPLACE: a chat that clashes with an existing row on a key replaces that row
        // instead of throwing.
        chatInsert = new EntityInsertionAdapter<ZDChat>(db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `chats` (" + CHAT_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ZDChat chat) {
                bindChat(statement, chat);
            }
        };
        layoutInsert = new EntityInsertionAdapter<ZDLayoutDetail>(db) {
            @Override
            protected String createQuery() {
                // Layout rows also replace on a key clash. isSelected is stored as 1 or 0.
                return "INSERT OR REPLACE INTO `layout` (`id`,`messageId`,`type`,`rowIndex`,`arrangement`,`content`,`value`,`isSelected`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ZDLayoutDetail layout) {
                bindText(statement, 1, layout.getId());
                bindText(statement, 2, layout.getMessageId());
                bindText(statement, 3, layout.getType());
                statement.bindLong(4, layout.getRowIndex());
                bindText(statement, 5, layout.getArrangement());
                bindText(statement, 6, layout.getContent());
                bindText(statement, 7, layout.getValue());
                statement.bindLong(8, layout.isSelected() ? 1 : 0);
            }
        };
        timeZoneInsert = new EntityInsertionAdapter<ZDTimeZoneEntity>(db) {
            @Override
            protected String createQuery() {
                // A time zone that clashes on a key replaces the stored row.
                return "INSERT OR REPLACE INTO `ZDTimeZoneEntity` (`timeZones`) VALUES (?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ZDTimeZoneEntity entity) {
                bindText(statement, 1, entity.getTimeZones());
            }
        };
        labelInsert = new EntityInsertionAdapter<ZDLabelEntity>(db) {
            @Override
            protected String createQuery() {
                // A label that clashes on a key replaces the stored row.
                return "INSERT OR REPLACE INTO `ZDLabelEntity` (`key`,`value`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ZDLabelEntity entity) {
                bindText(statement, 1, entity.getKey());
                bindText(statement, 2, entity.getValue());
            }
        };
        chatDelete = new EntityDeletionOrUpdateAdapter<ZDChat>(db) {
            @Override
            protected String createQuery() {
                // Matches by index and sessionId only, and every other field of the passed chat is
                // ignored. If no row matches, nothing is deleted and no error is raised.
                return "DELETE FROM `chats` WHERE `index` = ? AND `sessionId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ZDChat chat) {
                statement.bindLong(1, chat.getIndex());
                bindText(statement, 2, chat.getSessionId());
            }
        };
        chatUpdate = new EntityDeletionOrUpdateAdapter<ZDChat>(db) {
            @Override
            protected String createQuery() {
                // Example: replacing "`," with "` = ?," turns
                // "`index`,`sessionId`,...,`attachment_url`" into "`index` = ?,`sessionId` =
                // ?,...,`attachment_url`", and the added " = ?" covers the last name. That gives
                // 36 SET placeholders before the two in the WHERE clause.
                return "UPDATE OR ABORT `chats` SET " + CHAT_COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `index` = ? AND `sessionId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ZDChat chat) {
                bindChat(statement, chat);
                // Positions 37 and 38 follow the 36 SET values. bindChat also writes index and
                // sessionId into the SET part with these same values, so an update never changes a
                // row's key.
                statement.bindLong(37, chat.getIndex());
                bindText(statement, 38, chat.getSessionId());
            }
        };
        deleteTyping = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                // sessionId is not in the clause, so an ANIMATION row with this index is removed
                // in any session.
                return "DELETE FROM chats WHERE type='ANIMATION' AND `index`=?";
            }
        };
        updateLayoutValue = new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                // If no layout row has both this messageId and this id, nothing changes and no
                // error is raised.
                return "UPDATE  layout SET value=?  WHERE messageId=? AND id=?";
            }
        };
    }

    /**
     * Android's statement bindString rejects null, so a null value is sent through bindNull and
     * stored as SQL NULL.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Binds positions 1 to 36 in CHAT_COLUMNS order. Booleans are stored as 1 or 0, and rating is
     * stored as it is.
     */
    private static void bindChat(SupportSQLiteStatement s, ZDChat chat) {
        s.bindLong(1, chat.getIndex());
        bindText(s, 2, chat.getSessionId());
        bindText(s, 3, chat.getMessageId());
        bindText(s, 4, chat.getCreatedTime());
        bindText(s, 5, chat.getMessage());
        bindText(s, 6, chat.getType());
        bindText(s, 7, chat.getDirection());
        bindText(s, 8, chat.getStatus());
        bindText(s, 9, chat.getLayout());
        bindText(s, 10, chat.getText());
        bindText(s, 11, chat.getInfo());
        bindText(s, 12, chat.getZdSentTo());
        bindText(s, 13, chat.getValue());
        bindText(s, 14, chat.getErrorMessage());
        s.bindLong(15, chat.isSkipped() ? 1 : 0);
        s.bindLong(16, chat.isClickable() ? 1 : 0);
        s.bindLong(17, chat.isRated() ? 1 : 0);
        s.bindLong(18, chat.isShowSubmitTicket() ? 1 : 0);
        s.bindLong(19, chat.getRating());
        s.bindLong(20, chat.isSkippable() ? 1 : 0);
        s.bindLong(21, chat.isShowConfirmation() ? 1 : 0);
        s.bindLong(22, chat.isSubmitted() ? 1 : 0);
        s.bindLong(23, chat.isShowLoading() ? 1 : 0);
        bindText(s, 24, chat.getExternalInfo());
        bindText(s, 25, chat.getAppId());
        // A null actor is replaced by a new ZDActorInfo whose fields are empty strings. Its five
        // columns then hold '' rather than NULL, and readChat reads them back as empty strings.
        ZDActorInfo actor = chat.getActorInfo() == null ? new ZDActorInfo() : chat.getActorInfo();
        bindText(s, 26, actor.getName());
        bindText(s, 27, actor.getId());
        bindText(s, 28, actor.getType());
        bindText(s, 29, actor.getService());
        bindText(s, 30, actor.getPhotoUrl());
        // A null attachment is replaced by a new ZDAttachment whose fields are all null, so all
        // six columns are NULL. readChat then finds url and name NULL and leaves the attachment
        // null, so the null survives a save and reload.
        ZDAttachment attachment = chat.getAttachment() == null ? new ZDAttachment() : chat.getAttachment();
        bindText(s, 31, attachment.getName());
        bindText(s, 32, attachment.getSize());
        bindText(s, 33, attachment.getType());
        bindText(s, 34, attachment.getCreatedTime());
        bindText(s, 35, attachment.getId());
        bindText(s, 36, attachment.getUrl());
    }

    /**
     * Reads each column by name, so it works on any SELECT * result whatever the column order. A
     * missing column makes getColumnIndexOrThrow throw IllegalArgumentException. Any non-zero
     * integer reads as true.
     */
    private static ZDChat readChat(Cursor c) {
        ZDChat chat = new ZDChat();
        chat.setIndex(c.getLong(c.getColumnIndexOrThrow("index")));
        chat.setSessionId(c.getString(c.getColumnIndexOrThrow("sessionId")));
        chat.setMessageId(c.getString(c.getColumnIndexOrThrow("messageId")));
        chat.setCreatedTime(c.getString(c.getColumnIndexOrThrow("createdTime")));
        chat.setMessage(c.getString(c.getColumnIndexOrThrow("message")));
        chat.setType(c.getString(c.getColumnIndexOrThrow("type")));
        chat.setDirection(c.getString(c.getColumnIndexOrThrow("direction")));
        chat.setStatus(c.getString(c.getColumnIndexOrThrow("status")));
        chat.setLayout(c.getString(c.getColumnIndexOrThrow("layout")));
        chat.setText(c.getString(c.getColumnIndexOrThrow("text")));
        chat.setInfo(c.getString(c.getColumnIndexOrThrow("info")));
        chat.setZdSentTo(c.getString(c.getColumnIndexOrThrow("zdSentTo")));
        chat.setValue(c.getString(c.getColumnIndexOrThrow("value")));
        chat.setErrorMessage(c.getString(c.getColumnIndexOrThrow("errorMessage")));
        chat.setSkipped(c.getInt(c.getColumnIndexOrThrow("isSkipped")) != 0);
        chat.setClickable(c.getInt(c.getColumnIndexOrThrow("isClickable")) != 0);
        chat.setRated(c.getInt(c.getColumnIndexOrThrow("isRated")) != 0);
        chat.setShowSubmitTicket(c.getInt(c.getColumnIndexOrThrow("showSubmitTicket")) != 0);
        chat.setRating(c.getInt(c.getColumnIndexOrThrow("rating")));
        chat.setSkippable(c.getInt(c.getColumnIndexOrThrow("skippable")) != 0);
        chat.setShowConfirmation(c.getInt(c.getColumnIndexOrThrow("showConfirmation")) != 0);
        chat.setSubmitted(c.getInt(c.getColumnIndexOrThrow("submitted")) != 0);
        chat.setShowLoading(c.getInt(c.getColumnIndexOrThrow("showLoading")) != 0);
        chat.setExternalInfo(c.getString(c.getColumnIndexOrThrow("externalInfo")));
        chat.setAppId(c.getString(c.getColumnIndexOrThrow("appId")));
        // The actor is always set, even when all its columns are NULL; in that case its fields
        // come back null.
        ZDActorInfo actor = new ZDActorInfo();
        actor.setName(c.getString(c.getColumnIndexOrThrow("actorInfo_name")));
        actor.setId(c.getString(c.getColumnIndexOrThrow("actorInfo_id")));
        actor.setType(c.getString(c.getColumnIndexOrThrow("actorInfo_type")));
        actor.setService(c.getString(c.getColumnIndexOrThrow("actorInfo_service")));
        actor.setPhotoUrl(c.getString(c.getColumnIndexOrThrow("actorInfo_photoUrl")));
        chat.setActorInfo(actor);
        // Room leaves an embedded object null when all its columns are null.
        if (!c.isNull(c.getColumnIndexOrThrow("attachment_url")) || !c.isNull(c.getColumnIndexOrThrow("attachment_name"))) {
            // Only url and name decide this. A row with, say, just attachment_id or
            // attachment_size set gives no attachment, and those values are dropped.
            ZDAttachment attachment = new ZDAttachment();
            attachment.setName(c.getString(c.getColumnIndexOrThrow("attachment_name")));
            attachment.setSize(c.getString(c.getColumnIndexOrThrow("attachment_size")));
            attachment.setType(c.getString(c.getColumnIndexOrThrow("attachment_type")));
            attachment.setCreatedTime(c.getString(c.getColumnIndexOrThrow("attachment_createdTime")));
            attachment.setId(c.getString(c.getColumnIndexOrThrow("attachment_id")));
            attachment.setUrl(c.getString(c.getColumnIndexOrThrow("attachment_url")));
            chat.setAttachment(attachment);
        }
        return chat;
    }

    /** Runs a chats query and attaches each row's layout rows, in one transaction. */
    private List<ZDMessage> queryMessages(String sql, String... args) {
        // Arguments bind from position 1. A null binds NULL, and since NULL never equals anything
        // in SQL, a "=?" test on it matches no row and the result is an empty list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                query.bindNull(i + 1);
            } else {
                query.bindString(i + 1, args[i]);
            }
        }
        // The chats rows and their layouts are read in one transaction, so they come from the same
        // state of the database.
        db.beginTransaction();
        try {
            List<ZDMessage> result = new ArrayList<>();
            Cursor cursor = db.query(query);
            try {
                // The chats cursor is closed before the layout lookups start: one extra query per
                // message, in cursor order.
                while (cursor.moveToNext()) {
                    ZDMessage message = new ZDMessage();
                    message.setChat(readChat(cursor));
                    result.add(message);
                }
            } finally {
                cursor.close();
            }
            for (ZDMessage message : result) {
                message.setLayouts(queryLayouts(message.getChat().getMessageId()));
            }
            // If an exception is thrown, this line is skipped, the transaction is rolled back, and
            // the exception leaves the method.
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
            // The query goes back to Room's pool only after the transaction has ended, and it must
            // not be used afterwards.
            query.release();
        }
    }

    /**
     * A null id gives an empty list without running a query. There is no ORDER BY, so rows come
     * back in whatever order SQLite returns them, not sorted by rowIndex.
     */
    private List<ZDLayoutDetail> queryLayouts(String messageId) {
        List<ZDLayoutDetail> layouts = new ArrayList<>();
        if (messageId == null) {
            return layouts;
        }
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM layout WHERE messageId=?", 1);
        query.bindString(1, messageId);
        Cursor c = db.query(query);
        try {
            while (c.moveToNext()) {
                ZDLayoutDetail layout = new ZDLayoutDetail();
                layout.setId(c.getString(c.getColumnIndexOrThrow("id")));
                layout.setMessageId(c.getString(c.getColumnIndexOrThrow("messageId")));
                layout.setType(c.getString(c.getColumnIndexOrThrow("type")));
                layout.setRowIndex(c.getInt(c.getColumnIndexOrThrow("rowIndex")));
                layout.setArrangement(c.getString(c.getColumnIndexOrThrow("arrangement")));
                layout.setContent(c.getString(c.getColumnIndexOrThrow("content")));
                layout.setValue(c.getString(c.getColumnIndexOrThrow("value")));
                layout.setSelected(c.getInt(c.getColumnIndexOrThrow("isSelected")) != 0);
                layouts.add(layout);
            }
        } finally {
            c.close();
            query.release();
        }
        return layouts;
    }

    @Override
    public Flowable<List<ZDMessage>> getMessages(String sessionId, String appId) {
        // Newest first. createdTime is stored as text, so it is compared as a string, and ties go
        // to the higher index: for two rows with equal createdTime and index 5 and 6, the 6 comes
        // first.
        return RxRoom.createFlowable(db, TABLES, () -> queryMessages(
                "SELECT * FROM chats WHERE sessionId=? AND appId=? ORDER BY  createdTime DESC , `index` DESC", sessionId, appId));
    }

    @Override
    public Flowable<List<ZDMessage>> getMessage(String messageId) {
        // Returns every row with this messageId, across all sessions and appIds, as a list that
        // may be empty.
        return RxRoom.createFlowable(db, TABLES, () -> queryMessages("SELECT * FROM chats WHERE  messageId=?", messageId));
    }

    @Override
    public Flowable<List<ZDMessage>> getLastChats(String sessionId, String appId) {
        // Uses the same order as getMessages, cut to one row, so each emission is a list with at
        // most one element and is empty when the session has no chats.
        return RxRoom.createFlowable(db, TABLES, () -> queryMessages(
                "SELECT * FROM chats WHERE sessionId=? AND appId=? ORDER BY  createdTime DESC , `index` DESC LIMIT 1", sessionId, appId));
    }

    @Override
    public void insert(ZDChat chat) {
        // insert is the one write here that runs Room's check against being inside a suspending
        // transaction before it begins.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            chatInsert.insert(chat);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertColumn(List<ZDLayoutDetail> layoutDetail) {
        db.beginTransaction();
        try {
            // Every layout is written in this one transaction. If any insert throws, none of the
            // list is kept; an empty list commits nothing.
            layoutInsert.insert(layoutDetail);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertChats(ArrayList<ZDChat> chats) {
        db.beginTransaction();
        try {
            // All or none of the chats are stored, as with the layouts above.
            chatInsert.insert(chats);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void updateChat(ZDChat chat) {
        db.beginTransaction();
        try {
            // The count of updated rows is ignored. With no matching row nothing changes, while a
            // constraint failure under OR ABORT throws, and the transaction is then rolled back.
            chatUpdate.handle(chat);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(ZDChat chat) {
        db.beginTransaction();
        try {
            // The count of deleted rows is ignored, so deleting a missing chat does nothing.
            chatDelete.handle(chat);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteFailedMessage(ZDMessage convertMessage, ZDMessage failedMessage) {
        db.beginTransaction();
        try {
            // Whatever the parent implementation writes is committed, or rolled back, as one unit.
            super.deleteFailedMessage(convertMessage, failedMessage);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteTypingMessage(long index) {
        // The statement is bound before the transaction starts and released in finally after the
        // transaction ends, so it returns to the shared pool even if the delete throws.
        SupportSQLiteStatement statement = deleteTyping.acquire();
        statement.bindLong(1, index);
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteTyping.release(statement);
        }
    }

    @Override
    public void updateLayoutOnAttachmentDownloaded(String value, String messageId, String id) {
        SupportSQLiteStatement statement = updateLayoutValue.acquire();
        // A null value is stored as NULL. The layout flowables watching this table then emit
        // again.
        bindText(statement, 1, value);
        bindText(statement, 2, messageId);
        bindText(statement, 3, id);
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateLayoutValue.release(statement);
        }
    }

    @Override
    public void insertTimeZones(List<ZDTimeZoneEntity> timeZoneEntityList) {
        db.beginTransaction();
        try {
            // Written in one transaction: all of the list or none of it.
            timeZoneInsert.insert(timeZoneEntityList);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Flowable<List<String>> getTimeZones() {
        // Runs again whenever ZDTimeZoneEntity changes. Index 0 is the one column selected.
        return RxRoom.createFlowable(db, new String[]{"ZDTimeZoneEntity"}, () -> {
            List<String> zones = new ArrayList<>();
            Cursor c = db.query(RoomSQLiteQuery.acquire("SELECT timeZones FROM ZDTimeZoneEntity", 0));
            try {
                while (c.moveToNext()) {
                    zones.add(c.getString(0));
                }
            } finally {
                c.close();
            }
            return zones;
        });
    }

    @Override
    public void insertResources(List<ZDLabelEntity> timeZoneEntityList) {
        db.beginTransaction();
        try {
            // These labels are written in one transaction, and each replaces a stored row that
            // clashes with it on a key.
            labelInsert.insert(timeZoneEntityList);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Flowable<List<ZDLabelEntity>> getResources() {
        // Runs again whenever ZDLabelEntity changes, and reads key and value by column name.
        return RxRoom.createFlowable(db, new String[]{"ZDLabelEntity"}, () -> {
            List<ZDLabelEntity> labels = new ArrayList<>();
            Cursor c = db.query(RoomSQLiteQuery.acquire("SELECT * FROM ZDLabelEntity", 0));
            try {
                while (c.moveToNext()) {
                    ZDLabelEntity label = new ZDLabelEntity();
                    label.setKey(c.getString(c.getColumnIndexOrThrow("key")));
                    label.setValue(c.getString(c.getColumnIndexOrThrow("value")));
                    labels.add(label);
                }
            } finally {
                c.close();
            }
            return labels;
        });
    }
}
