/*
 * Scans a code from an image the user picks. The image is read off the main thread and shown in
 * the crop view, and the cropped area is decoded with zxing on the computation scheduler.
 * scanResult holds the last decode and is cleared at the start of each new scan. The scan button
 * then saves that result to the database and opens BarcodeActivity. All async work shares one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package com.pelteno.qr.scanner.scanner_feature.tabs.scan.file;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.core.state.ActionAdapter;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.barcode.BarcodeActivity;
import com.pelteno.qr.scanner.usecase.BarcodeDatabase;
import com.pelteno.qr.scanner.usecase.VastControllerRef;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;

import app.ads.CallbackDispatcher;
import app.barcode2.BarcodeEntity;
import consumers.ConsumerAdapter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import scan.file.events.ScanDismissLambda;
import scan.file.events.ScanErrorLambda;
import scan.file.events.ScanFileStartLambda;
import scan.file.events.ScanResultLambda;
import scan.file.events.TouchUpFilter;
import scan.file.events.UpdateScanRecordLambda;

/**
 * Scans a code from an image file: pick the image, rotate it, and save and open the code found in it.
 */
public final class ScanBarcodeFromFileActivity extends AppCompatActivity {
    public static ScanBarcodeFromFileActivity Companion;
    /**
     * Request code for the image picker; onActivityResult ignores every other code.
     */
    public static final int CHOOSE_IMAGE_REQUEST_CODE = 13;

    /**
     * Null while a scan is running or when nothing was found. saveScanResult does nothing while it
     * is null.
     */
    public Result scanResult;
    public final CompositeDisposable disposable = new CompositeDisposable();
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_barcode_from_file);
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_scan_barcode_from_file);
        toolbar.setOnMenuItemClickListener(new ActionAdapter(this));
        toolbar.setNavigationOnClickListener(view -> finish());
        MyCropImageView cropImageView = (MyCropImageView) findCachedViewById(R.id.crop_image_view);
        // Touch events from the crop view go through TouchUpFilter, and those that pass reach
        // ScanFileStartLambda. The subscription is disposed of with the rest.
        disposable.add(cropImageView.touches.filter(new CallbackDispatcher(TouchUpFilter.INSTANCE))
                .subscribe(new ConsumerAdapter(new ScanFileStartLambda(this), 0)));
        findCachedViewById(R.id.button_scan).setOnClickListener(view -> saveScanResult());
        // savedInstanceState is passed on so that recreating the screen does not open the picker
        // again.
        pickImage(CHOOSE_IMAGE_REQUEST_CODE, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.clear();
    }

    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /** Opens the system picker for an image, unless the screen is being restored. */
    public void pickImage(int requestCode, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return;
        }
        // CATEGORY_OPENABLE limits the choice to Uris that openInputStream can read.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CHOOSE_IMAGE_REQUEST_CODE) {
            return;
        }
        // data is null when the picker is cancelled.
        Uri uri = data != null ? data.getData() : null;
        if (resultCode == RESULT_OK && uri != null) {
            // When the pick is cancelled but an image was picked earlier, the current crop stays
            // and the screen remains open.
            showImage(uri);
        } else if (((MyCropImageView) findCachedViewById(R.id.crop_image_view)).getCroppedBitmap() == null) {
            // Nothing was picked and there is no image to scan.
            finish();
        }
    }

    public void showImage(Uri uri) {
        showLoading(true);
        // Reading and decoding the file is blocking I/O, so it runs on the io scheduler. A failure
        // goes to ScanErrorLambda.
        disposable.add(Single.fromCallable(() -> readImage(uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    ((MyCropImageView) findCachedViewById(R.id.crop_image_view)).setImageBitmap(bitmap);
                    // The new image is scanned at once, without waiting for a touch on the crop
                    // frame.
                    scanCroppedImage();
                }, new ConsumerAdapter(new ScanErrorLambda(this), 1)));
    }

    public Bitmap readImage(Uri uri) throws IOException {
        // openInputStream may throw FileNotFoundException, a subclass of IOException, so it
        // reaches the same error path. The stream is closed after decoding.
        try (InputStream input = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            // decodeStream returns null for data it cannot decode as an image.
            if (bitmap == null) {
                throw new IOException("Not an image: " + uri);
            }
            return bitmap;
        }
    }

    public void onImageTouched() {
        scanCroppedImage();
    }

    /** Scans the part of the image inside the crop frame; the scan button is on only while a code is found. */
    public void scanCroppedImage() {
        Bitmap bitmap = ((MyCropImageView) findCachedViewById(R.id.crop_image_view)).getCroppedBitmap();
        // No image has been loaded yet, so there is nothing to scan.
        if (bitmap == null) {
            return;
        }
        // The old result is dropped and the button disabled before the new decode, so the button
        // never saves a result that belongs to a different crop.
        scanResult = null;
        ((Button) findCachedViewById(R.id.button_scan)).setEnabled(false);
        showLoading(true);
        // zxing decoding is CPU-bound, so it runs on the computation scheduler. The result and
        // error consumers run on the main thread.
        disposable.add(Single.fromCallable(() -> decode(bitmap))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerAdapter(new ScanResultLambda(this), 2), new ConsumerAdapter(new ScanDismissLambda(this), 3)));
    }

    public static Result decode(Bitmap bitmap) throws NotFoundException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel: a 1000 x 1000 crop needs 1,000,000 ints, about 4 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        // TRY_HARDER trades speed for accuracy. MultiFormatReader throws NotFoundException when no
        // supported code is found.
        return new MultiFormatReader().decode(image, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
    }

    public void saveScanResult() {
        if (scanResult == null) {
            return;
        }
        // The zxing Result is converted to the entity that the database stores.
        BarcodeEntity barcode = VastControllerRef.INSTANCE.toBarcode(scanResult);
        showLoading(true);
        disposable.add(BarcodeDatabase.getInstance(this).getBarcodeDao().save(barcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerAdapter(new UpdateScanRecordLambda(this, barcode), 4), new ConsumerAdapter(new ScanErrorLambda(this), 5)));
    }

    public void showBarcode(BarcodeEntity barcode) {
        showLoading(false);
        // false is passed here, while CreateBarcodeActivity passes true for codes it creates. The
        // scan screen then closes.
        BarcodeActivity.Companion.start(this, barcode, false);
        finish();
    }

    public void showLoading(boolean isLoading) {
        findCachedViewById(R.id.progress_bar_loading).setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the button's space in the layout while the progress bar shows.
        findCachedViewById(R.id.button_scan).setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }
}
