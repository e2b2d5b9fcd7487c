/*
 * Static helpers and shared state for the live chat's UI: typefaces that start as platform
 * defaults, pixel conversions and screen size from the system display metrics, and the network
 * state and "siq_session" preferences. The network state and preferences both go through
 * ChatSupport.manager's application, so they give false or null until that manager is set.
 */
package app.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import app.core2.ChatSupport;

/**
 * The live chat's screen measures, fonts, network state and its "siq_session" preferences (none
 * before the live chat is started).
 */
public class UiUtils {

    public static Typeface regularTypeface = Typeface.DEFAULT;
    public static Typeface livechatTypeface = Typeface.DEFAULT;
    public static Typeface regularFont = Typeface.DEFAULT;
    public static Typeface textTypeface = Typeface.DEFAULT;
    public static Typeface defaultTypeface = Typeface.DEFAULT;
    public static Typeface typeface = Typeface.DEFAULT;
    public static Typeface typefaceRegular = Typeface.DEFAULT;
    /**
     * Looked up by family name; the four fields below start as this same instance, not as copies.
     */
    public static Typeface mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    public static Typeface mediumFont = mediumTypeface;
    public static Typeface typefaceMedium = mediumTypeface;
    public static Typeface titleTypeface = mediumTypeface;
    public static Typeface buttonTypeface = mediumTypeface;
    public static Typeface boldTypeface = Typeface.DEFAULT_BOLD;

    public static String currentChatId;
    public static boolean isEnabled = true;
    public static boolean isInteractive = true;

    public static SharedPreferences getPreferences() {
        if (ChatSupport.manager == null) {
            return null;
        }
        // Mode 0 is Context.MODE_PRIVATE, so the preferences file belongs to this app alone.
        return ChatSupport.manager.application.getSharedPreferences("siq_session", 0);
    }

    public static boolean isReady() {
        return ChatSupport.manager != null;
    }

    public static int dpToPx(float dp) {
        return Math.round(dp(dp));
    }

    /**
     * Uses the system display's density, not an activity's; with density 2.75, 10 dp gives 27.5
     * px, which dpToPx rounds to 28.
     */
    public static float dp(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static boolean isNetworkAvailable() {
        if (ChatSupport.manager == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) ChatSupport.manager.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and having no active network both end as false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
