package com.utils;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.CommonsMultiDexApplication;

/**
 * The app's default preferences, reached through the static prefs once an instance was made.
 */
public final class PreferencesHolder {
    public static PreferencesHolder instance;
    public static SharedPreferences prefs;

    public PreferencesHolder() {
        if (CommonsMultiDexApplication.instance != null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(CommonsMultiDexApplication.instance);
        }
    }
}
