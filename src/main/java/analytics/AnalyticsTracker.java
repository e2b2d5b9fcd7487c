/*
 * Keeps a list of event lines in memory and echoes each one to logcat, through one lazily created
 * shared instance. trackEvent and track both pass straight to logEvent, so every caller's events
 * land in the same list in call order.
 */
package analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's event log: every screen, ad and billing step reports here by name, with optional
 * parameters.
 */
public final class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";
    private static AnalyticsTracker instance;

    /**
     * Synchronized, so two threads asking at once still get the same instance.
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public final List<String> events = new ArrayList<>();

    public void logEvent(String name, Map<String, String> params) {
        // A null params map records the bare name; otherwise the map's toString is appended, e.g.
        // "scan {type=qr}".
        events.add(params == null ? name : name + " " + params);
        Log.d(TAG, params == null ? name : name + " " + params);
    }

    public void trackEvent(String name, Map<String, String> params) {
        logEvent(name, params);
    }

    public void track(String name, Map<String, String> params) {
        logEvent(name, params);
    }

    /**
     * Exceptions go only to the error log and are not added to events.
     */
    public void logException(String place, Exception e) {
        Log.e(TAG, place, e);
    }

    public void updateProfile(String email) {
        Log.d(TAG, "profile " + email);
    }
}
