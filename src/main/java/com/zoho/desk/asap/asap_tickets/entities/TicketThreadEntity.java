package com.zoho.desk.asap.asap_tickets.entities;

/**
 * A stored thread of a ticket (table DeskTicketThread).
 */
public class TicketThreadEntity extends TicketConversationEntity {
    private String summary;
    private boolean isDraft;
    private String createdTime;
    private String responsderId;
    private String channel;
    private String fromEmail;
    private int hasAttachVal;
    private String responderName;
    private String responderURL;
    private boolean isShowing;
    private boolean isLoaded;

    @Override
    public String getTime() {
        return createdTime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isDraft() {
        return isDraft;
    }

    public void setDraft(boolean draft) {
        isDraft = draft;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getResponsderId() {
        return responsderId;
    }

    public void setResponsderId(String responsderId) {
        this.responsderId = responsderId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getFromEmail() {
        return fromEmail;
    }

    public void setFromEmail(String fromEmail) {
        this.fromEmail = fromEmail;
    }

    public int getHasAttachVal() {
        return hasAttachVal;
    }

    public void setHasAttachVal(int hasAttachVal) {
        this.hasAttachVal = hasAttachVal;
    }

    public String getResponderName() {
        return responderName;
    }

    public void setResponderName(String responderName) {
        this.responderName = responderName;
    }

    public String getResponderURL() {
        return responderURL;
    }

    public void setResponderURL(String responderURL) {
        this.responderURL = responderURL;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }
}
