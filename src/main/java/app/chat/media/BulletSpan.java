/*
 * Draws a filled bullet circle in the leading margin of the line where a span starts, reserving
 * the diameter plus a gap as margin on every line. The paint's color and style are swapped in for
 * the drawing and restored afterwards, so later text drawing is unaffected.
 */
package app.chat.media;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import androidx.annotation.ColorInt;

public class BulletSpan implements LeadingMarginSpan {
    public final int gapWidth;
    public final int color;
    /**
     * Shared by all instances and built once, using the radius of the first span that draws on a
     * hardware-accelerated canvas.
     */
    public static Path circlePath;
    public final int radius;

    public BulletSpan(int gapWidth, int bulletRadius, @ColorInt int color) {
        this.gapWidth = gapWidth;
        this.color = color;
        this.radius = bulletRadius;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Example: radius 4 and gap 10 give a margin of 18 pixels.
        return 2 * radius + gapWidth;
    }

    @SuppressLint("AllowAllocationInBitmapOperations")
    @Override
    public void drawLeadingMargin(
            Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
            CharSequence text, int start, int end, boolean first, Layout layout) {
        // Only the line where this span starts gets a bullet; wrapped continuation lines keep the
        // margin but draw nothing.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style style = paint.getStyle();
            int oldcolor = paint.getColor();
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            if (canvas.isHardwareAccelerated()) {
                if (circlePath == null) {
                    // Cached circle centered at the origin; it is translated into place below.
                    circlePath = new Path();
                    circlePath.addCircle(0.0f, 0.0f, radius + 1.2f, Path.Direction.CW);
                }
                canvas.save();
                // dir is +1 or -1 for the paragraph direction, so the center sits one radius
                // inside the margin edge, vertically centered between top and bottom.
                canvas.translate(x + dir * radius, (top + bottom) / 2.0f);
                canvas.drawPath(circlePath, paint);
                canvas.restore();
            } else {
                canvas.drawCircle(x + dir * radius, (top + bottom) / 2.0f, radius, paint);
            }
            paint.setColor(oldcolor);
            paint.setStyle(style);
        }
    }
}
