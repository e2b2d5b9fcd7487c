package source;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.github.barteksc.pdfviewer.source.DocumentSource;

import java.io.IOException;

/**
 * A PDF document read from a content or file uri.
 */
public class UriDocumentSource implements DocumentSource {
    public final Uri uri;

    public UriDocumentSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public ParcelFileDescriptor a(Context context) throws IOException {
        return context.getContentResolver().openFileDescriptor(uri, "r");
    }
}
