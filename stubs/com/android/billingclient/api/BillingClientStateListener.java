// Stand-in for Play Billing's BillingClientStateListener (Play Billing is served; the store's billing service behind it is missing here).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
