package com.zoho.desk.asap.api.response;

/**
 * A comment on a ticket; its fields carry the names of TicketCommentEntity's, which is read from it.
 */
public class TicketComment {
    private String id;
    private String content;
    private String commenterId;
    private String commenterName;
    private String commentedTime;
    private String direction;
}
