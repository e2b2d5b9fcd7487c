/*
 * Base for the indicator drawers: it stores the caller's Paint and options by reference, so every
 * drawer built with them shares and mutates that same Paint.
 */
package app.indicator.paint;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import indicator.IndicatorOptions;

public class PaintDrawer {
    public Paint paint;
    public IndicatorOptions indicator;

    public PaintDrawer(@NonNull Paint paint, @NonNull IndicatorOptions indicator) {
        this.paint = paint;
        this.indicator = indicator;
    }
}
