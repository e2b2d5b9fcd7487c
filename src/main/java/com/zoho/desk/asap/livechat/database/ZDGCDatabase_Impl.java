/*
 * Implements the session database for Room by hand, with one table, zd_gc_sessions, keyed by
 * sessionId. createOpenHelper supplies a version-1 delegate that builds the tables on first open,
 * checks the on-disk layout against the expected columns during validation, and hands the opened
 * database to the invalidation tracker. clearAllTables empties the table inside a transaction, and
 * getSessionDao builds one DAO bound to this database on first use.
 */
package com.zoho.desk.asap.livechat.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.c_2;

import sessions.ChatSessionDao;
import sessions.ChatSessionDatabase;

import java.util.HashMap;
import java.util.HashSet;

public class ZDGCDatabase_Impl extends ZDGCDatabase {

    public volatile ChatSessionDatabase sessionDao;

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless main-thread queries were allowed when the database was
        // built, since the delete blocks on disk work.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // endTransaction sits in finally, so if the delete throws before
            // setTransactionSuccessful the transaction is still closed and rolled back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `zd_gc_sessions`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // VACUUM runs only when this call returns false, and only after endTransaction,
            // because SQLite rejects VACUUM inside an open transaction.
            if (!androidx.work.impl.b_2.a(_db, "PRAGMA wal_checkpoint(FULL)")) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only zd_gc_sessions is tracked, so observers hear of changes to that table alone.
        return new InvalidationTracker(this, "zd_gc_sessions");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash string is the same one createAllTables writes into room_master_table;
        // Room checks the stored value against it when opening.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // sessionId is the non-null primary key and isInitiated a non-null integer flag;
                // the four other text columns may hold null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `zd_gc_sessions` (`sessionId` TEXT NOT NULL, `isInitiated` INTEGER NOT NULL, `scopeId` TEXT, `appId` TEXT, `wmsId` TEXT, `type` TEXT, PRIMARY KEY(`sessionId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"42ee3ff510945a0a04044d44786977e4\")");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Only the session table is dropped; room_master_table stays.
                _db.execSQL("DROP TABLE IF EXISTS `zd_gc_sessions`");
            }

            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // The handle is stored and tracking started before the registered callbacks run,
                // so their onOpen already sees a tracked database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Each Column takes name, SQL type, whether it is NOT NULL, and its primary key
                // position, so sessionId has 1 and every other column 0.
                final HashMap<String, TableInfo.Column> _columnsZdGcSessions =
                        new HashMap<String, TableInfo.Column>(6);
                _columnsZdGcSessions.put("sessionId", new TableInfo.Column(
                        "sessionId", "TEXT", true, 1));
                _columnsZdGcSessions.put("isInitiated", new TableInfo.Column(
                        "isInitiated", "INTEGER", true, 0));
                _columnsZdGcSessions.put("scopeId", new TableInfo.Column("scopeId",
                        "TEXT", false, 0));
                _columnsZdGcSessions.put("appId", new TableInfo.Column("appId",
                        "TEXT", false, 0));
                _columnsZdGcSessions.put("wmsId", new TableInfo.Column("wmsId",
                        "TEXT", false, 0));
                // adds the "type" column and returns the (empty) foreign key set
                final HashSet _foreignKeysZdGcSessions = c_2.a(_columnsZdGcSessions, "type",
                        new TableInfo.Column("type", "TEXT", false, 0), 0);
                // The table is expected to carry no indices.
                final HashSet<TableInfo.Index> _indicesZdGcSessions =
                        new HashSet<TableInfo.Index>(0);
                final TableInfo _infoZdGcSessions = new TableInfo("zd_gc_sessions",
                        _columnsZdGcSessions, _foreignKeysZdGcSessions, _indicesZdGcSessions);
                final TableInfo _existingZdGcSessions = TableInfo.read(_db,
                        "zd_gc_sessions");
                // Equality covers columns, foreign keys and indices, so any drift, such as scopeId
                // becoming NOT NULL, throws here and fails the open.
                if (!_infoZdGcSessions.equals(_existingZdGcSessions)) {
                    throw new IllegalStateException("Migration didn't properly handle zd_gc_sessions(com.zoho.desk.asap.livechat.database.ZDGCSessionEntity).\n"
                            + " Expected:\n" + _infoZdGcSessions + "\n"
                            + " Found:\n" + _existingZdGcSessions);
                }
            }
        }, "42ee3ff510945a0a04044d44786977e4", "c3d4768ebe5b66370462f2bd02129b44");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The helper comes from the configuration's factory, named after it and driven by the
        // callback above.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public ChatSessionDatabase getSessionDao() {
        // The volatile field lets later calls skip the lock, and the second check inside it keeps
        // two threads from each building a DAO.
        if (sessionDao != null) {
            return sessionDao;
        } else {
            synchronized(this) {
                if(sessionDao == null) {
                    sessionDao = new ChatSessionDao(this);
                }
                return sessionDao;
            }
        }
    }
}
