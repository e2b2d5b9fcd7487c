/*
 * Adds nothing to PaintDrawer; it only passes the shared paint and options to the base
 * constructor.
 */
package app.indicator.paint;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import indicator.IndicatorOptions;

public class ColorDrawer extends PaintDrawer {

    public ColorDrawer(@NonNull Paint paint, @NonNull IndicatorOptions indicator) {
        super(paint, indicator);
    }
}
