// Stand-in for Play Billing's SkuDetailsResponseListener (Play Billing is served; the store's billing service behind it is missing here).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails);
}
