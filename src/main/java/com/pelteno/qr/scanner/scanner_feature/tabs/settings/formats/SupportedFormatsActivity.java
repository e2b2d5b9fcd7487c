/*
 * Builds a list of the thirteen FORMATS, each paired with whether the stored settings select it,
 * and passes both lists to a RecyclerView adapter. The adapter reports each toggle back through
 * onFormatToggled, which writes the new state to the settings. The toolbar's navigation button
 * uses an ActionClickListener bound to this activity.
 */
package com.pelteno.qr.scanner.scanner_feature.tabs.settings.formats;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.pelteno.qr.scanner.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.actions.ActionClickListener;
import app.ads.CameraSettings;
import app.barcode.BarcodeFormatAdapter;

/**
 * Lists the formats the scanner can read, each with a check box that turns it on or off.
 */
public final class SupportedFormatsActivity extends AppCompatActivity implements BarcodeFormatAdapter.FormatListener {
    /**
     * This is the fixed row order of the list. Arrays.asList gives a fixed-size list, so no format
     * can be added or removed at run time.
     */
    public static final List<BarcodeFormat> FORMATS = Arrays.asList(BarcodeFormat.AZTEC, BarcodeFormat.CODABAR,
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.DATA_MATRIX,
            BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.PDF_417,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supported_formats);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new ActionClickListener(this));
        CameraSettings settings = CameraSettings.getInstance(this);
        // selection runs parallel to FORMATS: entry i is the stored state of FORMATS.get(i).
        List<Boolean> selection = new ArrayList<>();
        for (BarcodeFormat format : FORMATS) {
            selection.add(settings.isFormatSelected(format));
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity itself is the adapter's FormatListener, so toggles come back to
        // onFormatToggled.
        recyclerView.setAdapter(new BarcodeFormatAdapter(this, FORMATS, selection));
    }

    @Override
    public void onFormatToggled(BarcodeFormat format, boolean checked) {
        // Each toggle is stored at once; the screen keeps nothing pending.
        CameraSettings.getInstance(this).setFormatSelected(format, checked);
    }
}
