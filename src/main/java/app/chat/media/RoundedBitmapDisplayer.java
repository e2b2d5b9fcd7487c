/*
 * Image loader displayer that wraps each loaded bitmap in a RoundedDrawable and sets it on the
 * wrapped ImageView. The drawable paints the bitmap through a clamped shader, rescaling the bitmap
 * rectangle to the view bounds on each bounds change. It then draws a rounded rectangle plus a
 * square-cornered lower half, so only the top corners appear rounded.
 */
package app.chat.media;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Displays bitmap with rounded top corners in {@link android.widget.ImageView ImageView}.
 */
public class RoundedBitmapDisplayer implements BitmapDisplayer {

    public final int cornerRadius;

    /**
     * @param cornerRadius Rounded corner radius (pixels)
     */
    public RoundedBitmapDisplayer(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        if (!(imageAware instanceof ImageViewAware)) {
            // Any other ImageAware target fails immediately instead of being displayed.
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        // The margin is 0 here, so the texture and drawing rectangles cover the full bitmap and
        // bounds.
        RoundedDrawable roundedDrawable = new RoundedDrawable(bitmap, cornerRadius, 0);
        ((ImageAware) imageAware).setImageDrawable(roundedDrawable);
    }

    public static class RoundedDrawable extends Drawable {
        public final float cornerRadius;
        public final RectF textureRect;
        public final BitmapShader shader;
        public final Paint paint;
        public final int margin;
        public final RectF boundsRect = new RectF();

        public RoundedDrawable(Bitmap bitmap, int cornerRadius, int margin) {
            this.cornerRadius = cornerRadius;
            this.margin = margin;
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Example: a 200x100 bitmap with margin 5 samples the rectangle from 5,5 to 195,95.
            textureRect = new RectF(margin, margin, bitmap.getWidth() - margin, bitmap.getHeight() - margin);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRoundRect(boundsRect, cornerRadius, cornerRadius, paint);
            // Repaints the bottom half with square corners over the rounded rectangle; both passes
            // share the shader, so the image stays aligned.
            canvas.drawRect(0.0f, boundsRect.height()/2.0f, boundsRect.width(), boundsRect.height(), paint);
        }

        @Override
        public void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // draw uses this rectangle, so it paints nothing until bounds have been set.
            boundsRect.set(margin, margin, bounds.width() - margin, bounds.height() - margin);

            Matrix shaderMatrix = new Matrix();
            // FILL stretches the texture to the bounds without keeping its aspect ratio.
            shaderMatrix.setRectToRect(textureRect, boundsRect, Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(shaderMatrix);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            // The unpainted corners leave transparent pixels, so the drawable cannot report itself
            // as opaque.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
