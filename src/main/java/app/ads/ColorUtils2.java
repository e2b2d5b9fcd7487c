package app.ads;

import android.content.Context;

/**
 * Converts screen sizes for the video-ad SDK.
 */
public final class ColorUtils2 {
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(int px, Context context) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
