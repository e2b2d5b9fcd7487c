package com.zoho.desk.asap.asap_tickets.localdata;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.tickets.dao.TicketDao;

/**
 * The tickets kept on the device (table DeskTickets). DeskTicketsDatabase_Impl is written out, so this class carries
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
}
