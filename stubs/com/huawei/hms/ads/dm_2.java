// Stand-in for Huawei Ads' obfuscated logger (not served).
package com.huawei.hms.ads;

import android.util.Log;

public final class dm_2 {
    public static void Code(String tag, String message) {
        Log.d(tag, message);
    }
}
