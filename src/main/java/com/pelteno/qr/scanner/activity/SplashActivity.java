/*
 * Starts ad setup before the splash layout is shown and hands the later move to the next screen to
 * SplashContinuation. onCreate resets the AdManager flags and gives the manager this activity and
 * a new AdConfig. It then picks an initAds path from the age of the last config fetch and a
 * resource flag, and stores the continuation in the inherited timeoutTask before calling
 * super.onCreate.
 */
package com.pelteno.qr.scanner.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.CommonSplashActivity;
import com.utils.AdConfig;
import com.pelteno.qr.scanner.R;

import app.ads.AdManager;
import app.ads.CallbackDispatcher;
import analytics.AnalyticsTracker;
import reporting.ErrorReporter;
import threading.MainThreadRunner;

public class SplashActivity extends CommonSplashActivity {

    /**
     * Passed to initAds as the reason and written to the init log.
     */
    public String initReason = "SplashActivity";
    /**
     * SplashContinuation reads and sets this flag, so the move away from the splash screen happens
     * only once.
     */
    public boolean navigated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean fetchedLongAgo = false;
        // Cleared here and set back to true by SplashContinuation after it navigates.
        AdManager.isInitialized = false;
        AdManager adManager = AdManager.getInstance();
        String reason = this.initReason;
        AdManager.isDebug = false;
        AdManager.getInstance().currentActivity = this;
        adManager.context = this;
        Log.d("e", "init, reason = " + reason + ", debug = false");
        adManager.adConfig = new AdConfig(null, this);
        // Remote config counts as stale once the last fetch is older than a minute
        if (System.currentTimeMillis() - adManager.lastConfigFetchTime > 60000L) {
            fetchedLongAgo = true;
        }
        Log.d("e", "rc_fetched_long_ago = " + fetchedLongAgo);
        Log.d("e", "ads_remote_config_enabled = " + getResources().getBoolean(R.bool.ads_remote_config_enabled));
        // A recent fetch only calls initAds. A stale fetch calls initAds and, when remote config
        // is enabled, also dispatches CallbackDispatcher; otherwise it calls initAds with
        // "remote_conf_not_enabled". For example, a lastConfigFetchTime of 0 gives a difference
        // far above 60000, so the fetch counts as stale.
        if (!fetchedLongAgo) {
            adManager.initAds(reason);
        } else if (getResources().getBoolean(R.bool.ads_remote_config_enabled)) {
            try {
                adManager.initAds(reason);
                MainThreadRunner.run(new CallbackDispatcher(adManager));
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.getInstance().log(e.getMessage());
                // initAds may already have run in the try block, so if the dispatch throws,
                // initAds runs a second time with the fallback reason.
                adManager.initAds("exception_in_remote_conf_fetch");
            }
        } else {
            Log.d("e", "remote config disabled");
            adManager.initAds("remote_conf_not_enabled");
        }

        this.timeoutTask = new SplashContinuation(this);
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate but before setContentView, which the window feature
        // request requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        AnalyticsTracker.getInstance().logEvent("event_app_splash_initialized", null);
    }
}
