/*
 * Lists the QR code types and wires each button to open CreateBarcodeActivity in QR_CODE format
 * with that type's schema and no default text. The cryptocurrency and OTP buttons use
 * QrTypeClickListener instead.
 */
package com.pelteno.qr.scanner.scanner_feature.tabs.create.qr;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;
import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.tabs.create.CreateBarcodeActivity;
import com.pelteno.qr.scanner.scanner_model.schema.BarcodeSchema;

import ui.QrTypeClickListener;

/**
 * Every QR code type; a tap opens its form.
 */
public final class CreateQrCodeAllActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 12;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_qr_code_all);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        // The plain-text button uses OTHER, which the form treats as one free-text field.
        showForm(R.id.button_text, BarcodeSchema.OTHER);
        showForm(R.id.button_url, BarcodeSchema.URL);
        showForm(R.id.button_wifi, BarcodeSchema.WIFI);
        showForm(R.id.button_vcard, BarcodeSchema.VCARD);
        showForm(R.id.button_phone, BarcodeSchema.PHONE);
        showForm(R.id.button_geo, BarcodeSchema.GEO);
        showForm(R.id.button_event, BarcodeSchema.VEVENT);
        showForm(R.id.button_app, BarcodeSchema.APP);
        findViewById(R.id.button_cryptocurrency).setOnClickListener(new QrTypeClickListener(this, 0));
        findViewById(R.id.button_otp).setOnClickListener(new QrTypeClickListener(this, 1));
    }

    public void showForm(int buttonId, BarcodeSchema schema) {
        // Every form opened here uses the QR_CODE format and no prefilled text.
        findViewById(buttonId).setOnClickListener(v -> CreateBarcodeActivity.Companion.start(this, BarcodeFormat.QR_CODE, schema, null));
    }
}
