/*
 * A mutable holder for one ticket comment kept on the device, with a getter and a setter per field
 * and no logic. Being a TicketConversationEntity, it can be passed wherever that type is expected.
 * Nothing here checks or converts values, so ids, times and the attachments text are stored
 * exactly as set.
 */
package com.zoho.desk.asap.asap_tickets.entities;

/**
 * A comment on a ticket as kept on the device (table DeskTicketComment).
 */
public class TicketCommentEntity extends TicketConversationEntity {
    /**
     * An int key for the stored row, separate from the server's text id.
     */
    private int rowId;
    private String id;
    private String content;
    private String commenterId;
    /**
     * Times are kept as the text received; nothing here parses, compares or orders them.
     */
    private String commentedTime;
    private String direction;
    private String modifiedTime;
    private String type;
    private String ticketId;
    private String commenterName;
    private String commenterPhotoURL;
    /**
     * Attachments are held as one string rather than a list, so whoever reads them has to parse
     * that string.
     */
    private String attachmentsString;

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

    public String getCommenterId() {
        return commenterId;
    }

    public void setCommenterId(String commenterId) {
        this.commenterId = commenterId;
    }

    public String getCommentedTime() {
        return commentedTime;
    }

    public void setCommentedTime(String commentedTime) {
        this.commentedTime = commentedTime;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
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

    public String getCommenterName() {
        return commenterName;
    }

    public void setCommenterName(String commenterName) {
        this.commenterName = commenterName;
    }

    public String getCommenterPhotoURL() {
        return commenterPhotoURL;
    }

    public void setCommenterPhotoURL(String commenterPhotoURL) {
        this.commenterPhotoURL = commenterPhotoURL;
    }

    public String getAttachmentsString() {
        return attachmentsString;
    }

    public void setAttachmentsString(String attachmentsString) {
        this.attachmentsString = attachmentsString;
    }
}
