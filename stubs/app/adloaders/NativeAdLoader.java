// Stand-in for the Mediation Test Suite's native ad loader (renamed library code; the suite is not served): the plain native ad.
package app.adloaders;

import android.app.Activity;

import app.listeners.AdLoadListener;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdLoader extends AdLoader {
    public NativeAd nativeAd;

    public NativeAdLoader(NetworkConfig networkConfig, AdLoadListener listener) {
        super(networkConfig, listener);
    }

    @Override
    protected void onLoaded(Activity activity) {
        nativeAd = new NativeAd("Test native ad", networkConfig.f().c());
    }
}
