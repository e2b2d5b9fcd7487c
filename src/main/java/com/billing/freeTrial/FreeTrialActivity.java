package com.billing.freeTrial;

import android.content.Intent;
import android.os.Bundle;

import com.billing.BillingEnabledActivity;
import com.billing.pro.SubscriptionPlan;
import com.pelteno.qr.scanner.R;

import purchase.PurchaseFlow;

public class FreeTrialActivity extends BillingEnabledActivity {
    public static final int FLAGS_NONE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_trial);
        if (PurchaseFlow.instance == null) {
            finish();
        }
    }

    public void handleRedirect() {
        PurchaseFlow flow = PurchaseFlow.instance;
        if (flow != null && "redirect_to_subscription_plan".equals(flow.action)) {
            Intent intent = new Intent(this, SubscriptionPlan.class);
            intent.putExtra("pro_opened_from", flow.openedFrom);
            startActivity(intent);
        }
        setResult(RESULT_OK);
        finish();
    }
}
