package com.utils;

import android.util.Log;

/**
 * The app's logger, made once in CommonsMultiDexApplication.onCreate.
 */
public final class LogHelper {
    public static LogHelper instance;

    public void log(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
