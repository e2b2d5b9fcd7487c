package com.zoho.desk.asap.asap_tickets.entities;

/**
 * An entry of a ticket's conversation as stored: a thread or a comment (its "type").
 */
public abstract class TicketConversationEntity {
    private int rowId;
    private String id;
    private String content;
    private String direction;
    private String type;
    private String ticketId;
    private String attachmentsString;

    /**
     * When the entry was written, for the conversation's order.
     */
    public abstract String getTime();

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getAttachmentsString() {
        return attachmentsString;
    }

    public void setAttachmentsString(String attachmentsString) {
        this.attachmentsString = attachmentsString;
    }
}
