/*
 * Native-layout subscription screen. On create it shows a cancelable "fetching prices" dialog and
 * asks the billing manager to query details for its subscription SKUs. An overflow popup offers
 * contact, restore, manage-subscription and purchase-history actions. The base activity's hooks
 * are overridden to add logging, and once subscription info is saved the premium cards are
 * refreshed on the UI thread.
 */
package com.billing;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.billing.BillingManager;
import app.billing.PremiumCardsUpdater;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.utils.AppConstants;
import com.pelteno.qr.scanner.R;

import java.util.List;

import app.toast.ToastBuilder;

public class FeatureExplainerBillingActivityNative extends BillingEnabledActivity implements PopupMenu.OnMenuItemClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Stays null if creating the dialog throws. Cancelling the dialog, for example with the back
     * key, finishes the activity.
     */
    public ProgressDialog progressDialog = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_explainer_native);

        findViewById(R.id.billing_options).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });

        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The dialog is wrapped in a try/catch so that a failure to show it still lets the SKU
        // query below run.
        try {
            progressDialog = ProgressDialog.show(FeatureExplainerBillingActivityNative.this, "Fetching the prices -", "Loading. Please wait...", true);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            progressDialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Queries details for the manager's subscription SKU list, using this activity as the
        // caller.
        BillingManager.getInstance().querySkuDetails(this, BillingClient.SkuType.SUBS, BillingManager.getInstance().getSubscriptionSkus());
    }

    /**
     * The popup is anchored to the tapped view and built from the actions_billing menu. Its clicks
     * are routed to onMenuItemClick.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.actions_billing, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Items are dispatched by id, and ids not listed here do nothing.
        int itemId = item.getItemId();
        if (itemId == R.id.action_contact_us) {
            // The subject is built from the app's short name, giving the form "[name] : Support
            // for Pro Version".
            AppConstants.sendEmail(FeatureExplainerBillingActivityNative.this, getResources().getString(R.string.email_feedback)
                    , "[" + getResources().getString(R.string.app_short_name) + "] : Support for Pro Version",
                    "Dear Developers,....");
        } else if (itemId == R.id.action_restore_purchase) {
            ToastBuilder.makeToast(getApplicationContext(), "Restoring purchases...").show();
            // Restore is just another SUBS update request, tagged so its source can be told apart
            // from the resume requests.
            BillingManager.getInstance().updateSubscription(FeatureExplainerBillingActivityNative.this, BillingClient.SkuType.SUBS, "feature_explainer_billing_activity_native_restore_click");
        } else if (itemId == R.id.action_manage_subscription) {
            Intent subscriptionDetailsIntent = new Intent(FeatureExplainerBillingActivityNative.this, SubscriptionDetailsActivity.class);
            startActivity(subscriptionDetailsIntent);
        } else if (itemId == R.id.action_purchase_history) {
            BillingManager.getInstance();
            Intent purchaseHistoryIntent = new Intent(FeatureExplainerBillingActivityNative.this, PurchaseHistoryActivity.class);
            startActivity(purchaseHistoryIntent);
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }

    @Override
    public void onSubscriptionInfoSaved() {
        Log.d(FeatureExplainerBillingActivityNative.class.getSimpleName(), "onSubscriptionInfoSaved");
        super.onSubscriptionInfoSaved();
        Log.d(FeatureExplainerBillingActivityNative.class.getSimpleName(), "refreshButtons");
        // runOnUiThread runs the updater immediately when already on the main thread and posts it
        // otherwise, so the cards are only touched on the UI thread.
        runOnUiThread(new PremiumCardsUpdater(this));
    }

    @Override
    public void onSKUDetailsAvailable() {
        Log.d(FeatureExplainerBillingActivityNative.class.getSimpleName(), "onSKUDetailsAvailable");
        super.onSKUDetailsAvailable();
        Log.d(FeatureExplainerBillingActivityNative.class.getSimpleName(), "populatePricingInfo");
        BillingManager.getInstance();
        throw new NullPointerException();
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        Log.d(FeatureExplainerBillingActivityNative.class.getSimpleName(), "onPurchasesUpdated");
        // Logs first, then relies on the base class to route the result to the manager or to
        // analytics.
        super.onPurchasesUpdated(billingResult, purchases);
    }

    @Override
    public void onSubscriptionInfoAvailable(List<Purchase> allSubscriptionPurchases, String purchaseToken) {
        Log.d(FeatureExplainerBillingActivityNative.class.getSimpleName(), "onSubscriptionInfoAvailable");
        super.onSubscriptionInfoAvailable(allSubscriptionPurchases, purchaseToken);

    }

    @Override
    public void onResume() {
        Log.d(FeatureExplainerBillingActivityNative.class.getSimpleName(), "onResume");
        // The base onResume also requests a SUBS update, so each resume of this screen issues two
        // requests with different tags, this one first.
        BillingManager.getInstance().updateSubscription(this, BillingClient.SkuType.SUBS, "feature_explainer_billing_activity_native_onresume");
        super.onResume();
    }
}
