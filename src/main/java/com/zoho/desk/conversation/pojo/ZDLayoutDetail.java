package com.zoho.desk.conversation.pojo;

/**
 * One element of a bot message's layout (a button, input, image, card ...): table layout, keyed by
 * id and the message id. content is the element's JSON; value what the user chose or the local
 * file of a medium.
 */
public class ZDLayoutDetail {
    public String id = "";
    public String messageId = "";
    public String type;
    public int rowIndex;
    public String arrangement;
    public String content;
    public String value;
    public boolean isSelected;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getRowIndex() { return rowIndex; }
    public void setRowIndex(int rowIndex) { this.rowIndex = rowIndex; }
    public String getArrangement() { return arrangement; }
    public void setArrangement(String arrangement) { this.arrangement = arrangement; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean selected) { isSelected = selected; }
}
