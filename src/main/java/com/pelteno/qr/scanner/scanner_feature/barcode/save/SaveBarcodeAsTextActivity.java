/*
 * Writes the passed barcode to a CSV or JSON file, chosen by the spinner, using the matching save
 * action built on SaveBarcodeUseCase. The save runs once storage request 101 is fully granted.
 * Work starts on the io scheduler and results are handled on the main thread. A success shows a
 * toast and closes the screen, and a failure goes to SaveTextErrorHandler. onDestroy clears the
 * pending save.
 */
package com.pelteno.qr.scanner.scanner_feature.barcode.save;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.usecase.SaveBarcodeUseCase;

import app.actions.ActionClickListener;
import app.barcode2.BarcodeEntity;
import barcode.action.SaveCsvAction;
import barcode.action.SaveJsonAction;
import barcode.action.SaveTextErrorHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Saves one code as a CSV or JSON file into Downloads, after the storage permission (request 101).
 */
public final class SaveBarcodeAsTextActivity extends AppCompatActivity {
    public static final String BARCODE_KEY = "BARCODE_KEY";
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final Companion Companion = new Companion();
    public final CompositeDisposable disposable = new CompositeDisposable();
    public BarcodeEntity barcode;

    public static final class Companion {
        public void start(Context context, BarcodeEntity barcode) {
            Intent intent = new Intent(context, SaveBarcodeAsTextActivity.class);
            intent.putExtra(BARCODE_KEY, barcode);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_barcode_as_text);
        barcode = (BarcodeEntity) getIntent().getSerializableExtra(BARCODE_KEY);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        findViewById(R.id.button_save).setOnClickListener(new ActionClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 101 leads to a save, and any non-zero (denied) result cancels it.
        if (requestCode != 101) {
            return;
        }
        for (int result : grantResults) {
            if (result != 0) {
                return;
            }
        }
        saveBarcode();
    }

    public void saveBarcode() {
        showFullscreenProgressBar(true);
        // Position 1 selects JSON; every other position writes CSV.
        boolean json = ((Spinner) findViewById(R.id.spinner_save_as)).getSelectedItemPosition() == 1;
        io.reactivex.Completable save = json
                ? new SaveJsonAction(SaveBarcodeUseCase.INSTANCE).invoke(this, barcode)
                : new SaveCsvAction(SaveBarcodeUseCase.INSTANCE).invoke(this, barcode);
        // Work done when the Completable is subscribed runs on io; the progress bar is hidden and
        // the activity finished on the main thread.
        disposable.add(save.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            showFullscreenProgressBar(false);
            Toast.makeText(this, R.string.activity_save_barcode_as_text_saved, Toast.LENGTH_LONG).show();
            finish();
        }, error -> new SaveTextErrorHandler(this).invoke(error)));
    }

    public void showFullscreenProgressBar(boolean show) {
        findViewById(R.id.progress_bar_loading).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes a save still in flight so its callbacks do not touch a destroyed activity.
        disposable.clear();
    }
}
