package com.zoho.desk.asap.livechat.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import sessions.ChatRepository;
import sessions.ChatSessionDatabase;

/**
 * There is a single table at version 1 with no migrations. A schema change needs a version bump
 * and a matching migration. ZDGCDatabase_Impl is written out, so the class carries no
 * @Database(entities = {ChatRepository.class},version = 1,exportSchema = false)
 * (Room would generate a second one).
 */

public abstract class ZDGCDatabase extends RoomDatabase {


    public abstract ChatSessionDatabase getSessionDao();

    public static volatile ZDGCDatabase instance;

    // Double-checked locking on the volatile field builds one database per process. Using the
    // application context keeps an activity from being held.
    public static ZDGCDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (ZDGCDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            ZDGCDatabase.class, "zd_gc.db")
                            .build();
                }
            }
        }
        return instance;
    }
}
