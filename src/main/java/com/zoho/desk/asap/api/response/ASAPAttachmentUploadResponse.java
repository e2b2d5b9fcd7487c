package com.zoho.desk.asap.api.response;

/**
 * An uploaded attachment: the id to send with a topic, a comment or a ticket.
 */
public class ASAPAttachmentUploadResponse {
    private String id;
    private String name;
    private String size;

    public String getId() {
        return id;
    }
}
