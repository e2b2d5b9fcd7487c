package barcodecontent;

/**
 * Title and address of a MEBKM: code; either may be null.
 */
public final class BookmarkContent {
    public final String title;
    public final String url;

    public BookmarkContent(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
