package models;

/**
 * One image of a chat in the image viewer: the file it was sent as, the time it is kept under and
 * its full size.
 */
public class ImageItem {
    public String msgId;
    public String fileName;
    public long timestamp;
    public long size;

    public ImageItem(String msgId, String fileName, long timestamp, long size) {
        this.msgId = msgId;
        this.fileName = fileName;
        this.timestamp = timestamp;
        this.size = size;
    }
}
