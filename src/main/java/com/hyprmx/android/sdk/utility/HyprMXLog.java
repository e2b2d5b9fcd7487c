/*
 * Writes every log under one tag. Warnings are written unconditionally, like errors, while v, d
 * and i depend on the static allLogs flag. That flag is backed by the "enable_all_logs" preference
 * and stays false until setup reads it, so verbose, debug and info output before setup is dropped.
 * setAllLoggingEnabled changes the field at once, so later calls see the new value straight away,
 * and writes the preference in the background through apply().
 */
package com.hyprmx.android.sdk.utility;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's logger: errors always, the rest once all logs are enabled (by the service's
 * configuration, kept in the SDK's preferences).
 */
public final class HyprMXLog {
    private static final String TAG = "HyprMX";
    private static boolean allLogs;

    public static void setup(Context context) {
        allLogs = context.getSharedPreferences("hyprmx_prefs_internal", Context.MODE_PRIVATE)
                .getBoolean("enable_all_logs", false);
    }

    public static void setAllLoggingEnabled(Context context, boolean enabled) {
        allLogs = enabled;
        context.getSharedPreferences("hyprmx_prefs_internal", Context.MODE_PRIVATE).edit()
                .putBoolean("enable_all_logs", enabled).apply();
    }

    public static void v(String message) {
        if (allLogs) {
            Log.v(TAG, message);
        }
    }

    public static void d(String message) {
        if (allLogs) {
            Log.d(TAG, message);
        }
    }

    public static void i(String message) {
        if (allLogs) {
            Log.i(TAG, message);
        }
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
