/*
 * Supplies the Room plumbing for DeskCommunityDatabase by hand. createOpenHelper builds the SQLite
 * helper, whose delegate creates, drops and opens the single DeskCommunityCategory table.
 * createInvalidationTracker watches that table, and categoryDao lazily makes one DAO per database
 * object. Room calls the first two while the builder in DeskCommunityDatabase.getInstance builds
 * the database, so the table list, the hash and the version here must agree.
 */
package com.zoho.desk.asap.asap_community.localdata;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import community.cache.CommunityCategoryDao;
import community.cache.CommunityCategoryDaoImpl;

/**
 * The community's store with the first commit's written-out category DAO; its schema follows their columns.
 */
public final class DeskCommunityDatabase_Impl extends DeskCommunityDatabase {
    /**
     * Runs only when the file is first created. Changing it affects only new installs unless the
     * delegate's version (1) is raised; fallbackToDestructiveMigration then drops the table
     * through dropAllTables and recreates it.
     */
    static final String[] TABLES = {
            "CREATE TABLE IF NOT EXISTS `DeskCommunityCategory` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `photoUrl` TEXT, `lock` INTEGER NOT NULL, `name` TEXT, `desc` TEXT, `postCount` INTEGER NOT NULL, `parentId` TEXT, `categoryId` TEXT, `commentCount` INTEGER NOT NULL, `forumCount` INTEGER NOT NULL, `isFollowing` INTEGER NOT NULL, `permission` TEXT)"};
    /**
     * The same value is passed to RoomOpenHelper as both hashes and is written into
     * room_master_table, so all three have to change together.
     */
    static final String HASH = "3b9e4f21c07d4a58b6e2d9f0a1c84e55";

    public volatile CommunityCategoryDao categoryDao;

    @Override
    public @NonNull SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL(table);
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `DeskCommunityCategory`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // On every open, the opened database is stored in RoomDatabase's mDatabase and the
                // invalidation tracker is started on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public @NonNull RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, HASH, HASH);
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openHelper).build());
    }

    @Override
    public @NonNull InvalidationTracker createInvalidationTracker() {
        // Only DeskCommunityCategory is tracked, with no shadow tables or views, so observers hear
        // only of changes to that table.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "DeskCommunityCategory");
    }

    @Override
    public void clearAllTables() {
        // Runs on the calling thread. A plain DELETE empties the table without resetting its
        // AUTOINCREMENT counter, so new rows carry on from the highest `_id` used before.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM `DeskCommunityCategory`");
    }

    @Override
    public synchronized CommunityCategoryDao categoryDao() {
        // The synchronized method and the volatile field together make concurrent callers get the
        // same CommunityCategoryDaoImpl.
        if (categoryDao == null) {
            categoryDao = new CommunityCategoryDaoImpl(this);
        }
        return categoryDao;
    }
}
