// Stand-in for myTarget's obfuscated debug logger (not served): writes the message to the log.
package com.my.target;

import android.util.Log;

public final class c9_2 {
    public static void a(String message) {
        Log.d("myTarget", message);
    }
}
