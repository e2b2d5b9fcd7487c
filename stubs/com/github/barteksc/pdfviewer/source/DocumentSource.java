// Stand-in for the PDF view library's document source (the library is not served).
package com.github.barteksc.pdfviewer.source;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public interface DocumentSource {
    /** Opens the document for reading. */
    ParcelFileDescriptor a(Context context) throws IOException;
}
