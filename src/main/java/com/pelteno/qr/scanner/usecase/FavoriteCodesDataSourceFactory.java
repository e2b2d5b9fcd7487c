/*
 * Supplies paged favourite codes by wrapping the given query in Room's limit-offset source. Each
 * create call builds a new source, because a source that has been invalidated cannot be reused.
 */
package com.pelteno.qr.scanner.usecase;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;

import java.util.List;

import app.barcode2.BarcodeEntity;

/**
 * Pages of the favourite codes query; each source is invalidated when the codes table changes.
 */
public final class FavoriteCodesDataSourceFactory extends DataSource.Factory<Integer, BarcodeEntity> {
    public final BarcodeDaoImpl dao;
    public final RoomSQLiteQuery query;

    public FavoriteCodesDataSourceFactory(BarcodeDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public DataSource<Integer, BarcodeEntity> create() {
        // false reads pages outside a transaction. true registers the observer on the codes table
        // at once, so any write to codes invalidates this source.
        return new LimitOffsetDataSource<BarcodeEntity>(dao.database, query, false, true, "codes") {
            @Override
            protected List<BarcodeEntity> convertRows(Cursor cursor) {
                // The rows of each page's cursor are mapped by the dao's static readBarcodes.
                return BarcodeDaoImpl.readBarcodes(cursor);
            }
        };
    }
}
