/*
 * Shows the purchase-history layout on top of the base activity's billing setup and resume
 * refresh, adding no billing logic of its own.
 */
package com.billing;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelteno.qr.scanner.R;

public class PurchaseHistoryActivity extends BillingEnabledActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_history);
    }

}
