package app.ads;

import android.webkit.URLUtil;

/**
 * Checks the endpoints and links the video-ad SDK is handed.
 */
public final class UrlValidator {
    public static boolean isUrl(String url) {
        return url != null && URLUtil.isNetworkUrl(url);
    }

    public static boolean isValidHttpUrl(String url) {
        return url != null && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url));
    }
}
