package com.zoho.livechat.android.utils;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.Html;

import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.provider.CursorUtility;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.UUID;

import app.system.UiUtils;
import network.PushRegisterTask;

/**
 * The live chat's helpers: the visitor's identity and settings kept in the "siq_session"
 * preferences, the request headers, and the reading of the values that the server's JSON hands on.
 */
public class e_2 {

    /**
     * The visitor's id, made once and kept; it is the sender of the visitor's messages.
     */
    public static String w() {
        return storedId("avuid");
    }

    /**
     * The visitor's name: the one given, else (when asked for) a name made from the visitor's id.
     */
    public static String A0(boolean orDefault) {
        SharedPreferences preferences = UiUtils.getPreferences();
        String name = preferences == null ? null : preferences.getString("livechatname", null);
        if (name == null && orDefault) {
            String id = w();
            name = "Visitor " + (id == null ? "" : id.substring(0, Math.min(6, id.length())));
        }
        return name;
    }

    public static String z0() {
        return A0(true);
    }

    /**
     * The app's name on the server, which the visitor URLs carry: the app key it was started with.
     */
    public static String v0() {
        SharedPreferences preferences = UiUtils.getPreferences();
        return preferences == null ? null : preferences.getString("salesiq_appkey", null);
    }

    /**
     * The push token given to ChatSupport.PushRegistry.register.
     */
    public static String V() {
        SharedPreferences preferences = UiUtils.getPreferences();
        return preferences == null ? null : preferences.getString("fcmid", null);
    }

    /**
     * This installation's id, made once and kept.
     */
    public static String a0() {
        return storedId("installation_id");
    }

    /**
     * The visitor's tracking id, made once and kept.
     */
    public static String B0() {
        return storedId("zldp");
    }

    public static boolean f1() {
        SharedPreferences preferences = UiUtils.getPreferences();
        return preferences != null && preferences.getBoolean("istestdevice", false);
    }

    /**
     * Whether the live chat is set up: started with its app key and access key.
     */
    public static boolean e1() {
        SharedPreferences preferences = UiUtils.getPreferences();
        return preferences != null && preferences.contains("salesiq_appkey") && preferences.contains("salesiq_accesskey");
    }

    /**
     * Whether a chat is open (neither missed nor ended).
     */
    public static boolean Q0() {
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.d("SELECT * FROM SIQ_CONVERSATIONS WHERE STATUS != 3 AND STATUS != 4");
            return cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Whether the realtime channel is down, so that the chat has to be polled.
     */
    public static boolean K0() {
        return LiveChatAdapter.c != LiveChatAdapter.Status.CONNECTED;
    }

    /**
     * Takes this device's push token off the server.
     */
    public static void w1() {
        HashMap<String, String> params = new HashMap<>();
        params.put("installation_id", a0());
        new PushRegisterTask(w(), v0(), params, false).execute();
    }

    /**
     * Names the app, its access key and the visitor on a request to the server.
     */
    public static void K(HttpURLConnection connection) {
        SharedPreferences preferences = UiUtils.getPreferences();
        if (preferences != null) {
            connection.setRequestProperty("X-SIQ-Appkey", String.valueOf(preferences.getString("salesiq_appkey", "")));
            connection.setRequestProperty("X-SIQ-Accesskey", String.valueOf(preferences.getString("salesiq_accesskey", "")));
            connection.setRequestProperty("X-SIQ-Visitor", w());
        }
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
    }

    public static String w0(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    public static Long g0(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static Integer b0(Object value) {
        return g0(value).intValue();
    }

    public static Boolean C(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && Boolean.parseBoolean(String.valueOf(value).trim());
    }

    /**
     * Whether a text is missing: null, blank or the word "null".
     */
    public static boolean J0(String value) {
        return value == null || value.trim().isEmpty() || "null".equalsIgnoreCase(value.trim());
    }

    /**
     * The text with its HTML entities (&amp;amp; &amp;lt; ...) turned back into characters.
     */
    public static String x1(String value) {
        return value == null ? null : Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    private static String storedId(String key) {
        SharedPreferences preferences = UiUtils.getPreferences();
        if (preferences == null) {
            return null;
        }
        String id = preferences.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(key, id).apply();
        }
        return id;
    }
}
