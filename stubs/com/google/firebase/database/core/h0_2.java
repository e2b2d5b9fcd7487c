// Stand-in for Firebase Realtime Database's ValidationPath (obfuscated name; not served): depth limit of a write.
package com.google.firebase.database.core;

public class h0_2 {
    public final g_2 path;

    public h0_2(g_2 path) {
        this.path = path;
    }

    public void e(Object value) {
        if (path.keys.size() > 32) {
            throw new h8.b_2("Path specified exceeds the maximum depth that can be written (32): " + path);
        }
    }
}
