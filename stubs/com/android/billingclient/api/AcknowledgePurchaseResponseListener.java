// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (Play Billing is served; the store's billing service behind it is missing here).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
