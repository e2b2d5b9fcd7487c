package com.zoho.desk.asap.common.entities;

/**
 * A search the user made (table SearchHistory): its text, when, and where it was searched.
 */
public class DeskSearchHistoryEntity {
    private int rowId;
    private String value;
    private String time;
    private String type;

    public int getRowId() {
        return rowId;
    }

    public String getValue() {
        return value;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
