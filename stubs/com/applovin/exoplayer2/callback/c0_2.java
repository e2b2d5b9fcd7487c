// Stand-in for an obfuscated lambda holder of the data transport's event store: l reads the backend name of each context row.
package com.applovin.exoplayer2.callback;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import store.PlacementHelper;

public final class c0_2 {
    public static final PlacementHelper.Function l = value -> {
        Cursor cursor = (Cursor) value;
        List<String> backends = new ArrayList<>();
        while (cursor.moveToNext()) {
            backends.add(cursor.getString(1));
        }
        return backends;
    };
}
