// Stand-in for the PDF view library's PDFView (not served): renders every page with the platform's PdfRenderer.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.source.DocumentSource;
import com.github.barteksc.pdfviewer.util.FitPolicy;

public class PDFView extends ScrollView {
    public final LinearLayout pages;
    public DocumentSource source;
    public int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    /** Configures and loads one document. */
    public class b_2 {
        public final DocumentSource source;
        public boolean b;
        public boolean c;
        public int e;
        public boolean f;
        public boolean g;
        public Object h;
        public Object i;
        public boolean j;
        /** Space between pages, in dp. */
        public int k;
        public FitPolicy l = FitPolicy.WIDTH;

        public b_2(DocumentSource source, Object unused) {
            this.source = source;
        }

        public void a() {
            load(this);
        }
    }

    public void load(b_2 config) {
        source = config.source;
        pages.removeAllViews();
        pageCount = 0;
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int spacing = (int) (config.k * getResources().getDisplayMetrics().density);
        try (ParcelFileDescriptor descriptor = config.source.a(getContext());
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            pageCount = renderer.getPageCount();
            // Pages are scaled to the view's width (FitPolicy.WIDTH).
            for (int index = 0; index < pageCount; index++) {
                try (PdfRenderer.Page page = renderer.openPage(index)) {
                    float scale = (float) width / page.getWidth();
                    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (page.getWidth() * scale)),
                            Math.max(1, (int) (page.getHeight() * scale)), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView imageView = new ImageView(getContext());
                    imageView.setImageBitmap(bitmap);
                    imageView.setAdjustViewBounds(true);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = spacing;
                    pages.addView(imageView, params);
                }
            }
        } catch (Exception e) {
            Log.e("PDFView", "load", e);
        }
    }
}
