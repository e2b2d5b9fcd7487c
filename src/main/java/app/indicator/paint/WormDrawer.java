/*
 * Draws a worm indicator with the same two layers as RoundRectDrawer. The rectangle's thickness
 * comes from the WormFrame size instead of the indicator radius, while the circle and the corner
 * rounding still use the radius.
 */
package app.indicator.paint;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.rd.draw.data.Orientation;

import animation.ProgressFrame;
import values.WormFrame;
import indicator.IndicatorOptions;

public class WormDrawer extends RoundRectDrawer {

    public WormDrawer(@NonNull Paint paint, @NonNull IndicatorOptions indicator) {
        super(paint, indicator);
    }

    @Override
    public void drawIndicator(
            @NonNull Canvas canvas,
            @NonNull ProgressFrame progressFrame,
            int coordinateX,
            int coordinateY
    ) {
        // Only WormFrame frames are drawn; any other frame returns before the paint or rect is
        // touched.
        if (!(progressFrame instanceof WormFrame)) {
            return;
        }

        WormFrame wormFrame = (WormFrame) progressFrame;

        int rectStart = wormFrame.rectStart;
        int rectEnd = wormFrame.rectEnd;
        // Integer division: a size of 15 gives 7, so the rect is 14 thick. A size of 20 with
        // coordinateY 50 spans 40 to 60.
        int rectHalf = wormFrame.size / 2;

        int radius = indicator.radius;
        int unselectedColor = indicator.unselectedColor;
        int selectedColor = indicator.selectedColor;

        if (indicator.orientation() == Orientation.HORIZONTAL) {
            rect.left = rectStart;
            rect.right = rectEnd;
            rect.top = coordinateY - rectHalf;
            rect.bottom = coordinateY + rectHalf;
        }
        else {
            rect.left = coordinateX - rectHalf;
            rect.right = coordinateX + rectHalf;
            rect.top = rectStart;
            rect.bottom = rectEnd;
        }

        // draw worm unselected state
        paint.setColor(unselectedColor);
        canvas.drawCircle(coordinateX, coordinateY, radius, paint);

        // draw top worm layer
        paint.setColor(selectedColor);
        // Painted after the circle so it lies on top of it.
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
