package com.zoho.desk.asap.api.response;

/**
 * A product as the Desk server answers it.
 */
public class Product {
    private String id;
    private String name;

    public String getName() {
        return name;
    }
}
