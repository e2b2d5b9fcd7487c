package model;

/**
 * A file of a bot chat message, as the server sends it.
 */
public class AttachmentInfo {
    public String id;
    public String url;
    public String name;
    public String type;
    public String size;
    public String createdTime;
}
