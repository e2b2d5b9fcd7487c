// Stand-in for Firebase Database's sorted map builder (obfuscated): only its key translator.
package com.google.firebase.database.collection;

public final class b_2 {
    public static final class a_2 {
        public interface a_3 {
            Object apply(Object key);
        }
    }
}
