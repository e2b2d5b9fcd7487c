package com.zoho.desk.conversation.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The bot chat's messages, their layouts, time zones and labels (tables chats, layout,
 * ZDTimeZoneEntity, ZDLabelEntity); ZDChatDatabase_Impl opens them. One database per process.
 */
public abstract class ZDChatDatabase extends RoomDatabase {

    public static volatile ZDChatDatabase instance;

    public abstract ZDChatDao chatDao();

    public static ZDChatDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ZDChatDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            ZDChatDatabase.class, "zd_chat.db")
                            .build();
                }
            }
        }
        return instance;
    }
}
