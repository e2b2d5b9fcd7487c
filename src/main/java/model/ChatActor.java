package model;

/**
 * Who wrote a bot chat message, as the server sends it.
 */
public class ChatActor {
    public String id;
    public String name;
    public String type;
    public String service;
    public String photoUrl;
}
