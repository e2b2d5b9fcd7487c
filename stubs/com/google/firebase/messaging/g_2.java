// Stand-in for Firebase Cloud Messaging's token store (obfuscated): tokens kept in shared preferences.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class g_2 {
    public final SharedPreferences a_5;

    public g_2(Context context) {
        a_5 = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public String a(String subtype, String senderId) {
        return subtype + "|T|" + senderId + "|*";
    }

    public static final class a_2 {
        public final String a;

        public a_2(String token) {
            a = token;
        }

        public static String a(String token, String appVersion, long timestamp) {
            try {
                return new JSONObject().put("token", token).put("appVersion", appVersion).put("timestamp", timestamp).toString();
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
