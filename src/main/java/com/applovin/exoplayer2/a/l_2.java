/*
 * Saves a code's bitmap as a PNG. The bitmap is compressed in memory at quality 100, written
 * through BarcodeSaver into the Pictures folder with the image/png type, and the outcome is
 * reported through the emitter.
 */
package com.applovin.exoplayer2.a;

import android.graphics.Bitmap;

import app.barcode2.BarcodeEntity;

import com.pelteno.qr.scanner.scanner_feature.barcode.save.SaveBarcodeAsImageActivity;
import com.pelteno.qr.scanner.usecase.BarcodeSaver;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Kind 0 writes the code's picture as a PNG file into Pictures and reports through the emitter.
 */
public final class l_2 implements io.reactivex.a_2 {
    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;

    public l_2(SaveBarcodeAsImageActivity activity, BarcodeEntity barcode, Bitmap bitmap) {
        this.c = 0;
        this.d = activity;
        this.e = barcode;
        this.f = bitmap;
    }

    @Override
    public final void a(fk.b_2 emitter) {
        SaveBarcodeAsImageActivity activity = (SaveBarcodeAsImageActivity) this.d;
        BarcodeEntity barcode = (BarcodeEntity) this.e;
        Bitmap bitmap = (Bitmap) this.f;
        // Any exception from compressing or writing is passed to the emitter rather than thrown
        // out of the call.
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            // The name is "barcode_", then the barcode's date value, then ".png", so codes with
            // the same date value get the same file name.
            BarcodeSaver.write(activity, new File(SaveBarcodeAsImageActivity.pictures(), "barcode_" + barcode.date + ".png"), png.toByteArray(), "image/png");
            ((ok.b_2.a_2) emitter).m();
        } catch (Exception exception) {
            ((ok.b_2.a_2) emitter).n(exception);
        }
    }
}
