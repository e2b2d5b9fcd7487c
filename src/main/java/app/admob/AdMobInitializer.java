/*
 * Plugs the Audience Network SDK into the shared VendorAdHelp flow. init starts the SDK and
 * reports the level through the base callback, and checkInitialized asks the SDK itself rather
 * than keeping a flag.
 */
package app.admob;

import android.content.Context;

import com.ads.control.vendors.VendorAdHelp;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

/**
 * Meta Audience Network (FAN): started beside Google's SDK, which mediates it.
 */
public class AdMobInitializer extends VendorAdHelp {
    private static AdMobInitializer instance;

    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;

    public static AdMobInitializer getInstance() {
        if (instance == null) {
            instance = new AdMobInitializer();
        }
        return instance;
    }

    @Override
    public boolean checkInitialized(Context context) {
        return AudienceNetworkAds.isInitialized(context);
    }

    @Override
    public void init(Context context, boolean enabled, int level) {
        super.init(context, enabled, level);
        AudienceNetworkAds.initialize(context);
        // Runs as soon as initialize returns; it does not wait for any SDK completion callback.
        onNetworkInitPost(level);
    }
}
