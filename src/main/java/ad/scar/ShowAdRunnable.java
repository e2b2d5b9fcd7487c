/*
 * Runnable that shows a handler's loaded ad on a given Activity when run.
 */
package ad.scar;

import android.app.Activity;

public class ShowAdRunnable implements Runnable {
    public final ScarAdHandlerBase handler;
    public final Activity activity;

    public ShowAdRunnable(ScarAdHandlerBase handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The ad is read at run time, not at construction, so loadedAd must be set by then.
        handler.loadedAd.show(activity);
    }
}
