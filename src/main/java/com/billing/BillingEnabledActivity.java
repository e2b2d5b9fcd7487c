/*
 * Base activity for screens that need billing. On create it sets up the billing manager, but only
 * when the store-build resource matches the Play-store resource and billing is enabled. It then
 * either asks the manager for an in-app purchase update or, if the manager is already ready, calls
 * the onBillingAlreadyReady hook. As the billing library's purchase listener, it passes successful
 * and already-owned results to the manager and logs every other response as an analytics event.
 * Each resume requests a subscription update, and the remaining no-op or log-only hooks are
 * overridden by subclasses.
 */
package com.billing;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.billing.BillingEventLogger;
import app.billing.BillingManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.pelteno.qr.scanner.R;

import analytics.AnalyticsTracker;

import java.util.List;

import repository.ChatDataRepository;

public class BillingEnabledActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(BillingEnabledActivity.class.getSimpleName(), "onCreate");
        super.onCreate(savedInstanceState);
        // The two string resources are compared case-insensitively. On any other store build, init
        // is skipped, but the readiness check and update request below still go to the same
        // manager instance.
        if (getResources().getString(R.string.build_for_store).equalsIgnoreCase(getResources().getString(R.string.store_play))) {
            if (BillingManager.isBillingEnabled(this)) {
                BillingManager.getInstance().init(this);
            }
        }
        // onCreate requests the INAPP type while onResume requests SUBS. When the manager is not
        // ready, a fresh launch issues one request of each type, tagged with different source
        // labels.
        if (!BillingManager.getInstance().isReady()) {
            BillingManager.getInstance().updateSubscription(this, BillingClient.SkuType.INAPP, "billing_enabled_oncreate");
        } else {
            onBillingAlreadyReady();
        }

        ChatDataRepository.init(getApplication());
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // An OK result with a null list does not match this branch. It also matches none of the
        // switch cases, so it is logged with the "DEFAULT" suffix.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            BillingManager.getInstance().handlePurchases(this, purchases, false);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            AnalyticsTracker.getInstance().logEvent("event_app_user_cancelled_subscription_flow", null);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Already-owned results go through the same handler with the flag set to true. Here
            // the list is passed even when it is null.
            BillingManager.getInstance().handlePurchases(this, purchases, true);
        } else {
            // Each remaining code is logged as the shared prefix plus the code's name. For
            // example, SERVICE_TIMEOUT is logged under "event_subs_billing_response_code_" with
            // "SERVICE_TIMEOUT" as the suffix.
            switch (billingResult.getResponseCode()) {
                case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                    BillingEventLogger.appendAndLog(new StringBuilder(), "event_subs_billing_response_code_", "SERVICE_TIMEOUT", AnalyticsTracker.getInstance(), null);
                    break;
                case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                    BillingEventLogger.appendAndLog(new StringBuilder(), "event_subs_billing_response_code_", "FEATURE_NOT_SUPPORTED", AnalyticsTracker.getInstance(), null);
                    break;
                case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                    BillingEventLogger.appendAndLog(new StringBuilder(), "event_subs_billing_response_code_", "SERVICE_DISCONNECTED", AnalyticsTracker.getInstance(), null);
                    break;
                case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                    BillingEventLogger.appendAndLog(new StringBuilder(), "event_subs_billing_response_code_", "SERVICE_UNAVAILABLE", AnalyticsTracker.getInstance(), null);
                    break;
                case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                    BillingEventLogger.appendAndLog(new StringBuilder(), "event_subs_billing_response_code_", "BILLING_UNAVAILABLE", AnalyticsTracker.getInstance(), null);
                    break;
                case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                    BillingEventLogger.appendAndLog(new StringBuilder(), "event_subs_billing_response_code_", "ITEM_UNAVAILABLE", AnalyticsTracker.getInstance(), null);
                    break;
                case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                    BillingEventLogger.appendAndLog(new StringBuilder(), "event_subs_billing_response_code_", "DEVELOPER_ERROR", AnalyticsTracker.getInstance(), null);
                    break;
                case BillingClient.BillingResponseCode.ERROR:
                    BillingEventLogger.appendAndLog(new StringBuilder(), "event_subs_billing_response_code_", "ERROR", AnalyticsTracker.getInstance(), null);
                    break;
                case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                    BillingEventLogger.appendAndLog(new StringBuilder(), "event_subs_billing_response_code_", "ITEM_NOT_OWNED", AnalyticsTracker.getInstance(), null);
                    break;
                default:
                    BillingEventLogger.appendAndLog(new StringBuilder(), "event_subs_billing_response_code_", "DEFAULT", AnalyticsTracker.getInstance(), null);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one right after onCreate, so subclasses
        // get a fresh subscription request each time they return to the foreground.
        BillingManager.getInstance().updateSubscription(this, BillingClient.SkuType.SUBS, "billing_enabled_onresume");
    }

    /**
     * Called from onCreate only when the manager was already ready. The default does nothing.
     */
    public void onBillingAlreadyReady() {
    }

    /**
     * Default only logs. Subclasses override it, and SubscriptionDetailsActivity overrides it to
     * do nothing at all.
     */
    public void onSubscriptionInfoAvailable(List<Purchase> allSubscriptionPurchases, String purchaseToken) {
        Log.d(BillingEnabledActivity.class.getSimpleName(), "onSubscriptionInfoAvailable");
    }

    /**
     * Default only logs. Subclasses that fill in prices override it.
     */
    public void onSKUDetailsAvailable() {
        Log.d(BillingEnabledActivity.class.getSimpleName(), "onSKUDetailsAvailable");
    }

    /**
     * Default only logs. Subclasses override it to refresh their views or to finish.
     */
    public void onSubscriptionInfoSaved() {
        Log.d(BillingEnabledActivity.class.getSimpleName(), "onSubscriptionInfoSaved");
    }
}
