/*
 * Holds one message of a ticket's conversation as read-only data. No field is ever set in this
 * code, so values arrive only by writing the private fields directly, as Gson does when
 * ZohoDeskAPIImpl reads a JSON answer into a response model.
 */
package com.zoho.desk.asap.api.response;

/**
 * A thread of a ticket: one message of its conversation.
 */
public class TicketThread {
    private String id;
    private String ticketId;
    private String summary;
    private String content;
    private String direction;
    private String channel;
    private String fromEmail;
    /**
     * Kept as the server's text; nothing here parses it into a date or sorts by it.
     */
    private String createdTime;

    public String getId() {
        return id;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public String getDirection() {
        return direction;
    }

    public String getChannel() {
        return channel;
    }

    public String getFromEmail() {
        return fromEmail;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
