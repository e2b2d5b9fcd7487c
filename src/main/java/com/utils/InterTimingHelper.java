/*
 * getTimings and saveTimings are inverse operations on the same key, turning a list of longs into
 * one string and back again. A null name falls back to the "default" file.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * Keeps lists of show times (milliseconds) in the "default" preferences, one comma-separated list
 * per key.
 */
public class InterTimingHelper {
    public final SharedPreferences prefs;

    public InterTimingHelper(String name, Context context) {
        prefs = context.getSharedPreferences(name == null ? "default" : name, Context.MODE_PRIVATE);
    }

    public ArrayList<Long> getTimings(String key) {
        ArrayList<Long> timings = new ArrayList<>();
        // A missing key reads as "", and its split gives one empty piece that is skipped, so the
        // list comes back empty. A non-numeric piece makes parseLong throw.
        for (String value : prefs.getString(key, "").split(",")) {
            if (!value.isEmpty()) {
                timings.add(Long.parseLong(value));
            }
        }
        return timings;
    }

    public void saveTimings(String key, ArrayList<Long> timings) {
        StringBuilder value = new StringBuilder();
        for (Long timing : timings) {
            // The comma goes before every item but the first: [10, 250] is stored as "10,250", and
            // an empty list as "".
            value.append(value.length() == 0 ? "" : ",").append(timing);
        }
        // apply writes to disk in the background, but the new value is visible in memory to the
        // next getTimings at once.
        prefs.edit().putString(key, value.toString()).apply();
    }
}
