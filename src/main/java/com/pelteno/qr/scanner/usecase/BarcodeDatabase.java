/*
 * Keeps one Room database, stored in a file named "db" and built from the application context.
 * getInstance creates it on its first call and returns the same object after that. The method is
 * synchronized, so two first calls at once still build only one database.
 */
package com.pelteno.qr.scanner.usecase;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The saved codes: one table, codes (app.barcode2.BarcodeEntity). BarcodeDatabase_Impl holds its
 * schema.
 */
public abstract class BarcodeDatabase extends RoomDatabase {
    public static BarcodeDatabase instance;

    /**
     * BarcodeDatabase_Impl implements this with one lazily created BarcodeDaoImpl.
     */
    public abstract BarcodeDao getBarcodeDao();

    public static synchronized BarcodeDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), BarcodeDatabase.class, "db").build();
        }
        return instance;
    }
}
