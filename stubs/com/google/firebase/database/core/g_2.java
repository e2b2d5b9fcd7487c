// Stand-in for Firebase Realtime Database's Path (obfuscated name; not served).
package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the real Path, this stub defines no equals or hashCode, so paths compare by identity.
 */
public class g_2 {
    public static final g_2 f = new g_2(Collections.<String>emptyList());

    public final List<String> keys;

    public g_2(List<String> keys) {
        this.keys = keys;
    }

    public g_2 c(String child) {
        List<String> childKeys = new ArrayList<>(keys);
        for (String key : child.split("/")) {
            if (!key.isEmpty()) {
                childKeys.add(key);
            }
        }
        return new g_2(Collections.unmodifiableList(childKeys));
    }

    /** The last key, or null at the root. */
    public o8.a_2 p() {
        return keys.isEmpty() ? null : new o8.a_2(keys.get(keys.size() - 1));
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    @Override
    public String toString() {
        return keys.isEmpty() ? "/" : "/" + String.join("/", keys);
    }
}
