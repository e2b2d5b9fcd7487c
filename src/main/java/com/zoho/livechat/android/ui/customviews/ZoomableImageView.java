/*
 * Shows a picture through two matrices. baseMatrix fits the drawable into the view, and zoomMatrix
 * holds the user's zoom and pan. apply() joins them, base first, into the image matrix. Each touch
 * goes to both gesture detectors: a pinch and a double tap change the zoom through zoomBy, and a
 * drag pans only while zoomed. A new drawable or a new view size fits the picture again and drops
 * the zoom.
 */
package com.zoho.livechat.android.ui.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fits its picture, zooms it with a pinch (1x to 4x) or a double tap (1x or
 * 2x), and pans it with a drag while zoomed. {@code e} tells whether it is zoomed; {@code a()}
 * fits the picture again.
 */
public class ZoomableImageView extends AppCompatImageView {
    public static final float MAX_SCALE = 4f;
    public boolean e;
    /**
     * The zoom factor over the fitted picture; zoomBy keeps it between 1 and MAX_SCALE.
     */
    public float scale = 1f;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix zoomMatrix = new Matrix();
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX is needed for the image matrix that apply() sets to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (e) {
                    a();
                } else {
                    // From 1x this zooms to 2x about the tapped point.
                    zoomBy(2f, event.getX(), event.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent first, MotionEvent event, float dx, float dy) {
                // Not zoomed, the drag is not consumed here.
                if (!e) {
                    return false;
                }
                // dx and dy are the distance moved since the last event, positive when the finger
                // moves left or up, so the picture moves by their negatives.
                zoomMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    /**
     * Fits the picture into the view, centred, and drops any zoom.
     */
    public void a() {
        baseMatrix.reset();
        zoomMatrix.reset();
        scale = 1f;
        e = false;
        Drawable drawable = getDrawable();
        // The picture is fitted only once both the view and the drawable have a size; until then
        // the base stays the identity.
        if (drawable != null && getWidth() > 0 && getHeight() > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    public void zoomBy(float factor, float focusX, float focusY) {
        // Clamped first and then applied as a ratio: at scale 3 a factor of 2 gives 6, clamped to
        // 4, so the matrix scales by 4/3 about the focus.
        float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        zoomMatrix.postScale(newScale / scale, newScale / scale, focusX, focusY);
        scale = newScale;
        e = scale > 1f;
        // Back at 1x the pan is cleared as well, so the fitted picture returns to the centre.
        if (!e) {
            zoomMatrix.reset();
        }
        apply();
    }

    public void apply() {
        // A copy, so baseMatrix itself stays the fit.
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(zoomMatrix);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may set a picture before this class's fields are made.
        if (baseMatrix != null) {
            a();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size needs a new fit, and any zoom is lost.
        a();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, a parent such as a pager may not take the drag away from the pan.
        getParent().requestDisallowInterceptTouchEvent(e);
        // Always true, so the view keeps getting the rest of each gesture.
        return true;
    }
}
