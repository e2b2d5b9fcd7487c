/*
 * Moves the user off the splash screen once: it opens SelectLanguageActivity until
 * SELECT_LANGUAGE_STATUS is true and ScanActivity after that. It then marks AdManager initialized
 * and finishes the splash activity. Later calls find navigated set and return null without doing
 * anything.
 */
package com.pelteno.qr.scanner.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.garmedor.SelectLanguageActivity;
import com.utils.PreferencesHolder;

import java.util.concurrent.Callable;

import app.ads.AdManager;
import checks.PropertyChecks;

public class SplashContinuation implements Callable {
    public final SplashActivity splashActivity;

    public SplashContinuation(final SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public Object call() throws Exception {
        SplashActivity activity = this.splashActivity;
        // Setting navigated first makes any repeated call a no-op.
        if (!activity.navigated) {
            activity.navigated = true;
            Intent scanIntent = new Intent(this.splashActivity, ScanActivity.class);
            // A new holder is built before the static prefs is read. If prefs is still null,
            // throwUninitialized is called, and if it returns, throw null raises a
            // NullPointerException.
            PreferencesHolder.instance = new PreferencesHolder();
            SharedPreferences prefs = PreferencesHolder.prefs;
            if (prefs == null) {
                PropertyChecks.throwUninitialized("prefs");
                throw null;
            }
            // Language selection is shown until a language has been chosen
            Intent startIntent = !prefs.getBoolean("SELECT_LANGUAGE_STATUS", false)
                    ? new Intent(this.splashActivity, SelectLanguageActivity.class) : scanIntent;
            this.splashActivity.startActivity(startIntent);
            // Set only after the next activity has been started, undoing the reset made in
            // SplashActivity.onCreate.
            AdManager.isInitialized = true;
            this.splashActivity.finish();
        }
        return null;
    }
}
