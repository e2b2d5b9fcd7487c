// Stand-in for the pdfium renderer's open document (the renderer is native Android code, left off the class path):
// holds the document as the served pure-Java PdfBox reads it.
package com.shockwave.pdfium;

import android.graphics.RectF;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

public class PdfDocument {
    final PDDocument document;

    PdfDocument(PDDocument document) {
        this.document = document;
    }

    /** Document information; the viewer only hands it on. */
    public static class Meta {
    }

    /** An outline entry; the viewer only hands them on. */
    public static class Bookmark {
    }

    /** A link on a page: its area in page coordinates, and the page or address it leads to. */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
