// Stand-in for Firebase Realtime Database's NodeUtilities (obfuscated name; not served): a node holding a plain value.
package com.google.firebase.database.snapshot;

public class g_2 {
    public static Node b(final Object value, Node priority) {
        return new Node() {
            @Override
            public Object getValue() {
                return value;
            }
        };
    }
}
