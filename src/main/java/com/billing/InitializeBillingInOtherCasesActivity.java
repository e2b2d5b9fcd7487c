/*
 * Short-lived screen that brings billing up and then closes itself. It shows a "Billing
 * initialized" toast and finishes, either as soon as the base finds billing already ready or once
 * subscription info has been saved.
 */
package com.billing;

import android.os.Bundle;
import android.widget.Toast;

import com.pelteno.qr.scanner.R;

public class InitializeBillingInOtherCasesActivity extends BillingEnabledActivity {

    @Override
    public void onSubscriptionInfoSaved() {
        super.onSubscriptionInfoSaved();
        Toast.makeText(InitializeBillingInOtherCasesActivity.this, "Billing initialized", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initialize_billing_in_other_cases);
    }

    @Override
    public void onSKUDetailsAvailable() {
        super.onSKUDetailsAvailable();
    }

    @Override
    public void onBillingAlreadyReady() {
        Toast.makeText(InitializeBillingInOtherCasesActivity.this, "Billing initialized", Toast.LENGTH_SHORT).show();
        finish();
    }
}
