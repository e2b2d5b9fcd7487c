/*
 * Setup listener used when querySkuDetails finds no connection. Once the new client reports OK it
 * marks the manager ready, repeats the same SKU query, and checks owned in-app purchases to set
 * the one-time flag. Because isReady is set first, the repeated querySkuDetails call takes its
 * request branch instead of reconnecting again. Other setup outcomes only log, and a disconnect
 * clears the flag.
 */
package app.billing;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.billing.BillingEnabledActivity;

import analytics.AnalyticsTracker;
import reporting.ErrorReporter;

import java.util.List;

public class SkuDetailsSetupListener implements BillingClientStateListener {
    private static final String TAG = "c";

    /**
     * These fields hold the original request so it can be replayed unchanged after setup.
     */
    public final BillingManager manager;
    public final BillingEnabledActivity activity;
    public final String skuType;
    public final List skus;

    public SkuDetailsSetupListener(BillingManager manager, BillingEnabledActivity activity, String skuType, List skus) {
        this.manager = manager;
        this.activity = activity;
        this.skuType = skuType;
        this.skus = skus;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.d(TAG, "onBillingSetupFinished");
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d(TAG, "initialized");
            // Must come before the replay, or querySkuDetails would see no connection and start
            // yet another one.
            manager.isReady = true;

            manager.querySkuDetails(activity, skuType, skus);

            try {
                // Uses manager.billingClient, which is the client this listener was attached to
                // unless another reconnect has replaced it since.
                manager.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(),
                        new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {

                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    if (!list.isEmpty()) {
                                        // Any non-empty OK result sets esign_one_time, without
                                        // checking skus.
                                        BillingManager.saveOneTimePurchase(manager);
                                    }
                                }
                            }
                        });
            } catch (Exception e) {
                ErrorReporter.getInstance().log(e.getMessage());
            }
        } else if (BillingClient.BillingResponseCode.USER_CANCELED == billingResult.getResponseCode()) {
            AnalyticsTracker.getInstance().logEvent("event_app_user_cancelled_subscription_flow", null);
        } else {
            Log.d(TAG, "status = " + billingResult.getDebugMessage());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "disconnected");
        // After this, isReady() is false and the next manager call builds a new client.
        manager.isReady = false;
    }
}
