/*
 * Converts a format or schema enum to its constant name and back, so each value makes a round
 * trip: QR_CODE is stored as "QR_CODE" and read back as the same constant.
 */
package com.pelteno.qr.scanner.usecase;

import androidx.room.TypeConverter;

import com.google.zxing.BarcodeFormat;
import com.pelteno.qr.scanner.scanner_model.schema.BarcodeSchema;

/**
 * Room stores a barcode's format and schema by their enum names.
 */
public final class BarcodeConverters {

    @TypeConverter
    public String fromBarcodeFormat(BarcodeFormat barcodeFormat) {
        // A null format fails here, since name() is called on it.
        return barcodeFormat.name();
    }

    @TypeConverter
    public BarcodeFormat toBarcodeFormat(String value) {
        // valueOf throws IllegalArgumentException for a string that names no constant, and
        // NullPointerException for null.
        return BarcodeFormat.valueOf(value);
    }

    @TypeConverter
    public String fromBarcodeSchema(BarcodeSchema barcodeSchema) {
        return barcodeSchema.name();
    }

    @TypeConverter
    public BarcodeSchema toBarcodeSchema(String value) {
        return BarcodeSchema.valueOf(value);
    }
}
