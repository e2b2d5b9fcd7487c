// Stand-in for ironSource's IntegrationHelper (not served): logs the check.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        Log.d("IntegrationHelper", "ironSource integration: stand-in SDK");
    }
}
