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
import java.util.Comparator;
import java.util.List;

import app.tickets.dao.TicketCommentDao;
import app.tickets.dao.TicketDao;
import app.tickets.dao.TicketThreadDao;

/**
 * The tickets' local store: tickets, threads and comments. DeskTicketsDatabase_Impl is written out, so the class
 * carries no @Database for Room's processor to generate it a second time.
 */
public abstract class DeskTicketsDatabase extends RoomDatabase {
    public static DeskTicketsDatabase instance;

    public abstract TicketDao ticketDao();

    public abstract TicketThreadDao threadDao();

    public abstract TicketCommentDao commentDao();

    public static synchronized DeskTicketsDatabase c(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), DeskTicketsDatabase.class, "DeskTickets.db")
                    .allowMainThreadQueries().fallbackToDestructiveMigration().build();
        }
        return instance;
    }

    /**
     * Stores a fetched thread over the stored one of the same id.
     */
    public final void saveThread(TicketThread thread) {
        Gson gson = new Gson();
        TicketThreadEntity entity = gson.fromJson(gson.toJson(thread), TicketThreadEntity.class);
        TicketThreadEntity stored = threadDao().findByThreadId(thread.getId());
        entity.setType("thread");
        if (stored != null) {
            entity.setRowId(stored.getRowId());
            entity.setTicketId(stored.getTicketId());
        }
        ArrayList<TicketThreadEntity> list = new ArrayList<>();
        list.add(entity);
        threadDao().insertAll(list);
    }

    /**
     * Stores a page of a ticket's conversation; the first page (from 1) replaces what was stored for the ticket.
     */
    public final void g(String ticketId, int from, List<TicketConversationEntity> entities) {
        ArrayList<TicketThreadEntity> threads = new ArrayList<>();
        ArrayList<TicketCommentEntity> comments = new ArrayList<>();
        for (TicketConversationEntity entity : entities) {
            entity.setTicketId(ticketId);
            if (entity instanceof TicketThreadEntity) {
                entity.setType("thread");
                threads.add((TicketThreadEntity) entity);
            } else {
                entity.setType("comment");
                comments.add((TicketCommentEntity) entity);
            }
        }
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
        entries.sort(Comparator.comparing(entry -> String.valueOf(entry.getTime())));
        return entries;
    }

    final void read(String table, String ticketId, Class<? extends TicketConversationEntity> type, List<TicketConversationEntity> into) {
        Gson gson = new Gson();
        Cursor cursor = query("SELECT * FROM " + table + " WHERE ticketId = ?", new Object[]{ticketId});
        try {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String name = cursor.getColumnName(i);
                    name = name.equals("_id") ? "rowId" : name.equals("threadId") || name.equals("commentId") ? "id"
                            : name.equals("attachment") ? "attachmentsString" : name.equals("hasAttach") ? "hasAttachVal"
                            : name.equals("responderPhotoURL") ? "responderURL" : name;
                    if (cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER) {
                        if (name.startsWith("is")) {
                            row.addProperty(name, cursor.getLong(i) != 0);
                        } else {
                            row.addProperty(name, cursor.getLong(i));
                        }
                    } else if (!cursor.isNull(i)) {
                        row.addProperty(name, cursor.getString(i));
                    }
                }
                into.add(gson.fromJson(row, type));
            }
        } finally {
            cursor.close();
        }
    }
}
