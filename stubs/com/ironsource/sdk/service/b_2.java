// Stand-in for ironSource's obfuscated device-data collector (not served): the app's own package data.
package com.ironsource.sdk.service;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class b_2 {
    public static JSONObject a(Context context) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("bundleId", context.getPackageName());
        return data;
    }
}
