/*
 * Click handler that opens PurchaseHistoryActivity from the stored ProActivity.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import com.billing.PurchaseHistoryActivity;
import com.billing.pro.ProActivity;

import app.billing.BillingManager;

import java.util.Objects;

public class PurchaseHistoryClickListener implements View.OnClickListener {

    public final ProActivity activity;

    public PurchaseHistoryClickListener(ProActivity proActivity) {
        this.activity = proActivity;
    }

    @Override
    public void onClick(View v) {
        BillingManager billingManager = BillingManager.getInstance();
        // A null BillingManager instance throws NullPointerException here, before startActivity,
        // so that click opens nothing.
        Objects.requireNonNull(billingManager);
        activity.startActivity(new Intent(activity, PurchaseHistoryActivity.class));
    }
}
