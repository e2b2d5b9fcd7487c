// Stand-in for Play Billing's Purchase (Play Billing is served; the store's billing service behind it is missing here). The stand-in's main code never creates one.
package com.android.billingclient.api;

import java.util.ArrayList;

public final class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final ArrayList<String> skus = new ArrayList<>();
    private final String orderId;
    private final String purchaseToken;
    private final int purchaseState;
    boolean acknowledged;

    Purchase(String sku, String orderId, String purchaseToken, int purchaseState) {
        this.skus.add(sku);
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public ArrayList<String> getSkus() {
        return skus;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public boolean isAutoRenewing() {
        return purchaseState == PurchaseState.PURCHASED;
    }
}
