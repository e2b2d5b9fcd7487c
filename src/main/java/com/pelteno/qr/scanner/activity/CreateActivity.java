/*
 * Sets up the create screen: it shows its layout, makes the toolbar's navigation button finish the
 * activity, and puts BarcodeCreateFragment in the container.
 */
package com.pelteno.qr.scanner.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelteno.qr.scanner.R;

import create.BarcodeCreateFragment;

/**
 * Home tile "Create": hosts the code creation screen.
 */
public class CreateActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it would throw away its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new BarcodeCreateFragment()).commit();
        }
    }
}
