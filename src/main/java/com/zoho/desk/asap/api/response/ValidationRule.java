package com.zoho.desk.asap.api.response;

/**
 * A ticket form's validation rule: the field it checks, its condition and the message shown when the condition fails.
 */
public class ValidationRule {
    private String id;
    private String fieldName;
    private String condition;
    private String errorMessage;

    public String getFieldName() {
        return fieldName;
    }
}
