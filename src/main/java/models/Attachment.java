package models;

import java.util.Hashtable;

/**
 * The file, rating or transfer details of one chat message, as kept in its META column: a shared
 * file's type, name, size, place and image dimensions, and the operators and the action that a
 * transfer or a rating names.
 */
public class Attachment {
    public String content;
    public String url;
    public String fileId;
    public String blurImage;
    public String thumbnail;
    public String fileName;
    public String filePath;
    public long size;
    public long fileSize;
    public long time;
    public Hashtable dimension;
    public Hashtable sender;
    public Hashtable supportRep;
    public Hashtable target;
    public String action;
    public String comment;
    public String ratingMessage;
    public int rating;
    public boolean hideEmailView;
    public Hashtable data;
    public int type;
    public String label;
    public Hashtable systemInfo;
    public MessageAttachment location;

    /**
     * A file the visitor shares: its MIME type, its url once uploaded, its image dimensions, its
     * size, its name, where it lies on the device and when it was shared.
     */
    public Attachment(String content, String url, Hashtable dimension, long size, String fileName, String filePath, long time) {
        this.content = content;
        // until the file is uploaded, its url is where it lies on the device
        this.url = url != null ? url : filePath;
        this.dimension = dimension;
        this.size = size;
        this.fileSize = size;
        this.fileName = fileName;
        this.filePath = filePath;
        this.time = time;
        data = new Hashtable();
        put("content", content);
        put("url", this.url);
        put("dim", dimension);
        data.put("size", size);
        put("fName", fileName);
        put("path", filePath);
        data.put("time", time);
    }

    /**
     * The details as the server or the META column hands them.
     */
    public Attachment(Hashtable data) {
        this.data = data;
        content = text("content");
        url = text("url");
        fileId = text("fileId");
        blurImage = text("blurimg");
        thumbnail = blurImage;
        fileName = text("fName");
        filePath = text("path");
        size = number("size");
        fileSize = size;
        time = number("time");
        dimension = table("dim");
        sender = table("opruser");
        supportRep = table("userlist");
        target = table("transferdetails");
        action = text("mode");
        comment = text("comment");
        ratingMessage = text("ratingmessage");
        rating = (int) number("rating");
        hideEmailView = Boolean.parseBoolean(text("hideemailview"));
        type = (int) number("type");
        label = text("label");
        systemInfo = table("system_info");
        location = table("location") == null ? null : new MessageAttachment(table("location"));
    }

    private void put(String key, Object value) {
        if (value != null) {
            data.put(key, value);
        }
    }

    private String text(String key) {
        Object value = data.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private long number(String key) {
        Object value = data.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private Hashtable table(String key) {
        Object value = data.get(key);
        return value instanceof Hashtable ? (Hashtable) value : null;
    }
}
