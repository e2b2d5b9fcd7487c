// Stand-in for the Mediation Test Suite's banner loader (renamed library code; the suite is not served): the plain banner view.
package app.adloaders;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adstandin.PlainAd;
import app.listeners.AdLoadListener;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;

public class BannerAdLoader extends AdLoader {
    public ViewGroup adView;

    public BannerAdLoader(NetworkConfig networkConfig, AdLoadListener listener) {
        super(networkConfig, listener);
    }

    @Override
    protected void onLoaded(Activity activity) {
        adView = new FrameLayout(activity);
        adView.addView(PlainAd.view(activity, "Test banner: " + networkConfig.f().c()));
    }
}
