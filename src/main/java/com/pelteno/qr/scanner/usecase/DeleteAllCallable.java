/*
 * Deletes every row of the codes table with the dao's shared delete statement, inside one
 * transaction, whenever call is run.
 */
package com.pelteno.qr.scanner.usecase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Empties the codes table in one transaction.
 */
public final class DeleteAllCallable implements Callable<Void> {
    public final BarcodeDaoImpl dao;

    public DeleteAllCallable(BarcodeDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Void call() {
        // The statement is borrowed from the dao and returned in finally even when the delete
        // throws. If an exception skips setTransactionSuccessful, endTransaction rolls the delete
        // back.
        SupportSQLiteStatement stmt = dao.deleteAllStatement.acquire();
        dao.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return null;
        } finally {
            dao.database.endTransaction();
            dao.deleteAllStatement.release(stmt);
        }
    }
}
