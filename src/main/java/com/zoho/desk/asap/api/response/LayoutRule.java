package com.zoho.desk.asap.api.response;

/**
 * A ticket form's layout rule as the Desk server answers it.
 */
public class LayoutRule {
    private String id;
    private String name;
}
