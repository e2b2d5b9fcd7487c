package com.zoho.desk.asap.api.response;

/**
 * A product a ticket may be about.
 */
public class Product {
    private String id;
    private String productName;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }
}
