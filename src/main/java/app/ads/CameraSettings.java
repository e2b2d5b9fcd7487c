/*
 * Reads and writes user preferences in the private "settings" SharedPreferences file, each under a
 * fixed key with its own default. Writes use apply(), so they reach disk in the background while
 * later reads in the same process already see the new value. Two static helpers for logging and
 * reaching the barcode DAO live here too.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.pelteno.qr.scanner.scanner_model.SearchEngine;
import com.pelteno.qr.scanner.usecase.BarcodeDao;
import com.pelteno.qr.scanner.usecase.BarcodeDatabase;

/**
 * The app's settings, kept in the "settings" shared preferences.
 */
public final class CameraSettings {
    public final SharedPreferences preferences;

    public CameraSettings(Context context) {
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, but all of them read the same preferences file; the
     * application context keeps the wrapper from referencing an activity.
     */
    public static CameraSettings getInstance(Context context) {
        return new CameraSettings(context.getApplicationContext());
    }

    /** One of AppCompatDelegate's night modes: -1 system, 1 light, 2 dark. */
    public int getTheme() {
        return preferences.getInt("THEME", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public void setTheme(int theme) {
        preferences.edit().putInt("THEME", theme).apply();
        // The mode is applied at once as well as stored, so open screens switch theme without
        // waiting for the next read.
        AppCompatDelegate.setDefaultNightMode(theme);
    }

    /**
     * Front camera, continuous scanning, result dialog and silent saving all default to false
     * until set.
     */
    public boolean isFrontCameraEnabled() {
        return preferences.getBoolean("IS_FRONT_CAMERA_ENABLED", false);
    }

    public void setFrontCameraEnabled(boolean enabled) {
        preferences.edit().putBoolean("IS_FRONT_CAMERA_ENABLED", enabled).apply();
    }

    public boolean isContinuousScanning() {
        return preferences.getBoolean("CONTINUOUS_SCANNING", false);
    }

    public void setContinuousScanning(boolean enabled) {
        preferences.edit().putBoolean("CONTINUOUS_SCANNING", enabled).apply();
    }

    public boolean isShowResultDialog() {
        return preferences.getBoolean("SHOW_RESULT_DIALOG", false);
    }

    public void setShowResultDialog(boolean enabled) {
        preferences.edit().putBoolean("SHOW_RESULT_DIALOG", enabled).apply();
    }

    public boolean isSilentSaving() {
        return preferences.getBoolean("SILENT_SAVING", false);
    }

    public void setSilentSaving(boolean enabled) {
        preferences.edit().putBoolean("SILENT_SAVING", enabled).apply();
    }

    public SearchEngine getSearchEngine() {
        // A missing key falls back to NONE; a stored name that matches no SearchEngine constant
        // makes valueOf throw IllegalArgumentException.
        return SearchEngine.valueOf(preferences.getString("SEARCH_ENGINE", SearchEngine.NONE.name()));
    }

    public void setSearchEngine(SearchEngine searchEngine) {
        preferences.edit().putString("SEARCH_ENGINE", searchEngine.name()).apply();
    }

    /** Every format is scanned until it is switched off. */
    public boolean isFormatSelected(BarcodeFormat format) {
        // One key per format, e.g. "FORMAT_QR_CODE", so each format is switched on or off on its
        // own.
        return preferences.getBoolean("FORMAT_" + format.name(), true);
    }

    public void setFormatSelected(BarcodeFormat format, boolean selected) {
        preferences.edit().putBoolean("FORMAT_" + format.name(), selected).apply();
    }

    /** Debug log of the in-app messaging triggers. */
    public static void log(String message) {
        Log.d("FIAM.Headless", message);
    }

    /** The saved codes of the app's database. */
    public static BarcodeDao getBarcodeDao(Fragment fragment) {
        return BarcodeDatabase.getInstance(fragment.requireContext()).getBarcodeDao();
    }
}
