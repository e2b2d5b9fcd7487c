/*
 * Opens the system document picker as soon as the activity starts and renders the chosen PDF in
 * pdfView. onCreate sends the picker intent through a chooser with filePickRequestCode, and
 * onActivityResult matches that code before it builds and loads a PDFView configuration from the
 * returned URI.
 */
package com.pelteno.qr.scanner.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.pelteno.qr.scanner.R;

import java.io.File;

import source.UriDocumentSource;

public class PdfActivity extends AppCompatActivity {
    public PDFView pdfView;
    /**
     * Links the picker launch in onCreate to the check in onActivityResult; both sides read this
     * field.
     */
    public int filePickRequestCode = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // -1 is Activity.RESULT_OK; a cancelled pick or another request code skips loading and
        // only reaches super.
        if (requestCode == this.filePickRequestCode && resultCode == -1 && data != null) {
            Uri uri = data.getData();
            // The File built from the URI string is used only in the log lines; the document
            // itself is read through UriDocumentSource.
            File file = new File(uri.toString());
            String path = file.getAbsolutePath();
            Log.e("uri", uri.getPath());
            Log.e("path", path);
            Log.e("File", file.getAbsoluteFile().toString());
            // Horizontal swipe, first page, width-fit pages, no password and no scroll handle;
            // nothing renders until load() is called.
            PDFView.Configurator configurator = this.pdfView.fromSource(new UriDocumentSource(uri));
            configurator.enableSwipe(true);
            configurator.swipeHorizontal(true);
            configurator.enableDoubletap(true);
            configurator.defaultPage(0);
            configurator.enableAnnotationRendering(false);
            configurator.password(null);
            configurator.scrollHandle(null);
            configurator.enableAntialiasing(true);
            configurator.spacing(0);
            configurator.pageFitPolicy(FitPolicy.WIDTH);
            configurator.load();

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pdf);
        this.pdfView = (PDFView) this.findViewById(R.id.pdfView);
        String[] mimeTypes =
                new String[]{"application/pdf"};
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        intent.setType("*/*");
        Intent chooser = Intent.createChooser(intent, "Select a file");
        this.startActivityForResult(chooser, this.filePickRequestCode);
    }
}
