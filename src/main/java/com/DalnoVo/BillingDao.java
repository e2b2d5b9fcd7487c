/*
 * Stores and reads in-app product details and the user's premium record in two SQLite tables,
 * `skudetails` and `proUserDetails`, through Room. The constructor compiles two INSERT OR REPLACE
 * adapters and a shared DELETE statement against the given database, and the write methods run
 * them inside a transaction. The read methods return LiveData fed by the invalidation tracker,
 * which reruns a cursor query and maps columns back onto `ProductInfo` or `ProUserDetails`
 * whenever the watched table changes. The write methods start with Room's check that the caller is
 * not inside a suspending transaction.
 */
package com.DalnoVo;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import persistence.BillingQueries;
import persistence.ProUserDetails;
import persistence.ProductInfo;

public final class BillingDao implements BillingQueries{
   /**
    * Every adapter, statement and query below is built on this one database, so they all share its
    * connection and transaction state.
    */
   public final RoomDatabase database;
    /**
     * Compiles the insert SQL once and rebinds a `ProductInfo` on each `insert` call.
     */
    public final EntityInsertionAdapter<ProductInfo> skuDetailsInsertionAdapter;
    public final EntityInsertionAdapter<ProUserDetails> proUserDetailsInsertionAdapter;
    /**
     * Reused across calls through `acquire`/`release` instead of recompiling the DELETE each time.
     */
    public final SharedSQLiteStatement deleteProUserStatement;

    public BillingDao(RoomDatabase database) {
        this.database = database;
        this.skuDetailsInsertionAdapter =
                new EntityInsertionAdapter<ProductInfo>(database) {


                    // With OR REPLACE, a constraint conflict makes SQLite drop the existing row
                    // and insert this one, so re-inserting a product updates it instead of
                    // failing.
                    public String createQuery() {
                        return "INSERT OR REPLACE INTO `skudetails` (`productId`,`type`,`title`,`description`,`price`,`priceAmountMicros`,`priceCurrencyCode`) VALUES (?,?,?,?,?,?,?)";
                    }

                    // Placeholders are 1-based and follow the column order in `createQuery`, so
                    // fields must be bound to the matching index; each null field is sent as SQL
                    // NULL through `bindNull`.
                    public void bind(SupportSQLiteStatement supportSQLiteStatement,
                                     ProductInfo productInfo) {
                        if (productInfo.productId == null) {
                            supportSQLiteStatement.bindNull(1);
                        } else {
                            supportSQLiteStatement.bindString(1, productInfo.productId);
                        }
                        if (productInfo.type == null) {
                            supportSQLiteStatement.bindNull(2);
                        } else {
                            supportSQLiteStatement.bindString(2, productInfo.type);
                        }
                        if (productInfo.title == null) {
                            supportSQLiteStatement.bindNull(3);
                        } else {
                            supportSQLiteStatement.bindString(3, productInfo.title);
                        }
                        if (productInfo.description == null) {
                            supportSQLiteStatement.bindNull(4);
                        } else {
                            supportSQLiteStatement.bindString(4, productInfo.description);
                        }
                        if (productInfo.price == null) {
                            supportSQLiteStatement.bindNull(5);
                        } else {
                            supportSQLiteStatement.bindString(5, productInfo.price);
                        }
                        // This check is needed because `bindLong` takes a primitive, and unboxing
                        // a null `Long` would throw NullPointerException.
                        if (productInfo.priceAmountMicros == null) {
                            supportSQLiteStatement.bindNull(6);
                        } else {
                            supportSQLiteStatement.bindLong(6, productInfo.priceAmountMicros);
                        }
                        if (productInfo.priceCurrencyCode == null) {
                            supportSQLiteStatement.bindNull(7);
                        } else {
                            supportSQLiteStatement.bindString(7, productInfo.priceCurrencyCode);
                        }
                    }
                };
        this.proUserDetailsInsertionAdapter =
                new EntityInsertionAdapter<ProUserDetails>(database) {


                    public String createQuery() {
                        return "INSERT OR REPLACE INTO `proUserDetails` (`productId`,`isPremium`) VALUES (?,?)";
                    }

                    public void bind(SupportSQLiteStatement supportSQLiteStatement,
                                     ProUserDetails proUserDetails) {
                        if (proUserDetails.productId == null) {
                            supportSQLiteStatement.bindNull(1);
                        } else {
                            supportSQLiteStatement.bindString(1, proUserDetails.productId);
                        }
                        // SQLite has no boolean type, so the flag is stored as 1 or 0;
                        // `getProUserDetails` turns any nonzero value back into true.
                        supportSQLiteStatement.bindLong(2,
                                (long) (proUserDetails.isPremium ? 1 : 0));
                    }
                };
        this.deleteProUserStatement =
                new SharedSQLiteStatement(database) {


                    public String createQuery() {
                        // Has no WHERE clause, so it empties the whole table.
                        return "DELETE FROM proUserDetails";
                    }
                };
    }

