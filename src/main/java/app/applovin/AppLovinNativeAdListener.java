/*
 * Per-request MAX native listener that carries the holder, level, screen and views the holder's
 * callbacks need, so a load result is reported for the right level and placeholder. It shows the
 * ad as soon as it loads, without the holder's preloaded slot.
 */
package app.applovin;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Puts a natively loaded MAX ad into its placeholder; a failure moves the live load to the next
 * level.
 */
public class AppLovinNativeAdListener extends MaxNativeAdListener {
    public final AppLovinAdHolder holder;
    public final int level;
    public final Activity activity;
    public final ShimmerFrameLayout shimmer;
    public final FrameLayout container;
    public final View mainView;
    public final String placementId;

    public AppLovinNativeAdListener(AppLovinAdHolder holder, int level, Activity activity, ShimmerFrameLayout shimmer, FrameLayout container, View mainView, String placementId) {
        this.holder = holder;
        this.level = level;
        this.activity = activity;
        this.shimmer = shimmer;
        this.container = container;
        this.mainView = mainView;
        this.placementId = placementId;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
        // Empties the placeholder first so only this ad remains, then swaps the shimmer for the
        // content before the holder counts the ad as shown.
        container.removeAllViews();
        container.addView(view);
        holder.hideShimmerShowContent(shimmer, container);
        holder.onNativeShown(level, activity);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // Uses the same callback renderPreloadedNative calls when no preloaded ad exists, passing
        // the SDK's message but no error code.
        holder.onFailedToRenderPreloadedNative(level, activity, mainView, error.getMessage());
    }
}
