package io.fenteno.models;

/**
 * A plan of the paywall: its id, its name and the store product it sells.
 */
public class PLYPlan {
    private final String vendorId;
    private final String name;
    private final String storeProductId;

    public PLYPlan(String vendorId, String name, String storeProductId) {
        this.vendorId = vendorId;
        this.name = name;
        this.storeProductId = storeProductId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getName() {
        return name;
    }

    public String getStoreProductId() {
        return storeProductId;
    }
}
