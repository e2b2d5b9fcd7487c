/*
 * Supplies what Room needs to open the tickets database at schema version 1: the SQL that creates
 * the three tables, the identity hash, an invalidation tracker over the same tables, and one DAO
 * of each kind made on first use. Schema validation always passes, so the tables must match what
 * the DAOs and DeskTicketsDatabase.read expect.
 */
package com.zoho.desk.asap.asap_tickets.localdata;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.tickets.dao.TicketCommentDao;
import app.tickets.dao.TicketCommentDaoImpl;
import app.tickets.dao.TicketDao;
import app.tickets.dao.TicketThreadDao;
import app.tickets.dao.TicketThreadDaoImpl;
import dao.TicketDaoImpl;

/**
 * The written-out Room implementation of DeskTicketsDatabase: its tables and its DAOs.
 */
public final class DeskTicketsDatabase_Impl extends DeskTicketsDatabase {
    /**
     * This one list drives dropping, clearing and change tracking, so a new table must be added
     * here as well as to createAllTables.
     */
    public static final String[] TABLES = {"DeskTickets", "DeskTicketThread", "DeskTicketComment"};
    public TicketDao ticketDao;
    public TicketCommentDao commentDao;
    public TicketThreadDao threadDao;

    @Override
    public @NonNull SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // UNIQUE on ticketId lets a ticket be stored only once; how a clashing insert is
                // settled is left to the DAO.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DeskTickets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ticketId` INTEGER NOT NULL, `ticketNumber` TEXT, `subject` TEXT, `description` TEXT, `status` TEXT, `priority` TEXT, `departmentId` TEXT, `email` TEXT, `createdTime` TEXT, UNIQUE(`ticketId`))");
                // Booleans are INTEGER NOT NULL columns with an is prefix (isDraft, isShowing,
                // isLoaded), which DeskTicketsDatabase.read maps back to draft, showing and
                // loaded.
                db.execSQL("CREATE TABLE IF NOT EXISTS `DeskTicketThread` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `threadId` TEXT, `summary` TEXT, `isDraft` INTEGER NOT NULL, `createdTime` TEXT, `direction` TEXT, `responderId` TEXT, `channel` TEXT, `content` TEXT, `ticketId` TEXT, `fromEmail` TEXT, `hasAttach` INTEGER NOT NULL, `responderName` TEXT, `responderPhotoURL` TEXT, `type` TEXT, `attachment` TEXT, `isShowing` INTEGER NOT NULL, `isLoaded` INTEGER NOT NULL, UNIQUE(`threadId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `DeskTicketComment` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `commenterId` TEXT, `content` TEXT, `commentId` TEXT, `commentedTime` TEXT, `direction` TEXT, `modifiedTime` TEXT, `type` TEXT, `ticketId` TEXT, `commenterName` TEXT, `commenterPhotoURL` TEXT, `attachment` TEXT, UNIQUE(`commentId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same text passed to RoomOpenHelper below, and the
                // fixed id 42 keeps room_master_table to a single row that each creation replaces.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'desk-tickets-1')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Room's query and transaction calls use mDatabase, and the tracker has to be set
                // up on the open database before any change can be observed.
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
                // Reports every existing schema as valid without reading it.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "desk-tickets-1", "desk-tickets-1");
        // The factory builds the SQLite helper with RoomOpenHelper as its callback, so table
        // creation and opening go through the delegate above.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openHelper).build());
    }

    @Override
    public @NonNull InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views, so only the names in TABLES are
        // watched.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // A single transaction means that either every table is emptied or, if a delete fails,
        // none is.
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
    public synchronized TicketDao ticketDao() {
        if (ticketDao == null) {
            ticketDao = new TicketDaoImpl(this);
        }
        return ticketDao;
    }

    @Override
    public synchronized TicketThreadDao threadDao() {
        if (threadDao == null) {
            threadDao = new TicketThreadDaoImpl(this);
        }
        return threadDao;
    }

    @Override
    public synchronized TicketCommentDao commentDao() {
        if (commentDao == null) {
            commentDao = new TicketCommentDaoImpl(this);
        }
        return commentDao;
    }
}
