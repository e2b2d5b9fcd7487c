/*
 * Implements the writes to the codes table and the export read with Room's low-level statements
 * and cursors. Each method is wrapped in an RxJava Single or Completable, so the work runs only
 * when subscribed, on the subscribing thread. Saving binds a BarcodeEntity into an INSERT OR
 * REPLACE statement, and readBarcodes turns cursor rows back into entities. Both convert format
 * and schema through one shared BarcodeConverters. The delete statements are reused across calls,
 * so each use acquires the statement and then releases it.
 */
package com.pelteno.qr.scanner.usecase;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.barcode2.BarcodeEntity;
import app.barcode2.ExportBarcode;
import io.reactivex.Completable;
import io.reactivex.Single;

public final class BarcodeDaoImpl implements BarcodeDao {
    /**
     * BarcodeConverters has no fields, so one instance is shared by the insert binding,
     * readBarcodes and the export read.
     */
    public static final BarcodeConverters converters = new BarcodeConverters();

    public final RoomDatabase database;
    public final EntityInsertionAdapter<BarcodeEntity> insertAdapter;
    public final SharedSQLiteStatement deleteStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public BarcodeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<BarcodeEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) lets SQLite assign a new id to a code that has none yet.
                return "INSERT OR REPLACE INTO `codes` (`id`,`name`,`text`,`formattedText`,`format`,`schema`,`date`,`isGenerated`,`isFavorite`,`errorCorrectionLevel`,`country`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BarcodeEntity value) {
                // Binding indexes follow the column list in createQuery: 1 is id, 2 is name, and
                // so on up to 11 for country.
                stmt.bindLong(1, value.id);
                // name, errorCorrectionLevel and country are the nullable columns, so they go
                // through bindString; the other columns are NOT NULL and are bound directly.
                bindString(stmt, 2, value.name);
                stmt.bindString(3, value.text);
                stmt.bindString(4, value.formattedText);
                stmt.bindString(5, converters.fromBarcodeFormat(value.format));
                stmt.bindString(6, converters.fromBarcodeSchema(value.schema));
                stmt.bindLong(7, value.date);
                // Booleans are stored as 1 or 0, which readBarcodes turns back with its != 0 test.
                stmt.bindLong(8, value.isGenerated ? 1 : 0);
                stmt.bindLong(9, value.isFavorite ? 1 : 0);
                bindString(stmt, 10, value.errorCorrectionLevel);
                bindString(stmt, 11, value.country);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM codes WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM codes";
            }
        };
    }

    /**
     * Turns a null Java string into SQL NULL and binds any other value as text.
     */
    public static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Column indexes are looked up by name once, before the loop, so the columns may come in any
     * order. All eleven must be present, or getColumnIndexOrThrow throws IllegalArgumentException.
     * Reading starts from the cursor's current position, and an empty cursor gives an empty list.
     */
    public static List<BarcodeEntity> readBarcodes(Cursor cursor) {
        int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int text = CursorUtil.getColumnIndexOrThrow(cursor, "text");
        int formattedText = CursorUtil.getColumnIndexOrThrow(cursor, "formattedText");
        int format = CursorUtil.getColumnIndexOrThrow(cursor, "format");
        int schema = CursorUtil.getColumnIndexOrThrow(cursor, "schema");
        int date = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        int isGenerated = CursorUtil.getColumnIndexOrThrow(cursor, "isGenerated");
        int isFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
        int errorCorrectionLevel = CursorUtil.getColumnIndexOrThrow(cursor, "errorCorrectionLevel");
        int country = CursorUtil.getColumnIndexOrThrow(cursor, "country");
        List<BarcodeEntity> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            // The nullable columns come back as null when their SQL value is NULL.
            result.add(new BarcodeEntity(cursor.getLong(id), cursor.isNull(name) ? null : cursor.getString(name), cursor.getString(text), cursor.getString(formattedText),
                    converters.toBarcodeFormat(cursor.getString(format)), converters.toBarcodeSchema(cursor.getString(schema)), cursor.getLong(date),
                    cursor.getInt(isGenerated) != 0, cursor.getInt(isFavorite) != 0, cursor.isNull(errorCorrectionLevel) ? null : cursor.getString(errorCorrectionLevel),
                    cursor.isNull(country) ? null : cursor.getString(country)));
        }
        return result;
    }

    @Override
    public Single<List<ExportBarcode>> getAllForExport() {
        return Single.fromCallable(() -> {
            // Only date, format and text are selected, and the loop reads them by position 0, 1
            // and 2 in that order. The query has no arguments, hence the 0 passed to acquire.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT date, format, text FROM codes ORDER BY date DESC", 0);
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                List<ExportBarcode> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    result.add(new ExportBarcode(cursor.getLong(0), converters.toBarcodeFormat(cursor.getString(1)), cursor.getString(2)));
                }
                return result;
            } finally {
                // Closing the cursor and releasing the query in finally returns the pooled query
                // even when a row fails, for example on a format name that valueOf rejects.
                cursor.close();
                query.release();
            }
        });
    }

    @Override
    public Single<Long> save(BarcodeEntity barcode) {
        return Single.fromCallable(() -> {
            // If the insert throws, endTransaction runs without setTransactionSuccessful and the
            // change is rolled back.
            database.beginTransaction();
            try {
                // id is the rowid alias, so the row's id comes back. Saving an entity with id 5
                // replaces row 5 and returns 5; id 0 gets a new id from SQLite.
                long id = insertAdapter.insertAndReturnId(barcode);
                database.setTransactionSuccessful();
                return id;
            } finally {
                database.endTransaction();
            }
        });
    }

    @Override
    public Completable delete(long id) {
        return Completable.fromCallable(() -> {
            // The shared statement is bound before the transaction and released in finally, which
            // frees it for the next delete. An id with no matching row deletes nothing and still
            // completes.
            SupportSQLiteStatement stmt = deleteStatement.acquire();
            stmt.bindLong(1, id);
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
                // Completable.fromCallable ignores this value.
                return null;
            } finally {
                database.endTransaction();
                deleteStatement.release(stmt);
            }
        });
    }

    @Override
    public Completable deleteAll() {
        // The delete work is in DeleteAllCallable, built with this dao; as in the other methods,
        // nothing runs until subscription.
        return Completable.fromCallable(new DeleteAllCallable(this));
    }
}
