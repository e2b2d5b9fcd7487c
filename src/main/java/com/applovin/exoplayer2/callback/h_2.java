/*
 * Saves a code drawn as SVG text. The text is encoded as UTF-8 bytes, written through BarcodeSaver
 * into the Pictures folder with the image/svg+xml type, and the outcome goes to the emitter.
 */
package com.applovin.exoplayer2.callback;

import app.barcode2.BarcodeEntity;

import com.pelteno.qr.scanner.scanner_feature.barcode.save.SaveBarcodeAsImageActivity;
import com.pelteno.qr.scanner.usecase.BarcodeSaver;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Kind 0 writes the code's picture, given as SVG text, into Pictures and reports through the
 * emitter.
 */
public final class h_2 implements io.reactivex.a_2 {
    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;

    public h_2(SaveBarcodeAsImageActivity activity, BarcodeEntity barcode, String svg) {
        this.c = 0;
        this.d = activity;
        this.e = barcode;
        this.f = svg;
    }

    @Override
    public final void a(fk.b_2 emitter) {
        SaveBarcodeAsImageActivity activity = (SaveBarcodeAsImageActivity) this.d;
        BarcodeEntity barcode = (BarcodeEntity) this.e;
        String svg = (String) this.f;
        try {
            // The naming matches the PNG save but ends in ".svg". Any exception, including one
            // from a null svg string, goes to the emitter.
            BarcodeSaver.write(activity, new File(SaveBarcodeAsImageActivity.pictures(), "barcode_" + barcode.date + ".svg"), svg.getBytes(StandardCharsets.UTF_8), "image/svg+xml");
            ((ok.b_2.a_2) emitter).m();
        } catch (Exception exception) {
            ((ok.b_2.a_2) emitter).n(exception);
        }
    }
}
