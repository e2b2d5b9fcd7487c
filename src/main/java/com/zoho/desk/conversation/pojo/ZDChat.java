/*
 * Holds one chats row as plain fields, which ZDChatDao_Impl binds and reads column by column;
 * actorInfo and attachment are flattened into prefixed columns. Some getters turn a null into an
 * empty string, so messageId, status, zdSentTo, value and errorMessage never read as null even
 * when the field is null. clone makes a deep copy through a Gson round trip.
 */
package com.zoho.desk.conversation.pojo;

import com.google.gson.Gson;

/**
 * One chat message: table chats, keyed by its index in the session and the session id. text,
 * info, externalInfo and layout hold JSON as the server sent it.
 */
public class ZDChat implements Cloneable {
    /**
     * Boxed. bindChat unboxes it for bindLong, so a null set here throws NullPointerException when
     * the chat is inserted, updated or deleted.
     */
    public Long index = 0L;
    public String sessionId = "";
    public String messageId;
    public String createdTime;
    public String message;
    public String type;
    public String direction;
    public String status;
    public String layout;
    public String text;
    public String info;
    public String zdSentTo;
    public String value = "";
    public String errorMessage;
    public boolean isSkipped;
    public boolean isClickable;
    public boolean isRated;
    public boolean showSubmitTicket;
    /**
     * Defaults to -1, and ZDChatDao_Impl writes and reads it back unchanged.
     */
    public int rating = -1;
    public boolean skippable;
    public boolean showConfirmation;
    public boolean submitted;
    public boolean showLoading;
    public String externalInfo;
    public String appId;
    /**
     * Not null by default. attachment starts null and stays null through storage as long as its
     * url and name are null.
     */
    public ZDActorInfo actorInfo = new ZDActorInfo();
    public ZDAttachment attachment;

    public Long getIndex() { return index; }
    public void setIndex(Long index) { this.index = index; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    /**
     * queryMessages passes this result to the layout lookup, so a row whose messageId is NULL
     * looks up layouts whose messageId is '' rather than skipping the lookup.
     */
    public String getMessageId() { return messageId == null ? "" : messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getCreatedTime() { return createdTime; }
    public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDirection() { return direction; }
    public void setDirection(String direction) { this.direction = direction; }
    public String getStatus() { return status == null ? "" : status; }
    public void setStatus(String status) { this.status = status; }
    public String getLayout() { return layout; }
    public void setLayout(String layout) { this.layout = layout; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getInfo() { return info; }
    public void setInfo(String info) { this.info = info; }
    public String getZdSentTo() { return zdSentTo == null ? "" : zdSentTo; }
    public void setZdSentTo(String zdSentTo) { this.zdSentTo = zdSentTo; }
    public String getValue() { return value == null ? "" : value; }
    public void setValue(String value) { this.value = value; }
    public String getErrorMessage() { return errorMessage == null ? "" : errorMessage; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
    public boolean isSkipped() { return isSkipped; }
    public void setSkipped(boolean skipped) { isSkipped = skipped; }
    public boolean isClickable() { return isClickable; }
    public void setClickable(boolean clickable) { isClickable = clickable; }
    public boolean isRated() { return isRated; }
    public void setRated(boolean rated) { isRated = rated; }
    public boolean isShowSubmitTicket() { return showSubmitTicket; }
    public void setShowSubmitTicket(boolean showSubmitTicket) { this.showSubmitTicket = showSubmitTicket; }
    public int getRating() { return rating; }
    public void setRating(int rating) { this.rating = rating; }
    public boolean isSkippable() { return skippable; }
    public void setSkippable(boolean skippable) { this.skippable = skippable; }
    public boolean isShowConfirmation() { return showConfirmation; }
    public void setShowConfirmation(boolean showConfirmation) { this.showConfirmation = showConfirmation; }
    public boolean isSubmitted() { return submitted; }
    public void setSubmitted(boolean submitted) { this.submitted = submitted; }
    public boolean isShowLoading() { return showLoading; }
    public void setShowLoading(boolean showLoading) { this.showLoading = showLoading; }
    public String getExternalInfo() { return externalInfo; }
    public void setExternalInfo(String externalInfo) { this.externalInfo = externalInfo; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public ZDActorInfo getActorInfo() { return actorInfo; }
    public void setActorInfo(ZDActorInfo actorInfo) { this.actorInfo = actorInfo; }
    public ZDAttachment getAttachment() { return attachment; }
    public void setAttachment(ZDAttachment attachment) { this.attachment = attachment; }

    @Override
    public ZDChat clone() throws CloneNotSupportedException {
        super.clone();
        // Gson leaves out null fields by default and builds the copy with the no-argument
        // constructor, so each null field falls back to its initializer. For example, a null
        // actorInfo comes back as an empty ZDActorInfo, and a null value comes back as "".
        Gson gson = new Gson();
        // Nested actorInfo and attachment are rebuilt from JSON, so the copy shares no objects
        // with the original.
        return gson.fromJson(gson.toJson(this), ZDChat.class);
    }
}
