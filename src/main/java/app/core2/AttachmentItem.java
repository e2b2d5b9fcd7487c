/*
 * Plain data holder for one attachment: its ids, name, remote and preview URLs, local path,
 * extension, MIME type, size in bytes and a details object, all set by the constructor and kept in
 * public fields.
 */
package app.core2;

import clientactions.ActionCountdownTimer;

public class AttachmentItem {
    public String id, name, previewUrl, url, extension, mimeType;
    public String localPath;
    public long sizeBytes;
    public ActionCountdownTimer details;

    public AttachmentItem(String id, String name, String url, String previewUrl, String localPath, boolean isImage, String extension, String mimeType, long sizeBytes, ActionCountdownTimer details) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.previewUrl = previewUrl;
        this.localPath = localPath;
        this.extension = extension;
        this.mimeType = mimeType;
        this.sizeBytes = sizeBytes;
        this.details = details;
    }
}
