package com.zoho.desk.asap.api.response;

/**
 * A field of a department's ticket form: its API name, label, type, whether it must be filled, its longest value.
 */
public class TicketField {
    private String id;
    private String apiName;
    private String displayLabel;
    private String type;
    private boolean isMandatory;
    private int maxLength;

    public String getApiName() {
        return apiName;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public String getType() {
        return type;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public int getMaxLength() {
        return maxLength;
    }
}
