// Stand-in for the Android Browser Helper's launcher settings (renamed library code): the WebView fallback's bar colours and extra origins from the manifest.
package webview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.List;

public final class FallbackConfig {
    public int statusBarColor = android.R.color.white;
    public int navigationBarColor = android.R.color.white;
    /**
     * This stub never fills this list, so it stays null; the library reads additional trusted
     * origins from the manifest metadata.
     */
    public List<String> extraOrigins;

    public static FallbackConfig fromContext(Context context) {
        FallbackConfig config = new FallbackConfig();
        try {
            // This stub reads the application's metadata, whereas the library reads the metadata
            // of the launching activity.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                config.statusBarColor = metaData.getInt("android.support.customtabs.trusted.STATUS_BAR_COLOR", config.statusBarColor);
                config.navigationBarColor = metaData.getInt("android.support.customtabs.trusted.NAVIGATION_BAR_COLOR", config.navigationBarColor);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return config;
    }
}
