// Stand-in for an obfuscated myTarget presenter; only the members called here.
package com.my.target;

import android.content.Context;

public class b4_2 {
    public static void a(b4_2 presenter, Context context) {
    }
}
