/*
 * Like the base drawer, plus its own anti-aliased stroke paint; unlike BorderDrawer, no stroke
 * width is set, so the Paint default stays.
 */
package app.indicator.paint;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import indicator.IndicatorOptions;

public class OutlineDrawer extends PaintDrawer {
    public Paint strokePaint;

    public OutlineDrawer(@NonNull Paint paint, @NonNull IndicatorOptions indicator) {
        super(paint, indicator);

        this.strokePaint = new Paint();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
    }
}
