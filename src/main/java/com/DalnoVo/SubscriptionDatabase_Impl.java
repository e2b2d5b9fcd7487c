/*
 * Room database for two tables, proUserDetails and skudetails, at schema version 2.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates the tables, drops them on
 * destructive migration, passes create and open events to registered callbacks, and compares the
 * on-disk schema with the expected columns. The invalidation tracker watches both tables.
 * clearAllTables empties them in one transaction. subscriptionDao lazily builds one BillingDao
 * that all callers share.
 */
package com.DalnoVo;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import persistence.BillingQueries;

public final class SubscriptionDatabase_Impl
        extends SubscriptionDatabase {
    /**
     * volatile so that a DAO published under the lock in subscriptionDao is seen fully built by
     * threads that read it without the lock.
     */
    public volatile BillingQueries subscriptionDaoInstance;

    @Override
    public @NonNull
    List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public @NonNull
    Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public @NonNull
    SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // Version 2 is the schema version RoomOpenHelper compares with the version stored in the
        // file to choose between creating, migrating or opening.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Column types, NOT NULL flags and keys here must agree with onValidateSchema
                // below, or validation fails on open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `proUserDetails` (`productId` TEXT NOT NULL, `isPremium` INTEGER NOT NULL, PRIMARY KEY(`productId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `skudetails` (`productId` TEXT NOT NULL, `type` TEXT, `title` TEXT, `description` TEXT, `price` TEXT, `priceAmountMicros` INTEGER, `priceCurrencyCode` TEXT, PRIMARY KEY(`productId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash; it must equal the first hash passed to
                // RoomOpenHelper below, which checks it when the database opens.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2e1a63dd10be43221df1416f1ddccad')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `proUserDetails`");
                db.execSQL("DROP TABLE IF EXISTS `skudetails`");
                // mCallbacks can be null when no callbacks were supplied, hence the guard before
                // the loop.
                if (mCallbacks != null) {
                    // Callbacks get onDestructiveMigration after both tables are dropped, in list
                    // order.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Order matters: the open database is stored, then invalidation tracking starts,
                // then callbacks run, so callbacks already see a working tracker.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Runs before any migration step touches the tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public @NonNull
            RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsProUserDetails = new HashMap<String, TableInfo.Column>(2);
                // Column arguments: name, SQL type, NOT NULL, primary-key position (1 = first key
                // column, 0 = not a key), default value. Here productId is key position 1 and
                // isPremium is not a key.
                _columnsProUserDetails.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProUserDetails.put("isPremium", new TableInfo.Column("isPremium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProUserDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProUserDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProUserDetails = new TableInfo("proUserDetails", _columnsProUserDetails, _foreignKeysProUserDetails, _indicesProUserDetails);
                // TableInfo.read describes the table as it exists in the file, and equals compares
                // columns, foreign keys and indices, so an extra or missing column fails
                // validation.
                final TableInfo _existingProUserDetails = TableInfo.read(db, "proUserDetails");
                if (!_infoProUserDetails.equals(_existingProUserDetails)) {
                    // A false result makes RoomOpenHelper throw, with this message showing the
                    // expected and found table descriptions.
                    return new RoomOpenHelper.ValidationResult(false, "proUserDetails(com.DalnoVo.SubscriptionEntity).\n"
                            + " Expected:\n" + _infoProUserDetails + "\n"
                            + " Found:\n" + _existingProUserDetails);
                }
                // In skudetails only productId is NOT NULL and a key; the other six columns allow
                // null.
                final HashMap<String, TableInfo.Column> _columnsSkudetails = new HashMap<String, TableInfo.Column>(7);
                _columnsSkudetails.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSkudetails.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSkudetails.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSkudetails.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSkudetails.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSkudetails.put("priceAmountMicros", new TableInfo.Column("priceAmountMicros", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSkudetails.put("priceCurrencyCode", new TableInfo.Column("priceCurrencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSkudetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSkudetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSkudetails = new TableInfo("skudetails", _columnsSkudetails, _foreignKeysSkudetails, _indicesSkudetails);
                final TableInfo _existingSkudetails = TableInfo.read(db, "skudetails");
                if (!_infoSkudetails.equals(_existingSkudetails)) {
                    return new RoomOpenHelper.ValidationResult(false, "skudetails(com.DalnoVo.SkuDetailsEntity).\n"
                            + " Expected:\n" + _infoSkudetails + "\n"
                            + " Found:\n" + _existingSkudetails);
                }
                // Reached only when both tables match their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a2e1a63dd10be43221df1416f1ddccad", "5341c897cfbf6a663c66eb7fbefd0264");
        // The RoomOpenHelper becomes the SQLite helper's callback, so create, upgrade and open
        // events on the file are routed to the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        // The configuration's factory builds the actual helper, using the database name from
        // configuration.name.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public @NonNull
    InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Both tables are tracked, so queries observing either one are notified after writes to
        // it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "proUserDetails", "skudetails");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since the deletes below run synchronously.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction: either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `proUserDetails`");
            _db.execSQL("DELETE FROM `skudetails`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction is in finally so the transaction closes even if a delete throws; the
            // cleanup after it runs outside any transaction, as SQLite's VACUUM requires.
            super.endTransaction();
            if (!androidx.work.impl.b_2.a(_db, "PRAGMA wal_checkpoint(FULL)")) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public @NonNull
    Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // BillingQueries needs no type converters, so it maps to an empty list.
        _typeConvertersMap.put(BillingQueries.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public BillingQueries subscriptionDao() {
        // Double-checked locking: when two threads both see null here, the first to take the lock
        // builds the BillingDao, and the second finds it set inside the lock and returns the same
        // one.
        if (subscriptionDaoInstance != null) {
            return subscriptionDaoInstance;
        } else {
            synchronized (this) {
                if (subscriptionDaoInstance == null) {
                    subscriptionDaoInstance = new BillingDao(this);
                }
                return subscriptionDaoInstance;
            }
        }
    }
}
