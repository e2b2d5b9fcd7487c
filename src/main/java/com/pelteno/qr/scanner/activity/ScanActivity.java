package com.pelteno.qr.scanner.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelteno.qr.scanner.R;

/**
 * Scan screen: its layout hosts the camera scanner (app.scanner.ui.QrScannerFragment), from which
 * the main screen and the scan from an image open.
 */
public class ScanActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
    }
}
