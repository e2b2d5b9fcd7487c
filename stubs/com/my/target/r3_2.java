// Stand-in for an obfuscated myTarget view controller (not served); only the click hand-off called here.
package com.my.target;

import android.view.View;

public class r3_2 {
    public static void a(r3_2 controller, View view) {
    }
}
