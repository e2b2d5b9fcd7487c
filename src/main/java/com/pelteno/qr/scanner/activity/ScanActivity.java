package com.pelteno.qr.scanner.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelteno.qr.scanner.R;

import app.scanner.ui.QrScannerFragment;

/**
 * Scan screen: hosts the camera scanner, from which the main screen and the scan from an image open.
 */
public class ScanActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // On a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_fragment_container, new QrScannerFragment())
                    .commit();
        }
    }
}
