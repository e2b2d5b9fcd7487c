/*
 * Places a loaded native ad into a given container: it inflates the small template view, has the
 * AdMobAdapter2 fill it, makes it the container's only child, then passes the shimmer and
 * container back to the adapter to end the loading look.
 */
package app.google;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelteno.qr.scanner.R;

/**
 * Renders a natively loaded Google ad into its placeholder.
 */
public class AdMobNativeListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdMobAdapter2 adMob;
    public final FrameLayout container;
    public final Activity activity;
    public final ShimmerFrameLayout shimmer;

    public AdMobNativeListener(AdMobAdapter2 adMob, FrameLayout container, Activity activity, ShimmerFrameLayout shimmer) {
        this.adMob = adMob;
        this.container = container;
        this.activity = activity;
        this.shimmer = shimmer;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // With no container or a destroyed activity there is nowhere to show the ad, so it is
        // destroyed and nothing is inflated.
        if (container == null || activity.isDestroyed()) {
            ad.destroy();
            return;
        }
        NativeAdView view = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.gnt_small_template_view, null);
        adMob.populateNativeAdView(ad, view, false);
        // Clears any earlier ad or placeholder, so repeated loads don't stack views.
        container.removeAllViews();
        container.addView(view);
        adMob.hideShimmerShowContent(shimmer, container);
    }
}
