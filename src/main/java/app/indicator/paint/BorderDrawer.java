/*
 * Holds the shared fill paint and options, plus its own anti-aliased stroke paint for outlines.
 */
package app.indicator.paint;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import indicator.IndicatorOptions;

public class BorderDrawer extends PaintDrawer {
    public Paint strokePaint;

    public BorderDrawer(@NonNull Paint paint, @NonNull IndicatorOptions indicator) {
        super(paint, indicator);

        this.strokePaint = new Paint();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        // The width is copied once here, so later changes to indicator.strokeWidth do not reach
        // this paint.
        this.strokePaint.setStrokeWidth(indicator.strokeWidth);
    }
}
