/*
 * Image view showing the close icon with 8 dp padding, centered inside its bounds, optionally over
 * a translucent dark gray oval.
 */
package ui.overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelteno.qr.scanner.R;

import static app.ads.ColorUtils2.dpToPx;

public final class CloseButton extends AppCompatImageView {
    public CloseButton(Context context, boolean shouldDrawGrayBackground, int n) {
        super(context);
        // Bit 2 of n forces the background off regardless of the boolean. For example, n = 2 or 3
        // gives no background, while n = 0 or 1 uses the argument.
        n &= 2;
        boolean shouldDrawGrayBackground2;
        if (n != 0) {
            shouldDrawGrayBackground2 = false;
        } else {
            shouldDrawGrayBackground2 = shouldDrawGrayBackground;
        }

        this.setId(R.id.hyprmx_video_controller_close_button);
        this.setTag(CloseButton.class.getSimpleName());
        this.setPadding(dpToPx(8, context), dpToPx(8, context), dpToPx(8, context), dpToPx(8, context));
        this.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.setAdjustViewBounds(true);
        this.setImageResource(R.drawable.hyprmx_close_button);

        if (shouldDrawGrayBackground2) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(Color.DKGRAY);
            // Alpha 180 of 255 leaves the oval about 70 percent opaque.
            drawable.setAlpha(180);
            this.setBackground(drawable);
        }
    }
}
