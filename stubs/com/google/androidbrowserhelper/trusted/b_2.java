// Stand-in for the Android Browser Helper's TWA launcher (obfuscated): only its fallback strategy.
package com.google.androidbrowserhelper.trusted;

import android.content.Context;

import androidx.browser.trusted.TrustedWebActivityIntentBuilder;

public final class b_2 {
    public static a_2 h;

    public interface a_2 {
        void a(Context context, TrustedWebActivityIntentBuilder builder, String providerPackage, Runnable launchedCallback);
    }
}
