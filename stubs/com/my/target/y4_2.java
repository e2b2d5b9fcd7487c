// Stand-in for an obfuscated myTarget ad section (not served).
package com.my.target;

import android.content.Context;

public class y4_2 extends o_2 {
    public static void a(y4_2 view, Context context) {
    }

    public static class a_2 {
    }
}
