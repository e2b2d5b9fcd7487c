package app.ads;

import android.content.Context;

import com.google.gson.Gson;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Upload limits of the bot chat: the largest file a FILE input takes ("maxSize" in bytes, else
 * 20 MB), and a size as text; and screen sizes converted for the video-ad SDK.
 */
public class ColorUtils2 {
    public static final long DEFAULT_MAX_UPLOAD_SIZE = 20L * 1024 * 1024;

    public static long getMaxUploadSize(ZDMessage message) {
        for (ZDLayoutDetail layout : message.getLayouts()) {
            if ("INPUT".equals(layout.getType()) && layout.getContent() != null) {
                Object maxSize = new Gson().fromJson(layout.getContent(), Hashtable.class).get("maxSize");
                if (maxSize != null) {
                    return (long) Double.parseDouble(maxSize.toString());
                }
            }
        }
        return DEFAULT_MAX_UPLOAD_SIZE;
    }

    public static String formatSize(long size) {
        if (size >= 1024 * 1024) {
            return String.format(Locale.US, "%.1f MB", size / (1024.0 * 1024.0));
        }
        return String.format(Locale.US, "%.1f KB", size / 1024.0);
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int parseColor(String color) {
        return android.graphics.Color.parseColor(color);
    }

    public static int pxToDp(int px, Context context) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
