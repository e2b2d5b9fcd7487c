package com.zoho.desk.asap.asap_tickets.localdata;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;

import java.util.Collections;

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
        entity.setLoaded(true);
        threadDao().insertAll(Collections.singletonList(entity));
    }
}
