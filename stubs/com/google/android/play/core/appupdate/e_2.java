// Stand-in for an obfuscated browser-support check (Android Browser Helper): whether a browser offers the custom tabs service.
package com.google.android.play.core.appupdate;

import android.content.Intent;
import android.content.pm.PackageManager;

public final class e_2 {
    public static boolean l(PackageManager packageManager) {
        Intent service = new Intent("android.support.customtabs.action.CustomTabsService");
        return !packageManager.queryIntentServices(service, 0).isEmpty();
    }
}
