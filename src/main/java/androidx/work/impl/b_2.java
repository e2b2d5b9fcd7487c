package androidx.work.impl;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs a statement through query() (PRAGMAs that return rows), closes the cursor and tells
 * whether the database is still inside a transaction.
 */
public final class b_2 {

    public static boolean a(SupportSQLiteDatabase db, String sql) {
        db.query(sql).close();
        return db.inTransaction();
    }
}
