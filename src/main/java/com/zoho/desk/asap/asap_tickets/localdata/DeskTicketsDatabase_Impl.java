package com.zoho.desk.asap.asap_tickets.localdata;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import app.tickets.dao.TicketCommentDao;
import app.tickets.dao.TicketCommentDaoImpl;
import app.tickets.dao.TicketDao;
import app.tickets.dao.TicketThreadDao;
import app.tickets.dao.TicketThreadDaoImpl;
import dao.TicketDaoImpl;

/**
 * The tickets' store with the first commit's written-out DAO implementations; its schema follows their columns.
 */
public final class DeskTicketsDatabase_Impl extends DeskTicketsDatabase {
    static final String[] TABLES = {
            "CREATE TABLE IF NOT EXISTS `DeskTickets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ticketId` TEXT, `ticketNumber` TEXT, `subject` TEXT, `description` TEXT, `status` TEXT, `priority` TEXT, `departmentId` TEXT, `email` TEXT, `createdTime` TEXT)",
            "CREATE TABLE IF NOT EXISTS `DeskTicketThread` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `threadId` TEXT, `summary` TEXT, `isDraft` INTEGER NOT NULL, `createdTime` TEXT, `direction` TEXT, `responderId` TEXT, `channel` TEXT, `content` TEXT, `ticketId` TEXT, `fromEmail` TEXT, `hasAttach` INTEGER NOT NULL, `responderName` TEXT, `responderPhotoURL` TEXT, `type` TEXT, `attachment` TEXT, `isShowing` INTEGER NOT NULL, `isLoaded` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `DeskTicketComment` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `commenterId` TEXT, `content` TEXT, `commentId` TEXT, `commentedTime` TEXT, `direction` TEXT, `modifiedTime` TEXT, `type` TEXT, `ticketId` TEXT, `commenterName` TEXT, `commenterPhotoURL` TEXT, `attachment` TEXT)"};
    static final String HASH = "7d1c2b5f0e4a4c33a1f0d2b6c9e8a701";

    public volatile TicketDao ticketDao;
    public volatile TicketThreadDao threadDao;
    public volatile TicketCommentDao commentDao;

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
                db.execSQL("DROP TABLE IF EXISTS `DeskTickets`");
                db.execSQL("DROP TABLE IF EXISTS `DeskTicketThread`");
                db.execSQL("DROP TABLE IF EXISTS `DeskTicketComment`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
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
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "DeskTickets", "DeskTicketThread", "DeskTicketComment");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        db.execSQL("DELETE FROM `DeskTickets`");
        db.execSQL("DELETE FROM `DeskTicketThread`");
        db.execSQL("DELETE FROM `DeskTicketComment`");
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
