package com.zoho.desk.asap.api.response;

/**
 * A ticket form's layout rule: the field whose value shows or hides other fields.
 */
public class LayoutRule {
    private String id;
    private String fieldName;
    private String condition;

    public String getFieldName() {
        return fieldName;
    }
}
