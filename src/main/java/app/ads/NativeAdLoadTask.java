/*
 * A Runnable that logs and then asks the given AdManager to preload a native banner with argument
 * 0 for the stored activity; any delay comes from whoever schedules it.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

public class NativeAdLoadTask implements Runnable {

    public final AdManager manager;
    public final Activity activity;

    public NativeAdLoadTask(AdManager adManager, Activity activity) {
        this.manager = adManager;
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean debug = AdManager.isDebug;
        Log.d("e", "start loading native with delay");
        manager.preloadNativeBanner(0, activity);
    }
}
