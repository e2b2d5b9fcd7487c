/*
 * Keeps a ticket's conversation on the device. g stores pages of threads and comments, split by
 * kind into two tables, and saveThread stores one fully fetched thread. d reads both tables back
 * through read, which turns each cursor row into JSON for Gson, then merges the results by time.
 * One shared instance comes from c, and its DAOs come from DeskTicketsDatabase_Impl.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketConversationEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.tickets.dao.TicketCommentDao;
import app.tickets.dao.TicketDao;
import app.tickets.dao.TicketThreadDao;

/**
 * The tickets kept on the device (tables DeskTickets, DeskTicketThread, DeskTicketComment). DeskTicketsDatabase_Impl is written out, so this class carries
 * no @Database for Room's processor.
 */
public abstract class DeskTicketsDatabase extends RoomDatabase {
    public static DeskTicketsDatabase instance;

    public static DeskTicketsDatabase c(Context context) {
        if (instance == null) {
            // Room loads DeskTicketsDatabase_Impl by this class's name plus _Impl;
            // allowMainThreadQueries lets the DAO calls and query in this class run on the UI
            // thread without Room throwing.
            instance = Room.databaseBuilder(context.getApplicationContext(), DeskTicketsDatabase.class, "desk_tickets.db")
                    .allowMainThreadQueries().build();
        }
        return instance;
    }

    public abstract TicketDao ticketDao();

    public abstract TicketThreadDao threadDao();

    public abstract TicketCommentDao commentDao();

    /**
     * Keeps a thread fetched with its full content (a thread is kept once, a second save replaces it).
     */
    public final void saveThread(TicketThread thread) {
        TicketThreadEntity entity = new TicketThreadEntity();
        entity.setId(thread.getId());
        entity.setTicketId(thread.getTicketId());
        entity.setSummary(thread.getSummary());
        entity.setContent(thread.getContent());
        entity.setDirection(thread.getDirection());
        entity.setChannel(thread.getChannel());
        entity.setFromEmail(thread.getFromEmail());
        entity.setCreatedTime(thread.getCreatedTime());
        // Marks the entity as holding full content; the fields not copied here, such as draft,
        // type and hasAttachVal, stay false, null or 0.
        entity.setLoaded(true);
        threadDao().insertAll(Collections.singletonList(entity));
    }

    /**
     * Stores a page of a ticket's conversation; the first page (from 1) replaces what was stored for the ticket.
     */
    public final void g(String ticketId, int from, List<TicketConversationEntity> entities) {
        ArrayList<TicketThreadEntity> threads = new ArrayList<>();
        ArrayList<TicketCommentEntity> comments = new ArrayList<>();
        for (TicketConversationEntity entity : entities) {
            // The caller's entities are changed in place: each one gets this ticketId and a type,
            // whatever it held before.
            entity.setTicketId(ticketId);
            if (entity instanceof TicketThreadEntity) {
                entity.setType("thread");
                threads.add((TicketThreadEntity) entity);
            } else {
                // Anything that is not a TicketThreadEntity must be a TicketCommentEntity, or the
                // cast below throws ClassCastException.
                entity.setType("comment");
                comments.add((TicketCommentEntity) entity);
            }
        }
        // A from of 0 or 1 counts as the first page; a later page, for example from 11, is only
        // inserted and leaves earlier rows alone.
        if (from <= 1) {
            threadDao().replaceByTicketId(ticketId, threads);
            commentDao().replaceByTicketId(ticketId, comments);
        } else {
            threadDao().insertAll(threads);
            commentDao().insertAll(comments);
        }
    }

    /**
     * The stored threads and comments of a ticket, oldest first.
     */
    public final List<TicketConversationEntity> d(String ticketId) {
        List<TicketConversationEntity> entries = new ArrayList<>();
        read("DeskTicketThread", ticketId, TicketThreadEntity.class, entries);
        read("DeskTicketComment", ticketId, TicketCommentEntity.class, entries);
        // Times are compared as text: ISO 8601 strings of one format sort chronologically, and a
        // null time becomes the text "null", which sorts after any digit.
        entries.sort(Comparator.comparing(entry -> String.valueOf(entry instanceof TicketThreadEntity
                ? ((TicketThreadEntity) entry).getCreatedTime() : ((TicketCommentEntity) entry).getCommentedTime())));
        return entries;
    }

    final void read(String table, String ticketId, Class<? extends TicketConversationEntity> type, List<TicketConversationEntity> into) {
        Gson gson = new Gson();
        // The table name is joined into the SQL because SQLite can't bind a table name; only the
        // ticket id goes in as a parameter.
        Cursor cursor = query("SELECT * FROM " + table + " WHERE ticketId = ?", new Object[]{ticketId});
        try {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String name = cursor.getColumnName(i);
                    // Renames columns to the field names Gson matches: _id to rowId, threadId or
                    // commentId to id, attachment to attachmentsString, hasAttach to hasAttachVal
                    // and responderPhotoURL to responderURL; other names pass through.
                    name = name.equals("_id") ? "rowId" : name.equals("threadId") || name.equals("commentId") ? "id"
                            : name.equals("attachment") ? "attachmentsString" : name.equals("hasAttach") ? "hasAttachVal"
                            : name.equals("responderPhotoURL") ? "responderURL" : name;
                    if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) {
                        // An integer column starting with is is renamed when the rest names a
                        // boolean field, so isLoaded becomes loaded; otherwise it keeps its name.
                        if (name.startsWith("is") && name.length() > 2
                                && isBooleanField(type, Character.toLowerCase(name.charAt(2)) + name.substring(3))) {
                            name = Character.toLowerCase(name.charAt(2)) + name.substring(3);
                        }
                        // Gson reads a boolean field from JSON true or false, not from 1, so any
                        // non-zero value is turned into true here.
                        if (isBooleanField(type, name)) {
                            row.addProperty(name, cursor.getLong(i) != 0);
                        } else {
                            row.addProperty(name, cursor.getLong(i));
                        }
                    } else if (!cursor.isNull(i)) {
                        // Null columns are skipped, which leaves the field at its default; a null
                        // integer column reports FIELD_TYPE_NULL and so also lands here.
                        row.addProperty(name, cursor.getString(i));
                    }
                }
                into.add(gson.fromJson(row, type));
            }
        } finally {
            cursor.close();
        }
    }

    private static boolean isBooleanField(Class<?> type, String name) {
        // Walks up the superclasses because getDeclaredField only sees fields declared on that one
        // class; a name found nowhere counts as not boolean.
        for (Class<?> cls = type; cls != null; cls = cls.getSuperclass()) {
            try {
                Class<?> fieldType = cls.getDeclaredField(name).getType();
                return fieldType == boolean.class || fieldType == Boolean.class;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return false;
    }
}
