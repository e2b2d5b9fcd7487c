// Stand-in for Google's Mediation Test Suite (not served): keeps the context and logs the launch.
package com.google.android.ads.mediationtestsuite;

import android.content.Context;
import android.util.Log;

import app.adloaders.ContextHolder;

public class MediationTestSuite {
    public static void launch(Context context) {
        ContextHolder.setContext(context);
        Log.d("MediationTestSuite", "launch");
    }
}
