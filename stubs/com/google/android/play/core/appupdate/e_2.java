// Stand-in for an obfuscated helper class (Android Browser Helper's browser-support check; the video-ad SDK's post body of a preloaded page).
package com.google.android.play.core.appupdate;

import android.content.Intent;
import android.content.pm.PackageManager;

public final class e_2 {
    public static boolean l(PackageManager packageManager) {
        Intent service = new Intent("android.support.customtabs.action.CustomTabsService");
        return !packageManager.queryIntentServices(service, 0).isEmpty();
    }

    /**
     * The body a preloaded page is posted with: the catalog frame's parameters as given.
     */
    public static String f(String params) {
        return params;
    }
}
