package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad settings store: the "default" preferences that remote config writes and placement
 * lookups read.
 */
public class AdConfig {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor prefsEditor;
    public final SharedPreferences.Editor editor;

    public AdConfig(String name, Context context) {
        prefs = context.getSharedPreferences(name == null ? "default" : name, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        editor = prefsEditor;
    }
}
