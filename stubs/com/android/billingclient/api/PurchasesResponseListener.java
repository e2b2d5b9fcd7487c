// Stand-in for Play Billing's PurchasesResponseListener (Play Billing is served; the store's billing service behind it is missing here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
