// Stand-in for an obfuscated Firebase Realtime Database class; only its token-listener interface.
package com.google.firebase.database.core;

public class f0_2 {
    public interface a_2 {
    }

    public interface b_2 {
    }
}
