// Stand-in for an obfuscated helper of the ad SDK that the live chat's rows call (not served): a plain shape drawable.
package com.applovin.impl.a.a;

import android.graphics.drawable.GradientDrawable;

public class b_2 {
    public static GradientDrawable a(int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        return drawable;
    }
}
