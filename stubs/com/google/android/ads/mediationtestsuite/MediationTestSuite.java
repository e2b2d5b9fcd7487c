// Stand-in for Google's Mediation Test Suite (not served): logs the launch.
package com.google.android.ads.mediationtestsuite;

import android.content.Context;
import android.util.Log;

public class MediationTestSuite {
    public static void launch(Context context) {
        Log.d("MediationTestSuite", "launch");
    }
}
