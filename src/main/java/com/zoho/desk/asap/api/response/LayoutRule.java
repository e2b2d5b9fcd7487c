package com.zoho.desk.asap.api.response;

/**
 * A layout rule of the ticket form: the fields it shows or makes mandatory when its condition holds.
 */
public class LayoutRule {
    private String id;
    private String name;

    public String getName() {
        return name;
    }
}
