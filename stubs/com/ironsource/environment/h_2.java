// Stand-in for ironSource's obfuscated device-info helper (not served): this device has no advertising id service,
// so neither the id nor the limit-tracking flag is known.
package com.ironsource.environment;

import android.content.Context;

public final class h_2 {
    public static String C(Context context) {
        return null;
    }

    public static String D(Context context) {
        return null;
    }
}
