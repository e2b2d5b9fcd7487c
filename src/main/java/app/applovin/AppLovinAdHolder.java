/*
 * Adapts the AppLovin MAX SDK to the VendorAdHelp callback flow for one network level. Each load
 * or show method first calls the base hook, then resolves a placement id through PlacementResolver
 * from the level's network name and an ad-kind key, and reports every result back through the base
 * class's callbacks. Interstitial and app-open ads stay in fields between load and show, and a
 * preloaded native view waits in preloadedNativeView until it is rendered. checkInitialized only
 * turns true once the SDK's own completion callback has run.
 */
package app.applovin;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.AdManager;
import app.ads.PlacementResolver;

import com.ads.control.vendors.VendorAdHelp;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * AppLovin MAX network: banner, native, interstitial and app-open ads for the level it holds in
 * AdManager.networkOrder.
 */
public class AppLovinAdHolder extends VendorAdHelp {
    private static AppLovinAdHolder instance;

    /**
     * Set only by the SDK initialization callback; false until then, and never reset here.
     */
    public boolean applovinInit = false;
    public MaxInterstitialAd interstitialAd;
    public MaxAppOpenAd appOpenAd;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxNativeAdLoader nativeBannerLoader;
    /**
     * Holds at most one preloaded native view between preloadNative and renderPreloadedNative,
     * which consumes it.
     */
    public MaxNativeAdView preloadedNativeView;

    public static AppLovinAdHolder getInstance() {
        if (instance == null) {
            instance = new AppLovinAdHolder();
        }
        return instance;
    }

    /** A placement of null, empty or "NA" means none is configured. */
    public static boolean hasPlacement(String placementId) {
        // The NA test ignores case, so "na" or "Na" also count as unconfigured.
        return placementId != null && !placementId.isEmpty() && !placementId.equalsIgnoreCase("NA");
    }

    @Override
    public boolean checkInitialized(Context context) {
        return applovinInit;
    }

    @Override
    public void init(Context context, boolean enabled, final int level) {
        super.init(context, enabled, level);
        // MAX initializes asynchronously; onNetworkInitPost is deferred to its callback so the
        // level is only reported ready once the SDK is.
        AppLovinSdk.getInstance(context).initializeSdk(configuration -> {
            applovinInit = true;
            onNetworkInitPost(level);
        });
    }

