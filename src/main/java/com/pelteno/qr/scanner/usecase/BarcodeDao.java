package com.pelteno.qr.scanner.usecase;

import java.util.List;

import app.barcode2.BarcodeEntity;
import app.barcode2.ExportBarcode;
import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Writes the codes table and reads it for export, newest first. The history screen pages it
 * through AllCodesDataSourceFactory and FavoriteCodesDataSourceFactory.
 */
public interface BarcodeDao {
    Single<List<ExportBarcode>> getAllForExport();

    /**
     * Inserts the code, or replaces the row with its id; gives the row id.
     */
    Single<Long> save(BarcodeEntity barcode);

    Completable delete(long id);

    Completable deleteAll();
}
