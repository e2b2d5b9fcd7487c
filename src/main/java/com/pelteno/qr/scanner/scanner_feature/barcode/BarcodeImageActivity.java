/*
 * Shows one barcode full size: the entity passed in the intent is drawn by createBitmap and its
 * text is shown underneath. Drawing reuses SaveBarcodeAsImageActivity.encode and toBitmap, so both
 * screens produce the same image. View lookups go through findCachedViewById, which keeps a
 * per-activity map of views. The window's starting brightness is saved in onCreate, before
 * anything else can change it.
 */
package com.pelteno.qr.scanner.scanner_feature.barcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.WriterException;
import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.barcode.save.SaveBarcodeAsImageActivity;

import java.util.HashMap;

import app.ads.CallbackDispatcher;
import app.barcode2.BarcodeEntity;
import app.listeners.ActivityClickHandler;

/**
 * The code drawn large, for another device to scan; the toolbar raises the screen brightness and
 * brings it back.
 */
public final class BarcodeImageActivity extends AppCompatActivity {
    /**
     * Intent extra key: Companion.start writes the entity under it and onCreate reads it back with
     * getSerializableExtra.
     */
    public static final String BARCODE_KEY = "BARCODE_KEY";
    public static final Companion Companion = new Companion();
    public static int mode;

    /**
     * Only found views are stored, so an id that resolves to null is looked up again on each call.
     */
    public final HashMap<Integer, View> viewCache = new HashMap<>();
    /**
     * Window brightness as read in onCreate; the platform default of -1 means "follow the user's
     * setting".
     */
    public float originalBrightness;

    public static final class Companion {
        /**
         * The caller's context starts the activity, so a non-activity context would need a
         * new-task flag, which is not added here.
         */
        public void start(Context context, BarcodeEntity barcode) {
            Intent intent = new Intent(context, BarcodeImageActivity.class);
            intent.putExtra(BARCODE_KEY, barcode);
            context.startActivity(intent);
        }
    }

    /**
     * The first call for an id goes through findViewById and later calls hit the map, so repeated
     * lookups in onCreate cost one search each.
     */
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * The code's image, or null when its text can't be drawn in its format.
     */
    public static Bitmap createBitmap(BarcodeEntity barcode) {
        try {
            // Encoding failures (WriterException) and bad inputs such as an unknown
            // error-correction name (IllegalArgumentException from valueOf) both give null, and
            // setImageBitmap(null) leaves the image view empty.
            return SaveBarcodeAsImageActivity.toBitmap(SaveBarcodeAsImageActivity.encode(barcode.text, barcode.format, barcode.errorCorrectionLevel));
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_image);
        originalBrightness = getWindow().getAttributes().screenBrightness;
        // The extra must be present: barcode.text is read a few lines below without a null check.
        BarcodeEntity barcode = (BarcodeEntity) getIntent().getSerializableExtra(BARCODE_KEY);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ActivityClickHandler(this));
        toolbar.setOnMenuItemClickListener(new CallbackDispatcher(this));
        ((ImageView) findCachedViewById(R.id.image_view_barcode)).setImageBitmap(createBitmap(barcode));
        ((TextView) findCachedViewById(R.id.text_view_barcode_text)).setText(barcode.text);
    }
}