    @Override
    public void insertSkuDetails(ProductInfo productInfo) {
        // Room throws here if the calling thread is inside a suspending transaction, before any
        // write starts.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.skuDetailsInsertionAdapter.insert(productInfo);
            // Reached only if the insert did not throw; if it is skipped, `endTransaction` rolls
            // the insert back.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs in `finally` so the transaction is closed on both the success and the failure
            // path.
            this.database.endTransaction();
        }
    }

    @Override
    public void insertProUserDetails(ProUserDetails proUserDetails) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.proUserDetailsInsertionAdapter.insert(proUserDetails);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteProUserDetails() {
        this.database.assertNotSuspendingTransaction();
        // The statement is taken from the shared pool before the transaction opens and handed back
        // only after it ends.
        SupportSQLiteStatement acquire = this.deleteProUserStatement.acquire();
        this.database.beginTransaction();
        try {
            // The returned count of deleted rows is not used.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after `endTransaction` and inside `finally`, so the shared statement goes
            // back to the pool even when the delete throws.
            this.deleteProUserStatement.release(acquire);
        }
    }

    @Override
    public LiveData<List<ProductInfo>> getAllSkuDetails() {
        // The query is built once with no bound arguments and reused every time the LiveData
        // refreshes; it is returned to Room's pool only when the callable is garbage-collected and
        // `finalize` runs.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM skudetails", 0);
        // Room reruns `call()` off the main thread whenever `skudetails` is invalidated by a
        // write, and the `false` means the query is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"skudetails"},
                false, (Callable<List<ProductInfo>>) new Callable<List<ProductInfo>>() {
                    public void finalize() {
                        sqlQuery.release();
                    }

                    public List<ProductInfo> call() throws Exception {
                        // The `false` asks for a plain cursor rather than a copied one, and `null`
                        // means no cancellation signal.
                        Cursor query = DBUtil.query(BillingDao.this.database, sqlQuery, false, null);
                        try {
                            // Column positions are looked up by name once, before the loop, and
                            // this throws if a column is missing from the result.
                            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query,
                                    "productId");
                            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "type");
                            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query,
                                    "title");
                            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query,
                                    "description");
                            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "price");
                            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query,
                                    "priceAmountMicros");
                            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query,
                                    "priceCurrencyCode");
                            // Pre-sized to the row count; an empty table gives an empty list, not
                            // null.
                            ArrayList arrayList = new ArrayList(query.getCount());
                            while (query.moveToNext()) {
                                String str = null;
                                ProductInfo productInfo = new ProductInfo();
                                String str2 = null;
                                // Each column is checked with `isNull` first, so SQL NULL becomes
                                // a Java null instead of an empty string or zero.
                                if (!query.isNull(columnIndexOrThrow)) {
                                    str2 = query.getString(columnIndexOrThrow);
                                }
                                productInfo.productId = str2;
                                productInfo.type = query.isNull(columnIndexOrThrow2) ? null :
                                        query.getString(columnIndexOrThrow2);
                                productInfo.title = query.isNull(columnIndexOrThrow3) ? null :
                                        query.getString(columnIndexOrThrow3);
                                productInfo.description = query.isNull(columnIndexOrThrow4) ? null :
                                        query.getString(columnIndexOrThrow4);
                                productInfo.price = query.isNull(columnIndexOrThrow5) ? null :
                                        query.getString(columnIndexOrThrow5);
                                // Boxed to `Long` so that a NULL price stays null rather than
                                // becoming 0.
                                productInfo.priceAmountMicros = query.isNull(columnIndexOrThrow6) ?
                                        null : Long.valueOf(query.getLong(columnIndexOrThrow6));
                                if (!query.isNull(columnIndexOrThrow7)) {
                                    str = query.getString(columnIndexOrThrow7);
                                }
                                productInfo.priceCurrencyCode = str;
                                arrayList.add(productInfo);
                            }
                            // The cursor is closed before returning on success, and in the catch
                            // below before rethrowing, so neither path leaks it.
                            query.close();
                            return arrayList;
                        } catch (Throwable th) {
                            query.close();
                            throw th;
                        }
                    }
                });
    }

    @Override
    public LiveData<ProductInfo> getSkuDetails(String productId) {
        // The argument is bound once, when the LiveData is created, so later refreshes keep
        // querying the same product.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM skudetails WHERE productId=?", 1);
        if (productId == null) {
            // A null id binds NULL, and `productId=NULL` is never true in SQL, so this case always
            // yields a null value.
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, productId);
        }
        // Watches the whole `skudetails` table, so a write to any product reruns this single-row
        // query.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"skudetails"},
                false, (Callable<ProductInfo>) new Callable<ProductInfo>() {
                    public void finalize() {
                        sqlQuery.release();
                    }

                    public ProductInfo call() throws Exception {
                        ProductInfo productInfo;
                        Cursor query = DBUtil.query(BillingDao.this.database, sqlQuery, false, null);
                        try {
                            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query,
                                    "productId");
                            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "type");
                            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query,
                                    "title");
                            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query,
                                    "description");
                            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "price");
                            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query,
                                    "priceAmountMicros");
                            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query,
                                    "priceCurrencyCode");
                            // Only the first matching row is read; when nothing matches, observers
                            // receive null.
                            if (query.moveToFirst()) {
                                ProductInfo productInfo2 = new ProductInfo();
                                productInfo2.productId = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                                productInfo2.type = query.isNull(columnIndexOrThrow2) ? null :
                                        query.getString(columnIndexOrThrow2);
                                productInfo2.title = query.isNull(columnIndexOrThrow3) ? null :
                                        query.getString(columnIndexOrThrow3);
                                productInfo2.description = query.isNull(columnIndexOrThrow4) ?
                                        null : query.getString(columnIndexOrThrow4);
                                productInfo2.price = query.isNull(columnIndexOrThrow5) ? null :
                                        query.getString(columnIndexOrThrow5);
                                productInfo2.priceAmountMicros = query.isNull(columnIndexOrThrow6) ?
                                        null : Long.valueOf(query.getLong(columnIndexOrThrow6));
                                productInfo2.priceCurrencyCode = query.isNull(columnIndexOrThrow7)
                                        ? null : query.getString(columnIndexOrThrow7);
                                productInfo = productInfo2;
                            } else {
                                productInfo = null;
                            }
                            return productInfo;
                        } finally {
                            // Closed in `finally` on every path, including when a column lookup
                            // throws.
                            query.close();
                        }
                    }
                });
    }

    @Override
    public LiveData<ProUserDetails> getProUserDetails() {
        // Reads the whole table with no filter.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM proUserDetails", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"proUserDetails"},
                false, (Callable<ProUserDetails>) new Callable<ProUserDetails>() {
                    public void finalize() {
                        sqlQuery.release();
                    }

                    public ProUserDetails call() throws Exception {
                        ProUserDetails proUserDetails;
                        Cursor query = DBUtil.query(BillingDao.this.database, sqlQuery, false, null);
                        try {
                            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query,
                                    "productId");
                            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query,
                                    "isPremium");
                            // Only the first row is used, so if the table ever holds several rows
                            // the rest are ignored, and an empty table gives observers null.
                            if (query.moveToFirst()) {
                                ProUserDetails proUserDetails2 = new ProUserDetails();
                                proUserDetails2.productId = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                                boolean z = true;
                                // Any nonzero stored value reads as premium: for example, 1 gives
                                // true and 0 gives false, matching how the insert adapter writes
                                // the flag.
                                if (query.getInt(columnIndexOrThrow2) == 0) {
                                    z = false;
                                }
                                proUserDetails2.isPremium = z;
                                proUserDetails = proUserDetails2;
                            } else {
                                proUserDetails = null;
                            }
                            return proUserDetails;
                        } finally {
                            query.close();
                        }
                    }
                });
    }
}
