/*
 * Encodes the passed barcode with zxing into a BitMatrix, then writes it either as a PNG bitmap or
 * as SVG text through the save actions. The spinner picks the format. Encoding, conversion and
 * saving run on the io scheduler, and the result is handled on the main thread. Saving starts from
 * onRequestPermissionsResult once request 101 is fully granted. The static encode, toBitmap and
 * toSvg helpers are also used by BarcodeImageActivity.
 */
package com.pelteno.qr.scanner.scanner_feature.barcode.save;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.pelteno.qr.scanner.R;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

import app.actions.ButtonClickListener;
import app.barcode2.BarcodeEntity;
import app.listeners.ActivityClickHandler;
import barcode.action.SaveImageErrorHandler;
import barcode.action.SaveImageFromTextAction;
import barcode.action.SaveImageToBitmapAction;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Saves one code's picture as PNG or SVG into Pictures, after the storage permission (request 101).
 */
public final class SaveBarcodeAsImageActivity extends AppCompatActivity {
    public static final String BARCODE_KEY = "BARCODE_KEY";
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final Companion Companion = new Companion();
    /**
     * Holds the running save; onDestroy clears it so a late result does not reach a destroyed
     * activity.
     */
    public final CompositeDisposable disposable = new CompositeDisposable();
    public BarcodeEntity barcode;

    public static final class Companion {
        public void start(Context context, BarcodeEntity barcode) {
            Intent intent = new Intent(context, SaveBarcodeAsImageActivity.class);
            intent.putExtra(BARCODE_KEY, barcode);
            context.startActivity(intent);
        }
    }

    public BarcodeEntity getBarcode() {
        return barcode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_barcode_as_image);
        barcode = (BarcodeEntity) getIntent().getSerializableExtra(BARCODE_KEY);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new ActivityClickHandler(this));
        findViewById(R.id.button_save).setOnClickListener(new ButtonClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results of any other request code are ignored.
        if (requestCode != 101) {
            return;
        }
        // 0 is PackageManager.PERMISSION_GRANTED, so any denial stops here; an empty result array
        // passes the loop and goes on to save.
        for (int result : grantResults) {
            if (result != 0) {
                return;
            }
        }
        saveBarcode();
    }

    public void saveBarcode() {
        showFullscreenProgressBar(true);
        // Position 1 selects SVG; every other position saves a PNG.
        boolean svg = ((Spinner) findViewById(R.id.spinner_save_as)).getSelectedItemPosition() == 1;
        // fromCallable defers encoding until subscription, so it runs on the io thread and a
        // WriterException arrives as onError.
        Single<BitMatrix> matrix = Single.fromCallable(() -> encode(barcode.text, barcode.format, barcode.errorCorrectionLevel));
        io.reactivex.Completable save = svg
                ? matrix.flatMapCompletable(m -> new SaveImageFromTextAction(this).invoke(toSvg(m)))
                : matrix.flatMapCompletable(m -> new SaveImageToBitmapAction(this).invoke(toBitmap(m)));
        // Work runs on io and results arrive on the main thread, where the toast and finish happen
        // on success; errors go to SaveImageErrorHandler.
        disposable.add(save.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            showFullscreenProgressBar(false);
            Toast.makeText(this, R.string.activity_save_barcode_as_image_saved, Toast.LENGTH_LONG).show();
            finish();
        }, error -> new SaveImageErrorHandler(this).invoke(error)));
    }

    public void showFullscreenProgressBar(boolean show) {
        findViewById(R.id.progress_bar_loading).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.clear();
    }

    public static File pictures() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /** The code drawn by zxing; 2D codes are square, 1D codes twice as wide as high. */
    public static BitMatrix encode(String text, BarcodeFormat format, String errorCorrectionLevel) throws WriterException {
        // UTF-8 lets non-ASCII text be encoded, and a margin of 2 sets the quiet zone around the
        // code.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 2);
        // Error correction applies only to QR; valueOf accepts L, M, Q or H and throws
        // IllegalArgumentException for any other name.
        if (errorCorrectionLevel != null && format == BarcodeFormat.QR_CODE) {
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(errorCorrectionLevel));
        }
        boolean square = format == BarcodeFormat.QR_CODE || format == BarcodeFormat.AZTEC || format == BarcodeFormat.DATA_MATRIX;
        // Requested size is 400×400 for QR, Aztec and Data Matrix, and 400×200 for every other
        // format.
        return new MultiFormatWriter().encode(text, format, 400, square ? 400 : 200, hints);
    }

    public static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Pixels are stored row by row, so with width 400 the point (x=5, y=2) lands at index
        // 2*400+5 = 805.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static String toSvg(BitMatrix matrix) {
        // The SVG is sized to the matrix, so one SVG unit equals one matrix cell, and it starts
        // with a white full-size background.
        StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + matrix.getWidth() + "\" height=\"" + matrix.getHeight() + "\">"
                + "<rect width=\"100%\" height=\"100%\" fill=\"#FFFFFF\"/><path fill=\"#000000\" d=\"");
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    // Each dark cell becomes a closed 1×1 square subpath; the cell (3,7) adds
                    // "M3,7h1v1h-1z".
                    svg.append('M').append(x).append(',').append(y).append("h1v1h-1z");
                }
            }
        }
        // Closes the path's d attribute and the svg element.
        return svg.append("\"/></svg>").toString();
    }
}
