// Stand-in for an obfuscated myTarget view (not served); only its deferred call.
package com.my.target;

import android.content.Context;

public class g1_2 {
    public static void a(g1_2 view, Context context) {
    }
}
