// Stand-in for an obfuscated myTarget view; only the members called here.
package com.my.target;

import android.view.View;

public class s_2 {
    public static void a(s_2 view, View clicked) {
    }
}
