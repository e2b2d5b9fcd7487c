package com.zoho.desk.asap.api.response;

/**
 * An attachment: its id, file name, size in bytes and download address.
 */
public class ASAPAttachment {
    private String id;
    private String name;
    private String size;
    private String href;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getHref() {
        return href;
    }
}
