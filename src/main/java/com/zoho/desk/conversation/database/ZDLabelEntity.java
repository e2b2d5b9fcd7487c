package com.zoho.desk.conversation.database;

/**
 * A chat label kept in table ZDLabelEntity: its key and text.
 */
public class ZDLabelEntity {
    public String key = "";
    public String value;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
