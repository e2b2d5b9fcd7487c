package com.zoho.desk.conversation.pojo;

/**
 * Who wrote a chat message (bot, agent or the user); embedded in the chats table with the
 * actorInfo_ prefix.
 */
public class ZDActorInfo {
    // empty, not null: the chat screen compares a new message's service and id (the user's own row has no writer yet)
    public String name = "";
    public String id = "";
    public String type = "";
    public String service = "";
    public String photoUrl = "";

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getService() { return service; }
    public void setService(String service) { this.service = service; }
    public String getPhotoUrl() { return photoUrl; }
    public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }
}
