// Stand-in for the pdfium renderer (com.shockwave.pdfium, native Android code that this JVM can't load; left off the
// class path): the members the PDF view calls, rendering pages with the served pure-Java PdfBox. It reads no document
// information and no outline: those come back empty.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.shockwave.pdfium.util.Size;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDAction;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PdfiumCore {
    /** Page sizes are given in pixels at the screen's density, as the native renderer gives them. */
    private final int dpi;

    public PdfiumCore(Context context) {
        // PdfBox reads its fonts and glyph lists from the app's assets.
        PDFBoxResourceLoader.init(context);
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(fd)) {
            return new PdfDocument(PDDocument.load(in, password != null ? password : ""));
        }
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return new PdfDocument(PDDocument.load(data, password != null ? password : ""));
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        doc.document.getPage(pageIndex);
        return pageIndex;
    }

    public Size getPageSize(PdfDocument doc, int index) {
        RectF box = pageBox(doc.document.getPage(index));
        return new Size((int) (box.width() * dpi / 72), (int) (box.height() * dpi / 72));
    }

    /** Draws the page, scaled to drawSizeX x drawSizeY pixels and moved by startX, startY, into the bitmap. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        RectF box = pageBox(doc.document.getPage(pageIndex));
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(startX, startY);
        PDFRenderer renderer = new PDFRenderer(doc.document);
        renderer.setAnnotationsFilter(annotation -> renderAnnot);
        // PdfBox fills the page with the paint it is given before drawing on it: white paper.
        Paint paper = new Paint();
        paper.setColor(Color.WHITE);
        try {
            renderer.renderPageToGraphics(pageIndex, paper, canvas, drawSizeX / box.width(), drawSizeY / box.height());
        } catch (IOException e) {
            Log.e("PdfiumCore", "page " + pageIndex, e);
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    /** The page's link annotations, their areas in page coordinates (top above bottom). */
    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        List<PdfDocument.Link> links = new ArrayList<>();
        try {
            for (PDAnnotation annotation : doc.document.getPage(pageIndex).getAnnotations()) {
                if (!(annotation instanceof PDAnnotationLink)) continue;
                PDAnnotationLink link = (PDAnnotationLink) annotation;
                PDRectangle rect = link.getRectangle();
                PDAction action = link.getAction();
                PDDestination destination = action instanceof PDActionGoTo ? ((PDActionGoTo) action).getDestination() : link.getDestination();
                if (destination instanceof PDNamedDestination) {
                    destination = doc.document.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) destination);
                }
                Integer page = destination instanceof PDPageDestination ? ((PDPageDestination) destination).retrievePageNumber() : null;
                links.add(new PdfDocument.Link(new RectF(rect.getLowerLeftX(), rect.getUpperRightY(), rect.getUpperRightX(), rect.getLowerLeftY()),
                        page == null || page < 0 ? null : page, action instanceof PDActionURI ? ((PDActionURI) action).getURI() : null));
            }
        } catch (IOException e) {
            Log.e("PdfiumCore", "links of page " + pageIndex, e);
        }
        return links;
    }

    /** Maps a rectangle in page coordinates to the pixels of a page drawn at startX, startY in sizeX x sizeY. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        PDRectangle box = doc.document.getPage(pageIndex).getCropBox();
        float scaleX = sizeX / box.getWidth();
        float scaleY = sizeY / box.getHeight();
        return new RectF(startX + (coords.left - box.getLowerLeftX()) * scaleX, startY + (box.getUpperRightY() - coords.top) * scaleY,
                startX + (coords.right - box.getLowerLeftX()) * scaleX, startY + (box.getUpperRightY() - coords.bottom) * scaleY);
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
        } catch (IOException e) {
            Log.e("PdfiumCore", "close", e);
        }
    }

    /** The page's visible size in points, turned as the page is shown. */
    private static RectF pageBox(PDPage page) {
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        return new RectF(0, 0, turned ? box.getHeight() : box.getWidth(), turned ? box.getWidth() : box.getHeight());
    }
}
