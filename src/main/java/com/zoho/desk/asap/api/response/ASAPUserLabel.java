/*
 * Holds one label record whose four fields are filled through the JsonField annotations from the
 * name, logoUrl, id and preferences keys. The getters and setters read and assign those fields
 * directly, with no checks.
 */
package com.zoho.desk.asap.api.response;

import json.JsonField;

import org.json.JSONObject;

public class ASAPUserLabel {
    @JsonField("name")
    private String name;
    @JsonField("logoUrl")
    private String logoUrl;
    @JsonField("id")
    private String id;
    /**
     * Kept as a raw JSONObject, and the getter returns this same object, so any change a caller
     * makes to it is seen by later readers.
     */
    @JsonField("preferences")
    private JSONObject preferences;

    public String getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public JSONObject getPreferences() {
        return preferences;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreferences(JSONObject preferences) {
        this.preferences = preferences;
    }
}
