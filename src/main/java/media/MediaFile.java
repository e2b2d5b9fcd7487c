package media;

/**
 * A VAST ad's media file, as MediaFileInfo holds it.
 */
public final class MediaFile {
}
