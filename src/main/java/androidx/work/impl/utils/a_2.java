package androidx.work.impl.utils;

import com.billing.freeTrial.FreeTrialActivity;

import java.util.concurrent.Callable;

/**
 * Runs after the interstitial that follows the paywall: the free-trial screen closes.
 */
public final class a_2 implements Callable<Void> {
    public final FreeTrialActivity activity;

    public a_2(FreeTrialActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void call() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
        return null;
    }
}
