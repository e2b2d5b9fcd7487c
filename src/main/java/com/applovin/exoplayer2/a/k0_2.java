/*
 * Returns a new ContentValues whose only entry maps column key to the string value.
 */
package com.applovin.exoplayer2.a;

import android.content.ContentValues;

public final class k0_2 {
    public static ContentValues a(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }
}
