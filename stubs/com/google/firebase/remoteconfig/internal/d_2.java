// Stand-in for Firebase Remote Config's obfuscated fetch metadata: its preferences and their lock.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class d_2 {
    public final SharedPreferences a;
    public final Object b = new Object();

    public d_2(SharedPreferences preferences) {
        a = preferences;
    }
}
