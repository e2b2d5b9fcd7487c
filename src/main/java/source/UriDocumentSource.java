/*
 * Supplies the PDF viewer with a document opened from a uri: createDocument asks the content
 * resolver for a read-only file descriptor and hands it, with the password, to Pdfium.
 */
package source;

import android.content.Context;
import android.net.Uri;

import com.github.barteksc.pdfviewer.source.DocumentSource;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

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
    public PdfDocument createDocument(Context context, PdfiumCore core, String password) throws IOException {
        // A uri that cannot be opened makes openFileDescriptor throw FileNotFoundException, an
        // IOException the caller receives.
        return core.newDocument(context.getContentResolver().openFileDescriptor(uri, "r"), password);
    }
}
