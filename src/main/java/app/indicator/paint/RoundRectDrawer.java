/*
 * Draws a scale-style indicator as two layers: an unselected circle at the given centre, then a
 * selected round rectangle. The rectangle runs from the frame's start to its end along the
 * orientation axis and is 2 × radius thick across it. The same rect and paint are reused on every
 * call.
 */
package app.indicator.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.rd.draw.data.Orientation;

import animation.ProgressFrame;
import values.ScaleFrame;
import indicator.IndicatorOptions;

public class RoundRectDrawer extends PaintDrawer {
    public RectF rect;

    public RoundRectDrawer(@NonNull Paint paint, @NonNull IndicatorOptions indicator) {
        super(paint, indicator);
        this.rect = new RectF();
    }

    public void drawIndicator(
            @NonNull Canvas canvas,
            @NonNull ProgressFrame progressFrame,
            int coordinateX,
            int coordinateY
    ) {
        // Frames of any other type are ignored and nothing is drawn.
        if (!(progressFrame instanceof ScaleFrame)) {
            return;
        }

        ScaleFrame scaleFrame = (ScaleFrame) progressFrame;

        int rectStart = scaleFrame.rectStart;
        int rectEnd = scaleFrame.rectEnd;

        int radius = indicator.radius;
        int unselectedColor = indicator.unselectedColor;
        int selectedColor = indicator.selectedColor;

        paint.setColor(unselectedColor);

        // Example, horizontal: radius 10, coordinateY 50, rectStart 20 and rectEnd 60 give a rect
        // from (20,40) to (60,60).
        if (indicator.orientation() == Orientation.HORIZONTAL) {
            rect.left = rectStart;
            rect.right = rectEnd;
            rect.top = coordinateY - radius;
            rect.bottom = coordinateY + radius;
        }
        else {
            rect.left = coordinateX - radius;
            rect.right = coordinateX + radius;
            rect.top = rectStart;
            rect.bottom = rectEnd;
        }

        // draw bottom round rectangle
        canvas.drawCircle(coordinateX, coordinateY, radius, paint);

        // draw top round rectangle
        paint.setColor(selectedColor);
        // The rect is drawn last so it covers the circle, and the shared paint is left holding
        // selectedColor afterwards.
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
