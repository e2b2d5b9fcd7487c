package com.zoho.desk.asap.api.response;

/**
 * A comment on a ticket.
 */
public class TicketComment {
    private String id;
    private String content;
    private String commenterId;
    private String commenterName;
    private String commentedTime;
    private String modifiedTime;
    private String direction;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
