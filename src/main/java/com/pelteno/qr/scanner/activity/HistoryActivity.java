/*
 * Shows the history layout and puts BarcodeHistoryFragment into its container.
 */
package com.pelteno.qr.scanner.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelteno.qr.scanner.R;

import barcode.history.ui.BarcodeHistoryFragment;

/**
 * Home tile "History": hosts the saved codes screen.
 */
public class HistoryActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Skipped on recreation, because the fragment manager brings back the existing fragment
        // with its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_fragment_container, new BarcodeHistoryFragment())
                    .commit();
        }
    }
}
