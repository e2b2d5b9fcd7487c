// Stand-in for an obfuscated Firebase Realtime Database connection interface; only its token-callback type.
package com.google.firebase.database.connection;

public interface b_2 {
    interface a_2 {
        void a(String error);

        default void onSuccess(String token) {
        }
    }
}
