/*
 * Plain holder for one media entry's display name, MIME type and file path.
 */
package app.media;

public final class MediaItem {
    public String displayName;
    public String mimeType;
    public String path;
}
