package com.zoho.desk.asap.asap_tickets.entities;

/**
 * A stored comment of a ticket (table DeskTicketComment).
 */
public class TicketCommentEntity extends TicketConversationEntity {
    private String commenterId;
    private String commentedTime;
    private String modifiedTime;
    private String commenterName;
    private String commenterPhotoURL;

    @Override
    public String getTime() {
        return commentedTime;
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

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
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
}
