/*
 * Mirrors one DeskTicketThread row so that Gson can fill it from the column-to-field renaming done
 * in DeskTicketsDatabase.read. It is the thread kind of TicketConversationEntity, which
 * DeskTicketsDatabase.g sorts into the thread table. Several field names differ from their column
 * names, so renaming a field means changing that renaming too.
 */
package com.zoho.desk.asap.asap_tickets.entities;

/**
 * A thread of a ticket (a message in its conversation) as kept on the device (table DeskTicketThread); loaded is set
 * once its full content is kept.
 */
public class TicketThreadEntity extends TicketConversationEntity {
    /**
     * Filled from the _id column, which read renames to rowId.
     */
    private int rowId;
    /**
     * Filled from the threadId column, which is UNIQUE in the table.
     */
    private String id;
    private String summary;
    /**
     * Stored in column isDraft as 0 or 1; read drops the is prefix because this field is boolean,
     * so 1 becomes true.
     */
    private boolean draft;
    private String createdTime;
    private String direction;
    private String responsderId;
    private String channel;
    private String content;
    private String ticketId;
    private String fromEmail;
    /**
     * Kept as an int from column hasAttach; since the field is not boolean, read hands Gson the
     * raw number.
     */
    private int hasAttachVal;
    private String responderName;
    /**
     * Filled from column responderPhotoURL.
     */
    private String responderURL;
    /**
     * Set to "thread" by DeskTicketsDatabase.g before storing.
     */
    private String type;
    /**
     * Filled from column attachment; the text is kept as stored and not parsed here.
     */
    private String attachmentsString;
    /**
     * Stored in column isShowing and read back as a boolean in the same way as draft.
     */
    private boolean showing;
    /**
     * saveThread sets it true, while threads stored by g keep whatever value the caller gave.
     */
    private boolean loaded;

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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isDraft() {
        return draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAttachmentsString() {
        return attachmentsString;
    }

    public void setAttachmentsString(String attachmentsString) {
        this.attachmentsString = attachmentsString;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
