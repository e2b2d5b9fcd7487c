// Stand-in for the Mediation Test Suite's ad load listener (renamed library code; the suite is not served).
package app.listeners;

import app.adloaders.AdLoader;

import com.google.android.gms.ads.LoadAdError;

public interface AdLoadListener {
    void onAdFailedToLoad(AdLoader loader, LoadAdError loadAdError);

    void onAdLoaded(AdLoader loader);
}
