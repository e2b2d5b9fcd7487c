/*
 * Tells Room how to create and drop the codes table and how to check an opened file against the
 * expected columns. It also names the table the invalidation tracker watches and hands out one
 * BarcodeDaoImpl. createOpenHelper wraps a RoomOpenHelper delegate at schema version 1, with
 * identity hash "codes-1", in the configured SQLite helper factory. Room calls the delegate when
 * the file is created, opened or migrated. getBarcodeDao creates its dao through double-checked
 * locking on a volatile field.
 */
package com.pelteno.qr.scanner.usecase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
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

/**
 * Schema of the codes table; Room.databaseBuilder finds this class by its name.
 */
public final class BarcodeDatabase_Impl extends BarcodeDatabase {
    /**
     * volatile lets a thread on the unlocked path in getBarcodeDao see a dao that was fully built
     * under the lock.
     */
    public volatile BarcodeDao barcodeDaoInstance;

    @Override
    public @NonNull List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared.
        return Arrays.asList();
    }

    @Override
    public @NonNull Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public @NonNull SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
        // The two "codes-1" strings at the end are the identity hash and the legacy hash, which
        // RoomOpenHelper compares with the value stored in room_master_table.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Nullability here must match onValidateSchema: name, errorCorrectionLevel and
                // country may be NULL, and every other column is NOT NULL. AUTOINCREMENT stops
                // SQLite from reusing the ids of deleted rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `codes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `text` TEXT NOT NULL, `formattedText` TEXT NOT NULL, `format` TEXT NOT NULL, `schema` TEXT NOT NULL, `date` INTEGER NOT NULL, `isGenerated` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `errorCorrectionLevel` TEXT, `country` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the same identity hash that is passed to the helper, so a later open of
                // this file matches it.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'codes-1')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Only codes is dropped; room_master_table stays.
                db.execSQL("DROP TABLE IF EXISTS `codes`");
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The database field must be set before the invalidation tracker is started on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public @NonNull RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Lists the eleven expected columns. The fourth argument is the primary key
                // position: 1 for id and 0 for every other column.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(11);
                _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("formattedText", new TableInfo.Column("formattedText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("schema", new TableInfo.Column("schema", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("isGenerated", new TableInfo.Column("isGenerated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("errorCorrectionLevel", new TableInfo.Column("errorCorrectionLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo("codes", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existing = TableInfo.read(db, "codes");
                // Any difference in columns, types, nullability, primary key, foreign keys or
                // indices fails here, and the message shows both tables. RoomOpenHelper then
                // refuses to open the database.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "codes(app.barcode2.BarcodeEntity).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "codes-1", "codes-1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public @NonNull InvalidationTracker createInvalidationTracker() {
        // Watches only codes and has no view or shadow-table mappings; this is how paging sources
        // over codes learn that the table has changed.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "codes");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deletes every row but keeps the table and room_master_table.
            _db.execSQL("DELETE FROM `codes`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public @NonNull Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The dao is declared to need no type converters.
        _typeConvertersMap.put(BarcodeDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public BarcodeDao getBarcodeDao() {
        // This check runs without the lock, so calls after the first one avoid synchronizing.
        if (barcodeDaoInstance != null) {
            return barcodeDaoInstance;
        }
        synchronized (this) {
            // Checking again under the lock means two threads that both saw null still create only
            // one dao.
            if (barcodeDaoInstance == null) {
                barcodeDaoInstance = new BarcodeDaoImpl(this);
            }
            return barcodeDaoInstance;
        }
    }
}
