/*
 * Keeps the SDK's settings in one private SharedPreferences file named ZohoDeskPortalSDK, reached
 * through one lazily made shared instance. Every write goes through saveValToPref or the two i18
 * savers, and each getter reads one key with a fixed default, so a key never written gives that
 * default. ZohoDeskAPIImpl stores each key of the synced configuration under the server's own key
 * name, so the getters' key strings have to match those names.
 */
package com.zoho.desk.asap.api.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.response.ASAPLocale;

import java.util.List;

/**
 * The SDK's settings: the portal's ids and server address given at init, the portal's configuration from the last
 * sync, the signed-in user's token and the chat's resource versions.
 */
public final class ZohoDeskPrefUtil {
    /**
     * The first getInstance call creates it; later calls reuse it and ignore the context they
     * pass.
     */
    public static ZohoDeskPrefUtil instance;
    public final SharedPreferences prefs;

    public ZohoDeskPrefUtil(Context context) {
        prefs = context.getSharedPreferences("ZohoDeskPortalSDK", Context.MODE_PRIVATE);
    }

    public static ZohoDeskPrefUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ZohoDeskPrefUtil(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * A null value removes the key, so the matching getter then returns its default. Boolean,
     * Integer and Long keep their types; anything else is stored as its toString(), so a Double
     * 1.5 becomes the string "1.5" and must be read back with getString. apply() writes to disk in
     * the background, but later reads through prefs see the new value at once.
     */
    public final void saveValToPref(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Removes every key, including baseUrl, so afterwards ZohoDeskAPIImpl.request fails with "SDK
     * not initialised" until the settings are written again.
     */
    public final void clear() {
        prefs.edit().clear().apply();
    }

    public final String getBaseUrl() {
        return prefs.getString("baseUrl", null);
    }

    /**
     * Gives 0 when no org id is stored, and request still sends that 0 as the orgId header.
     */
    public final long getOrgId() {
        return prefs.getLong("orgId", 0L);
    }

    public final String getAsapId() {
        return prefs.getString("asapId", null);
    }

    /**
     * A non-null token marks a signed-in user: ZohoDeskAPIImpl then fetches an access token before
     * every request and posts tickets to the signed-in endpoint rather than the guest one.
     */
    public final String getUserToken() {
        return prefs.getString("userToken", null);
    }

    public final String getDomain() {
        return prefs.getString("domain", "");
    }

    public final String getDepartmentId() {
        return prefs.getString("departmentId", null);
    }

    public final String getSearchScope() {
        return prefs.getString("searchScope", "global");
    }

    public final String getPrimaryLocale() {
        return prefs.getString("primaryLocale", "en");
    }

    /**
     * The sync stores a non-primitive JSON value as its JSON text, so the list comes back by
     * parsing that text. A missing key gives null, not an empty list.
     */
    public final List<ASAPLocale> getLocales() {
        String json = prefs.getString("locales", null);
        return json == null ? null : new Gson().fromJson(json, new TypeToken<List<ASAPLocale>>() {}.getType());
    }

    public final boolean isZiaBotEnabled() {
        return prefs.getBoolean("ziaBotEnabled", false);
    }

    public final boolean isZiaGuideEnabled() {
        return prefs.getBoolean("ziaGuideEnabled", false);
    }

    public final boolean isLiveChatInitiated() {
        return prefs.getBoolean("liveChatInitiated", false);
    }

    /**
     * The text and its version are written in one apply, so they change together. putInt unboxes
     * the version, so a null version throws NullPointerException.
     */
    public final void saveI18TimeZoneData(String locale, Integer version) {
        prefs.edit().putString("i18TimeZone", locale).putInt("i18TimeZoneVersion", version).apply();
    }

    public final String getI18TimeZone() {
        return prefs.getString("i18TimeZone", "");
    }

    public final int getI18TimeZoneVersionNumber() {
        return prefs.getInt("i18TimeZoneVersion", 0);
    }

    public final void saveI18ResourceData(String locale, Integer version) {
        prefs.edit().putString("i18Labels", locale).putInt("i18LabelsVersion", version).apply();
    }

    public final String getI18Labels() {
        return prefs.getString("i18Labels", "");
    }

    public final int getI18LabelsVersionNumber() {
        return prefs.getInt("i18LabelsVersion", 0);
    }
}
