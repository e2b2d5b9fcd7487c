// Stand-in for Play Billing's PurchasesUpdatedListener (Play Billing is served; the store's billing service behind it is missing here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
