/*
 * Splash screen that, when timeoutTask is set before onCreate, preloads a native ad for
 * non-premium users and installs a callback on the ConsentActivity base that schedules the splash
 * timeout. When that callback is called, premium users reach timeoutTask after 2 seconds.
 * Non-premium users wait 5 seconds, get AdManager.isPendingInit set, and then a
 * SplashTimeoutRunnable runs 4 seconds later, which decides whether to call timeoutTask.
 */
package com;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Objects;
import java.util.concurrent.Callable;

import app.ads.AdManager;
import app.billing.BillingManager;
import app.consent.ConsentActivity;

public class CommonSplashActivity extends ConsentActivity {
    public static final int defaultFlag = 0;
    /**
     * Action taken when the splash times out; it must be assigned before onCreate, and
     * SplashTimeoutRunnable calls it too.
     */
    public Callable<Void> timeoutTask;

    @Override
    public void onCreate(Bundle savedInstance) {

        // When timeoutTask is null, nothing is preloaded and callback is left unset, so the
        // splash has no timeout path.
        if (timeoutTask != null) {
            if (!BillingManager.getInstance().isPremium()) {
                AdManager.getInstance().preloadNative(defaultFlag,this);
            }

            // Assigned before super.onCreate, so callback is already set when the superclass's
            // onCreate runs.
            callback = new Callable() {
                @Override
                public Object call() throws Exception {
                    // Bound to the main looper, so the delayed check runs on the UI thread
                    // whichever thread calls the callback.
                    Handler handler = new Handler(Looper.getMainLooper());
                    // Delay is 2000 ms for premium users and 5000 ms otherwise, chosen when the
                    // callback is called.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            Log.d("e", "timeout inter");
                            // Premium status is read again when the delay ends, so a purchase made
                            // during the wait switches to the direct timeout branch.
                            if (BillingManager.getInstance().isPremium()) {
                                try {
                                    timeoutTask.call();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            } else {
                                CommonSplashActivity activity = CommonSplashActivity.this;



                               Objects.requireNonNull(activity);
                                // isPendingInit is true after this step in every case; the log
                                // line appears only when it was not already set.
                                if (!AdManager.isPendingInit) {
                                    Log.d("CommonsMultiDexApp", "Show AppOpen called CommonSplash");
                                    AdManager.isPendingInit = true;
                                }

                                Handler handler1 = new Handler();
                                // Example for a non-premium user: 5000 ms plus 4000 ms, so
                                // SplashTimeoutRunnable runs about 9 seconds after the callback is
                                // called.
                                handler1.postDelayed(new SplashTimeoutRunnable(activity), 4000);
                            }

                        }
                    }, BillingManager.getInstance().isPremium() ? 2000 : 5000);

                    return null;
                }
            };

        } else {
            Log.d("e", "You haven't defined callable while opening splash");

        }


        super.onCreate(savedInstance);
    }
}
