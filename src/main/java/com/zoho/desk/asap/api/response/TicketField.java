package com.zoho.desk.asap.api.response;

/**
 * A field of the ticket form.
 */
public class TicketField {
    private String apiName;
    private String displayLabel;
    private String type;
    private int maxLength;
    private boolean isMandatory;

    public String getApiName() {
        return apiName;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public String getType() {
        return type;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public boolean isMandatory() {
        return isMandatory;
    }
}
