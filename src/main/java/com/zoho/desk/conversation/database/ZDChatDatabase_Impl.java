/*
 * Room database for the chat store, covering the chats, layout, time-zone and label tables.
 * createOpenHelper builds a RoomOpenHelper whose delegate creates the tables on first open, checks
 * the live schema against the expected one after a migration and relays create and open events to
 * registered callbacks. The invalidation tracker watches all four tables, which is what makes the
 * DAO's Flowables emit again after writes. clearAllTables empties every table in one transaction,
 * and chatDao hands out a single lazily built DAO shared by all callers.
 */
package com.zoho.desk.conversation.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.b_2;

import java.util.HashMap;
import java.util.HashSet;

public class ZDChatDatabase_Impl extends ZDChatDatabase {
  /**
   * volatile makes a DAO built under the lock in chatDao visible to threads that read this field
   * without taking the lock.
   */
  public volatile ZDChatDao _chatDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with schema version 1. RoomOpenHelper compares the identity hash
    // stored in room_master_table with the expected hash passed after the delegate, to tell
    // whether the schema on disk matches this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Composite key (index, sessionId), so the same index can appear in different sessions.
        // The prefixed actorInfo_ and attachment_ columns hold nested objects flattened into this
        // row, and flags are stored as INTEGER NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`index` INTEGER NOT NULL, `sessionId` TEXT NOT NULL, `messageId` TEXT, `createdTime` TEXT, `message` TEXT, `type` TEXT, `direction` TEXT, `status` TEXT, `layout` TEXT, `text` TEXT, `info` TEXT, `zdSentTo` TEXT, `value` TEXT, `errorMessage` TEXT, `isSkipped` INTEGER NOT NULL, `isClickable` INTEGER NOT NULL, `isRated` INTEGER NOT NULL, `showSubmitTicket` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `skippable` INTEGER NOT NULL, `showConfirmation` INTEGER NOT NULL, `submitted` INTEGER NOT NULL, `showLoading` INTEGER NOT NULL, `externalInfo` TEXT, `appId` TEXT, `actorInfo_name` TEXT, `actorInfo_id` TEXT, `actorInfo_type` TEXT, `actorInfo_service` TEXT, `actorInfo_photoUrl` TEXT, `attachment_name` TEXT, `attachment_size` TEXT, `attachment_type` TEXT, `attachment_createdTime` TEXT, `attachment_id` TEXT, `attachment_url` TEXT, PRIMARY KEY(`index`, `sessionId`))");
        // Layout rows are keyed by (id, messageId), which the attachment-download update relies on
        // to hit one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `layout` (`id` TEXT NOT NULL, `messageId` TEXT NOT NULL, `type` TEXT, `rowIndex` INTEGER NOT NULL, `arrangement` TEXT, `content` TEXT, `value` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`, `messageId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ZDTimeZoneEntity` (`timeZones` TEXT NOT NULL, PRIMARY KEY(`timeZones`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ZDLabelEntity` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        // room_master_table holds the schema identity hash in a single fixed row; INSERT OR
        // REPLACE keeps it to one row however often this runs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0b2a5b6def9a89245487b168672df901\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four entity tables; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `chats`");
        _db.execSQL("DROP TABLE IF EXISTS `layout`");
        _db.execSQL("DROP TABLE IF EXISTS `ZDTimeZoneEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ZDLabelEntity`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered. The loop reads the size once and
        // iterates by index.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker is set up on it before user
        // callbacks run. Callbacks that write during onOpen then happen on a database whose change
        // tracking is already in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected TableInfo for each table and compares it with the one read from the
        // live database. In Column(name, type, notNull, pk), the last argument is the column's
        // 1-based position in the primary key, and 0 means not part of it. Here index is 1 and
        // sessionId is 2, which matches PRIMARY KEY(index, sessionId). The map capacity of 36
        // equals the column count.
        final HashMap<String, TableInfo.Column> _columnsChats = new HashMap<String, TableInfo.Column>(36);
        _columnsChats.put("index", new TableInfo.Column("index", "INTEGER", true, 1));
        _columnsChats.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 2));
        _columnsChats.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0));
        _columnsChats.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0));
        _columnsChats.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsChats.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsChats.put("direction", new TableInfo.Column("direction", "TEXT", false, 0));
        _columnsChats.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsChats.put("layout", new TableInfo.Column("layout", "TEXT", false, 0));
        _columnsChats.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsChats.put("info", new TableInfo.Column("info", "TEXT", false, 0));
        _columnsChats.put("zdSentTo", new TableInfo.Column("zdSentTo", "TEXT", false, 0));
        _columnsChats.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        _columnsChats.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0));
        _columnsChats.put("isSkipped", new TableInfo.Column("isSkipped", "INTEGER", true, 0));
        _columnsChats.put("isClickable", new TableInfo.Column("isClickable", "INTEGER", true, 0));
        _columnsChats.put("isRated", new TableInfo.Column("isRated", "INTEGER", true, 0));
        _columnsChats.put("showSubmitTicket", new TableInfo.Column("showSubmitTicket", "INTEGER", true, 0));
        _columnsChats.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0));
        _columnsChats.put("skippable", new TableInfo.Column("skippable", "INTEGER", true, 0));
        _columnsChats.put("showConfirmation", new TableInfo.Column("showConfirmation", "INTEGER", true, 0));
        _columnsChats.put("submitted", new TableInfo.Column("submitted", "INTEGER", true, 0));
        _columnsChats.put("showLoading", new TableInfo.Column("showLoading", "INTEGER", true, 0));
        _columnsChats.put("externalInfo", new TableInfo.Column("externalInfo", "TEXT", false, 0));
        _columnsChats.put("appId", new TableInfo.Column("appId", "TEXT", false, 0));
        _columnsChats.put("actorInfo_name", new TableInfo.Column("actorInfo_name", "TEXT", false, 0));
        _columnsChats.put("actorInfo_id", new TableInfo.Column("actorInfo_id", "TEXT", false, 0));
        _columnsChats.put("actorInfo_type", new TableInfo.Column("actorInfo_type", "TEXT", false, 0));
        _columnsChats.put("actorInfo_service", new TableInfo.Column("actorInfo_service", "TEXT", false, 0));
        _columnsChats.put("actorInfo_photoUrl", new TableInfo.Column("actorInfo_photoUrl", "TEXT", false, 0));
        _columnsChats.put("attachment_name", new TableInfo.Column("attachment_name", "TEXT", false, 0));
        _columnsChats.put("attachment_size", new TableInfo.Column("attachment_size", "TEXT", false, 0));
        _columnsChats.put("attachment_type", new TableInfo.Column("attachment_type", "TEXT", false, 0));
        _columnsChats.put("attachment_createdTime", new TableInfo.Column("attachment_createdTime", "TEXT", false, 0));
        _columnsChats.put("attachment_id", new TableInfo.Column("attachment_id", "TEXT", false, 0));
        _columnsChats.put("attachment_url", new TableInfo.Column("attachment_url", "TEXT", false, 0));
        // The entity declares no foreign keys or indices, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChats = new TableInfo("chats", _columnsChats, _foreignKeysChats, _indicesChats);
        final TableInfo _existingChats = TableInfo.read(_db, "chats");
        // Any difference in column name, type, nullability or key position throws, and the message
        // shows the expected and found schemas. Tables are checked in order, so the first
        // mismatching table stops the check.
        if (! _infoChats.equals(_existingChats)) {
          throw new IllegalStateException("Migration didn't properly handle chats(com.zoho.desk.conversation.pojo.ZDChat).\n"
                  + " Expected:\n" + _infoChats + "\n"
                  + " Found:\n" + _existingChats);
        }
        final HashMap<String, TableInfo.Column> _columnsLayout = new HashMap<String, TableInfo.Column>(8);
        _columnsLayout.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsLayout.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 2));
        _columnsLayout.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsLayout.put("rowIndex", new TableInfo.Column("rowIndex", "INTEGER", true, 0));
        _columnsLayout.put("arrangement", new TableInfo.Column("arrangement", "TEXT", false, 0));
        _columnsLayout.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsLayout.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        _columnsLayout.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLayout = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLayout = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLayout = new TableInfo("layout", _columnsLayout, _foreignKeysLayout, _indicesLayout);
        final TableInfo _existingLayout = TableInfo.read(_db, "layout");
        if (! _infoLayout.equals(_existingLayout)) {
          throw new IllegalStateException("Migration didn't properly handle layout(com.zoho.desk.conversation.pojo.ZDLayoutDetail).\n"
                  + " Expected:\n" + _infoLayout + "\n"
                  + " Found:\n" + _existingLayout);
        }
        final HashMap<String, TableInfo.Column> _columnsZDTimeZoneEntity = new HashMap<String, TableInfo.Column>(1);
        // The single column is the whole primary key, so a repeated time-zone string overwrites
        // its row under REPLACE instead of adding a second one.
        _columnsZDTimeZoneEntity.put("timeZones", new TableInfo.Column("timeZones", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZDTimeZoneEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZDTimeZoneEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZDTimeZoneEntity = new TableInfo("ZDTimeZoneEntity", _columnsZDTimeZoneEntity, _foreignKeysZDTimeZoneEntity, _indicesZDTimeZoneEntity);
        final TableInfo _existingZDTimeZoneEntity = TableInfo.read(_db, "ZDTimeZoneEntity");
        if (! _infoZDTimeZoneEntity.equals(_existingZDTimeZoneEntity)) {
          throw new IllegalStateException("Migration didn't properly handle ZDTimeZoneEntity(com.zoho.desk.conversation.database.ZDTimeZoneEntity).\n"
                  + " Expected:\n" + _infoZDTimeZoneEntity + "\n"
                  + " Found:\n" + _existingZDTimeZoneEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsZDLabelEntity = new HashMap<String, TableInfo.Column>(2);
        // key is the primary key, so label inserts replace by key while value may be null.
        _columnsZDLabelEntity.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsZDLabelEntity.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZDLabelEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZDLabelEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZDLabelEntity = new TableInfo("ZDLabelEntity", _columnsZDLabelEntity, _foreignKeysZDLabelEntity, _indicesZDLabelEntity);
        final TableInfo _existingZDLabelEntity = TableInfo.read(_db, "ZDLabelEntity");
        if (! _infoZDLabelEntity.equals(_existingZDLabelEntity)) {
          throw new IllegalStateException("Migration didn't properly handle ZDLabelEntity(com.zoho.desk.conversation.database.ZDLabelEntity).\n"
                  + " Expected:\n" + _infoZDLabelEntity + "\n"
                  + " Found:\n" + _existingZDLabelEntity);
        }
      }
    }, "0b2a5b6def9a89245487b168672df901", "ca360cbc74be31339df8c37bf3387199");
    // The database name and the helper factory both come from the Room configuration. The callback
    // built above is what receives create, open and migration events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Lists every table the DAO queries. Flowable queries on any of these tables run again after a
    // write to that table is committed.
    return new InvalidationTracker(this, "chats","layout","ZDTimeZoneEntity","ZDLabelEntity");
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless the database was built to allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction. If any fails, setTransactionSuccessful is skipped
      // and endTransaction in the finally block rolls them all back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chats`");
      _db.execSQL("DELETE FROM `layout`");
      _db.execSQL("DELETE FROM `ZDTimeZoneEntity`");
      _db.execSQL("DELETE FROM `ZDLabelEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The VACUUM depends on the result of this check. It runs after endTransaction because
      // SQLite refuses VACUUM inside an open transaction.
      if (!b_2.a(_db, "PRAGMA wal_checkpoint(FULL)")) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ZDChatDao chatDao() {
    // The fast path reads the volatile field without locking. The second null check inside
    // synchronized stops two threads that both saw null from each building a DAO.
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ZDChatDao_Impl(this);
        }
        return _chatDao;
      }
    }
  }
}
