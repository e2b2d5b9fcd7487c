package com.zoho.desk.asap.api.response;

/**
 * A thread (a message) of a ticket.
 */
public class TicketThread {
    private String id;
    private String summary;
    private String content;
    private String direction;
    private String channel;
    private String createdTime;
    private String fromEmail;
    private String responderName;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
