package com.android.billingclient.api;

/** Test-only way to make the billing stand-in "paid". */
public final class TestPurchases {
    public static void own(String sku) {
        BillingClient.owned.add(new Purchase(sku, "GPA.test-" + sku, "token-" + sku, Purchase.PurchaseState.PURCHASED));
    }

    public static void clear() {
        BillingClient.owned.clear();
    }
}
