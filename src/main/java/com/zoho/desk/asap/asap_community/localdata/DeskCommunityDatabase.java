package com.zoho.desk.asap.asap_community.localdata;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import community.cache.CommunityCategoryDao;

/**
 * The community's local store: its categories. DeskCommunityDatabase_Impl is written out, so the class carries no
 * @Database for Room's processor to generate it a second time.
 */
public abstract class DeskCommunityDatabase extends RoomDatabase {
    public static DeskCommunityDatabase instance;

    public abstract CommunityCategoryDao categoryDao();

    public static synchronized DeskCommunityDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), DeskCommunityDatabase.class, "DeskCommunity.db")
                    .allowMainThreadQueries().fallbackToDestructiveMigration().build();
        }
        return instance;
    }
}
