package com.zoho.desk.asap.asap_tickets.entities;

/**
 * An entry of a ticket's conversation as stored: a thread or a comment (its "type").
 */
public abstract class TicketConversationEntity {
    public abstract String getContent();

    public abstract String getType();

    public abstract void setType(String type);

    public abstract String getTicketId();

    public abstract void setTicketId(String ticketId);
}
