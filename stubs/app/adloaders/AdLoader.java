// Stand-in for the Mediation Test Suite's ad loader (renamed library code; the suite and the ad service are not served): loads the plain ad of the ad stand-ins and records the result on the ad source.
package app.adloaders;

import android.app.Activity;

import adstandin.PlainAd;
import app.listeners.AdLoadListener;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.ads.mediationtestsuite.dataobjects.TestResult;
import com.google.android.gms.ads.LoadAdError;

public class AdLoader {
    public final NetworkConfig networkConfig;
    public final AdLoadListener listener;
    public Boolean cancelled = Boolean.FALSE;

    public AdLoader(NetworkConfig networkConfig, AdLoadListener listener) {
        this.networkConfig = networkConfig;
        this.listener = listener;
    }

    public void load(final Activity activity) {
        PlainAd.post(() -> {
            if (Boolean.TRUE.equals(cancelled)) {
                return;
            }
            if (PlainAd.failure != null) {
                networkConfig.setLastResult(TestResult.FAILURE_NO_FILL);
                listener.onAdFailedToLoad(this, new LoadAdError(3, PlainAd.failure));
                return;
            }
            onLoaded(activity);
            networkConfig.setLastResult(TestResult.SUCCESS);
            listener.onAdLoaded(this);
        });
    }

    protected void onLoaded(Activity activity) {
    }

    public void show(Activity activity) {
        PlainAd.show(activity, "Test ad: " + networkConfig.f().c(), () -> { }, () -> { });
    }
}
