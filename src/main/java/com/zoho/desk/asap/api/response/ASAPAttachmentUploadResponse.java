package com.zoho.desk.asap.api.response;

/**
 * An uploaded file: its id is sent with a ticket, comment or topic.
 */
public class ASAPAttachmentUploadResponse {
    private String id;
    private String name;
    private String size;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
