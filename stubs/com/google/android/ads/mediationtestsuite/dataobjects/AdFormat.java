// Stand-in for the Mediation Test Suite's ad format (the suite is not served): its name and the loader it tests with.
package com.google.android.ads.mediationtestsuite.dataobjects;

import app.adloaders.AdLoader;
import app.adloaders.BannerAdLoader;
import app.adloaders.NativeAdLoader;
import app.listeners.AdLoadListener;

public enum AdFormat {
    BANNER("Banner"),
    INTERSTITIAL("Interstitial"),
    REWARDED("Rewarded"),
    NATIVE("Native");

    private final String displayString;

    AdFormat(String displayString) {
        this.displayString = displayString;
    }

    public String getDisplayString() {
        return displayString;
    }

    public AdLoader createAdLoader(NetworkConfig config, AdLoadListener listener) {
        switch (this) {
            case BANNER:
                return new BannerAdLoader(config, listener);
            case NATIVE:
                return new NativeAdLoader(config, listener);
            default:
                return new AdLoader(config, listener);
        }
    }
}
