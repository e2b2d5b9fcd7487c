// Stand-in for the Open Measurement SDK's entry point (obfuscated name; the measurement SDK is not served): activation.
package com.iab.omid.library.jungroup;

import android.content.Context;

public final class a_2 {
    private static boolean active;

    public static void a(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }

    public static boolean b() {
        return active;
    }
}