    @Override
    public void loadBanner(final Activity activity, final View mainView, final int level, final LinearLayout bannerContainer, final ShimmerFrameLayout shimmer) {
        super.loadBanner(activity, mainView, level, bannerContainer, shimmer);
        // Ad-kind keys used here are BANNER, NATIVE, INTER, APPOPEN and APPOPENINTENT, each paired
        // with the level's network name.
        String placementId = PlacementResolver.getPlacement(activity, AdManager.getNetworkName(level), "BANNER");
        if (!hasPlacement(placementId)) {
            // Code 0 and "NA" stand in the place of an SDK error, so the shared failure path runs
            // without any request being made.
            onBannerAdFailedToLoad(activity, mainView, level, "placement is null or NA", 0, "NA");
            return;
        }
        final MaxAdView adView = new MaxAdView(placementId, activity);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Clearing first means a repeated onAdLoaded for the same view re-adds it instead
                // of adding it a second time, which would throw.
                bannerContainer.removeAllViews();
                bannerContainer.addView(adView);
                bannerContainer.setVisibility(View.VISIBLE);
                onBannerAdLoaded(shimmer, mainView, "applovin banner loaded", level, activity);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                onBannerAdFailedToLoad(activity, mainView, level, error.getMessage(), error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }
        });
        // Each call builds a new MaxAdView, so repeated loadBanner calls start independent
        // requests.
        adView.loadAd();
    }

    /** MAX banners are not preloaded: the banner is loaded straight into the container. */
    @Override
    public void renderPreloadedBanner(int level, Activity activity, ShimmerFrameLayout shimmer, FrameLayout lytContainer, LinearLayout bannerContainer, View mainView) {
        super.renderPreloadedBanner(level, activity, shimmer, lytContainer, bannerContainer, mainView);
        loadBanner(activity, mainView, level, bannerContainer, shimmer);
    }

    @Override
    public void preloadNative(final int level, final Activity activity, boolean preload) {
        super.preloadNative(level, activity, preload);
        String placementId = PlacementResolver.getPlacement(activity, AdManager.getNetworkName(level), "NATIVE");
        if (!hasPlacement(placementId)) {
            // Same placement rule as the banner: nothing is loaded and the base failure callback
            // gets code 0.
            onNativePreloadFailed(level, activity, "placement is null or NA", 0, "NA");
            return;
        }
        // Built with the application context, so the loader does not reference the activity it was
        // requested from.
        nativeAdLoader = new MaxNativeAdLoader(placementId, activity.getApplicationContext());
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
                // Stores the view rather than showing it; it is attached only later, by
                // renderPreloadedNative.
                preloadedNativeView = view;
                onNativePreloaded(level);
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                onNativePreloadFailed(level, activity, error.getMessage(), error.getCode(), error.getMessage());
            }
        });
        nativeAdLoader.loadAd();
    }

    @Override
    public void renderPreloadedNative(int level, Activity activity, ShimmerFrameLayout shimmer, FrameLayout container, View mainView) {
        super.renderPreloadedNative(level, activity, shimmer, container, mainView);
        MaxNativeAdView view = preloadedNativeView;
        // With no stored view or no target container the render is reported as failed, and a
        // stored view is kept for a later call.
        if (view == null || container == null) {
            onFailedToRenderPreloadedNative(level, activity, mainView, "native applovin ad is null");
            return;
        }
        // Cleared before attaching, so the same ad is never rendered twice.
        preloadedNativeView = null;
        // A view can have only one parent; detaching it from an earlier container avoids addView's
        // IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
        hideShimmerShowContent(shimmer, container);
        onNativeShown(level, activity);
    }

    public void loadInterstitial(final int level, final String reason, boolean isShowLongerDelay) {
        // The base class decides whether a load is wanted now; false ends the call with no further
        // callback from here.
        if (!loadInter(level, reason, isShowLongerDelay)) {
            return;
        }
        // A ready ad is kept and reported as needing no load, so repeated requests do not replace
        // it.
        if (interstitialAd != null && interstitialAd.isReady()) {
            onInterLoadNotRequired(level, "applovin inter already loaded");
            return;
        }
        String placementId = PlacementResolver.getPlacement(appContext, AdManager.getNetworkName(level), "INTER");
        // The activity comes from AdManager; without a current screen no request is made and the
        // load is reported failed.
        Activity activity = AdManager.getCurrentActivity();
        if (!hasPlacement(placementId) || activity == null) {
            onInterLoadFailed(level, reason, "placement or activity is null", 0, "NA");
            return;
        }
        interstitialAd = new MaxInterstitialAd(placementId, activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                onInterLoaded("applovin inter loaded");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Clearing the reference means neither the already-loaded check nor
                // showInterstitial sees the failed instance.
                interstitialAd = null;
                onInterLoadFailed(level, reason, error.getMessage(), error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                onInterDisplayed(level, reason);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Hiding maps to the base dismissal callback, which takes no level or reason.
                onInterDismissed();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                onInterFailedToShow(level, reason, false, error.getMessage());
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }
        });
        interstitialAd.loadAd();
    }

    @Override
    public boolean loadAppOpen(final int level, final String reason, String msg) {
        // Every path returns true, failures included; those report through onAppOpenLoadFailed
        // instead.
        super.loadAppOpen(level, reason, msg);
        if (appOpenAd != null && appOpenAd.isReady()) {
            onAppOpenLoadNotRequired(level, "applovin app open already loaded");
            return true;
        }
        // The intent reason uses its own APPOPENINTENT placement; every other reason, e.g. the
        // app-open or resume reason, uses APPOPEN.
        String placementId = PlacementResolver.getPlacement(appContext, AdManager.getNetworkName(level),
                reason.equalsIgnoreCase(AdManager.appOpenIntentReason) ? "APPOPENINTENT" : "APPOPEN");
        Activity activity = AdManager.getCurrentActivity();
        if (!hasPlacement(placementId) || activity == null) {
            onAppOpenLoadFailed(level, reason, "placement or activity is null", 0, "NA");
            return true;
        }
        appOpenAd = new MaxAppOpenAd(placementId, activity);
        appOpenAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                onAppOpenLoaded("applovin app open loaded");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Dropped so the next loadAppOpen builds a fresh ad and showAppOpen treats it as
                // not ready.
                appOpenAd = null;
                onAppOpenLoadFailed(level, reason, error.getMessage(), error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                onAppOpenDisplayed(level, reason);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                onAppOpenDismissed(level, reason);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                onAppOpenFailedToShow(level, reason, false, error.getMessage());
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }
        });
        appOpenAd.loadAd();
        return true;
    }

    /** App-open reasons are shown as app-open ads, every other reason as an interstitial. */
    public void showInterstitial(int level, String reason, boolean forceShow) {
        if (reason.equalsIgnoreCase(AdManager.appOpenReason) || reason.equalsIgnoreCase(AdManager.appOnResumeReason) || reason.equalsIgnoreCase(AdManager.appOpenIntentReason)) {
            showAppOpen(level, reason, forceShow);
        } else if (interstitialAd != null && interstitialAd.isReady() && showInter(level, reason, forceShow)) {
            interstitialAd.showAd();
        } else {
            onInterFailedToShow(level, reason, forceShow, "applovin inter not ready");
        }
    }

    public void showAppOpen(int level, String reason, boolean forceShow) {
        // Reported before the readiness check, so every request is counted even when no ad can be
        // shown.
        onAppOpenShowRequested(level, reason, forceShow);
        if (appOpenAd != null && appOpenAd.isReady()) {
            appOpenAd.showAd();
        } else {
            // The base failure callback receives forceShow, so a forced request that finds no ad
            // is reported as such.
            onAppOpenFailedToShow(level, reason, forceShow, "applovin app open not ready");
        }
    }
}
