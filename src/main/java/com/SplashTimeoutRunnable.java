/*
 * Delayed step of the splash timeout that calls the activity's timeoutTask, after setting
 * AdManager.isPendingInit, unless an interstitial is showing or its callback has already arrived.
 */
package com;

import android.util.Log;

import app.ads.AdManager;

public class SplashTimeoutRunnable implements Runnable {
    /**
     * Source of timeoutTask, which is read when run executes, not when the runnable is built.
     */
    public final CommonSplashActivity activity;

    public SplashTimeoutRunnable(CommonSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (AdManager.getInstance().isInterShown || AdManager.getInstance().isCallbackReceived) {
                Log.d("e", "no need to timeout even after 10 sec since user needs to close the inter");
            } else {
                Log.d("e", "timeout splash");
                AdManager.isPendingInit = true;

                // Exceptions thrown here are caught and printed below, so they do not reach the
                // looper that runs this task.
                activity.timeoutTask.call();

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
