package com.zoho.desk.conversation.pojo;

/**
 * A file sent with a chat message; embedded in the chats table with the attachment_ prefix. url is
 * the server's address, or the local path once the file is uploaded or downloaded.
 */
public class ZDAttachment {
    public String name;
    public String size;
    public String type;
    public String createdTime;
    public String id;
    public String url;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getCreatedTime() { return createdTime; }
    public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
