// Stand-in for an obfuscated myTarget view; only the members called here.
package com.my.target;

import android.view.View;

public class d6_2 {
    public static void b(d6_2 view, boolean visible) {
    }

    public static void c(d6_2 view, View clicked) {
    }
}
