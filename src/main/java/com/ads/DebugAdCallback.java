package com.ads;

import android.util.Log;

import java.util.concurrent.Callable;

/**
 * Runs after the app-open-intent ad requested from DebugAdActivity has finished.
 */
public class DebugAdCallback implements Callable<Void> {
    public final DebugAdActivity activity;

    public DebugAdCallback(DebugAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void call() {
        Log.d("DebugAdActivity", "app open intent callback, activity = " + activity.getClass().getSimpleName());
        return null;
    }
}
