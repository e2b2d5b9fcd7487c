/*
 * Implements the Room database by hand. createOpenHelper sets up a RoomOpenHelper whose delegate
 * creates the three tables and room_master_table at version 1, and drops the three tables. On open
 * it stores the database and starts the invalidation tracker. TABLES is shared by dropping,
 * clearing and the tracker. Each DAO accessor builds its DAO on the first call, under the
 * instance's lock, and then returns the same one.
 */
package com.zoho.desk.asap.kb.localdata;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.kb.dao.ArticleDaoImpl;
import app.kb.dao.AttachmentDaoImpl;
import app.kb.dao.KBCategoryDao;
import app.kb.dao.KBCategoryDao_Impl;

/**
 * The written-out Room implementation of DeskKBDatabase: its tables and its DAOs.
 */
public final class DeskKBDatabase_Impl extends DeskKBDatabase {
    /**
     * A table added to the schema must also be added here, or it is not dropped, cleared or
     * watched.
     */
    public static final String[] TABLES = {"KBCategoryDetails", "SolutionDetails", "KBArticleAttachments"};
    public KBCategoryDao categoryDao;
    public ArticleDaoImpl articleDao;
    public AttachmentDaoImpl attachmentDao;

    @Override
    public @NonNull SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // Version 1 is what RoomOpenHelper compares with the file's stored version to choose
        // between creating and migrating.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // KBCategoryDetails and KBArticleAttachments are unique only by _id, so inserting
                // the same category or attachment twice adds a second row. SolutionDetails allows
                // one row per solutionId and localeId.
                db.execSQL("CREATE TABLE IF NOT EXISTS `KBCategoryDetails` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT, `parentCategoryId` TEXT, `title` TEXT, `departmentId` TEXT, `articlesCount` TEXT, `logoUrl` TEXT, `description` TEXT, `translatedName` TEXT, `sectionsCount` TEXT, `rootCategId` TEXT, `position` INTEGER NOT NULL, `locale` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `SolutionDetails` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `modifiedTime` TEXT, `solution` TEXT, `summary` TEXT, `disLikeVotes` INTEGER NOT NULL, `createdTime` TEXT, `likeVotes` INTEGER NOT NULL, `solutionId` TEXT, `solutionTitle` TEXT, `categoryId` TEXT, `likeOrDislike` INTEGER NOT NULL, `localeId` TEXT, `permaLink` TEXT, UNIQUE(`solutionId`, `localeId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `KBArticleAttachments` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attachmentId` TEXT, `name` TEXT, `size` TEXT, `href` TEXT, `articleId` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash written here is the same string passed to RoomOpenHelper
                // below, which Room checks when it opens an existing file.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'desk-kb-1')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // room_master_table is not in TABLES, so it stays when the three tables are
                // dropped.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The open database is stored in RoomDatabase's field before the invalidation
                // tracker is set up on that same connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public @NonNull RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // The schema is reported valid every time, so an existing file opens without its
                // tables being compared to the statements above.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "desk-kb-1", "desk-kb-1");
        // The file name comes from the configuration, which DeskKBDatabase.c builds with the name
        // desk_kb.db.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openHelper).build());
    }

    @Override
    public @NonNull InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so the tracker watches only the three tables in
        // TABLES.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // All deletes run in one transaction. If any of them throws, endTransaction runs without
        // setTransactionSuccessful and the deletes already made are rolled back.
        beginTransaction();
        try {
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public synchronized KBCategoryDao h() {
        if (categoryDao == null) {
            categoryDao = new KBCategoryDao_Impl(this);
        }
        return categoryDao;
    }

    @Override
    public synchronized ArticleDaoImpl j() {
        if (articleDao == null) {
            articleDao = new ArticleDaoImpl(this);
        }
        return articleDao;
    }

    @Override
    public synchronized AttachmentDaoImpl k() {
        if (attachmentDao == null) {
            attachmentDao = new AttachmentDaoImpl(this);
        }
        return attachmentDao;
    }
}
