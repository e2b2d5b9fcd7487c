/*
 * Runnable that starts an ad load for one placement when run, logging the placement first.
 */
package app.ads;

import android.util.Log;

public class AppOpenLoader implements Runnable {
    public final AdManager adManager;
    public final String placement;

    public AppOpenLoader(AdManager adManager, String placement) {
        this.adManager = adManager;
        this.placement = placement;
    }

    @Override
    public void run() {
        Log.e("e", "start loading appopen - " + placement);
        // The first argument is passed as 0 on every run; only the placement varies per loader.
        adManager.loadInterstitial(0, placement);
    }
}
