// Stand-in for an obfuscated myTarget view; only the members called here.
package com.my.target;

import android.content.Context;
import android.view.View;

public class d_2 {
    public static void a(d_2 view, View clicked) {
    }

    public interface a_2 {
        void a(Context context);
    }
}
