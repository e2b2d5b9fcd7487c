package com.zoho.desk.asap.api.response;

/**
 * A department of the portal.
 */
public class Department {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
