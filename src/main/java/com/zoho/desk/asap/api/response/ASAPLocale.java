package com.zoho.desk.asap.api.response;

/**
 * A language the portal offers: its locale code (e.g. "en-US") and display name.
 */
public class ASAPLocale {
    private String locale;
    private String name;

    public String getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }
}
