// Stand-in for Play Billing's SkuDetails (Play Billing is served; the store's billing service behind it is missing here): one product of the stand-in's catalogue.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String sku;
    private final String type;
    private final String title;
    private final String price;
    private final long priceAmountMicros;

    SkuDetails(String sku, String type, String title, String price, long priceAmountMicros) {
        this.sku = sku;
        this.type = type;
        this.title = title;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return "USD";
    }
}
