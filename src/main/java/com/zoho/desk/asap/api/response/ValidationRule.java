package com.zoho.desk.asap.api.response;

/**
 * A ticket form's validation rule as the Desk server answers it.
 */
public class ValidationRule {
    private String id;
    private String name;
}
