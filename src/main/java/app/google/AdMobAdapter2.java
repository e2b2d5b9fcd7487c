/*
 * Loads and shows Google Mobile Ads formats for one network level and reports each result through
 * the inherited VendorAdHelp callbacks. Every load first resolves a placement from the level's
 * network name and unit type; with none, it stops with a failure callback. Full-screen ads are
 * kept in a field, and the matching show takes the ad, clears the field before showing so each ad
 * is shown once, and reports the outcome. Native ads wait in lists and are taken from the front
 * when rendered, while banners load straight into their container.
 */
package app.google;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AdManager;
import app.ads.PlacementResolver;
import app.applovin.AppLovinAdHolder;
import app.toast.ToastBuilder;

import com.ads.control.vendors.VendorAdHelp;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.pelteno.qr.scanner.R;

import java.util.ArrayList;

/**
 * Google Mobile Ads network: banner, native, native banner, interstitial, app-open and rewarded
 * ads for the level it holds in AdManager.networkOrder.
 */
public class AdMobAdapter2 extends VendorAdHelp {
    private static AdMobAdapter2 instance;

    /**
     * Each field holds at most one loaded ad of its format; a non-null value makes the next load
     * skip, and the show method clears it before showing.
     */
    public InterstitialAd interstitialAd;
    public AppOpenAd appOpenAd;
    public RewardedAd rewardedAd;
    /**
     * Filled by preloadNativeBanner, while plain natives go to the inherited nativeAdList.
     */
    public ArrayList<NativeAd> nativeBannerAds = new ArrayList<>();
    public int nativeBannerIndex = 0;
    public NativeAd currentNativeBannerAd;

    public static AdMobAdapter2 getInstance() {
        if (instance == null) {
            instance = new AdMobAdapter2();
        }
        return instance;
    }

    /**
     * Looks up the placement by the network name AdManager gives for this level together with the
     * unit type, so one adapter serves whichever level it is asked for.
     */
    public String placement(int level, String unitType) {
        return PlacementResolver.getPlacement(appContext, AdManager.getNetworkName(level), unitType);
    }

    /**
     * Each unit type gets the same default request with no extras.
     */
    public AdRequest buildAdRequest(String unitType) {
        return new AdRequest.Builder().build();
    }

    @Override
    public boolean checkInitialized(Context context) {
        return MobileAds.initialized;
    }

    @Override
    public void init(Context context, boolean enabled, final int level) {
        super.init(context, enabled, level);
        // The base init runs first; onNetworkInitPost fires from the SDK's completion callback, so
        // it follows initialization whatever status is reported.
        MobileAds.initialize(context, status -> onNetworkInitPost(level));
    }

    public void checkInitStatus(Context context) {
        ToastBuilder.info(context, "Google Mobile Ads initialized = " + MobileAds.initialized).show();
    }

    /**
     * Loaded means at least one ad waits in the queue.
     */
    public boolean isNativeLoaded() {
        return !nativeAdList.isEmpty();
    }

    public boolean isNativeBannerLoaded() {
        return !nativeBannerAds.isEmpty();
    }

    /** Fills a native template: headline, body and call to action. */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView view, boolean isBanner) {
        // The template's primary, body and cta views must exist and be TextViews, or the casts
        // below fail; setNativeAd comes last, after the views are registered and filled.
        view.setHeadlineView(view.findViewById(R.id.primary));
        view.setBodyView(view.findViewById(R.id.body));
        view.setCallToActionView(view.findViewById(R.id.cta));
        ((TextView) view.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) view.getBodyView()).setText(nativeAd.getBody());
        ((TextView) view.getCallToActionView()).setText(nativeAd.getCallToAction());
        view.setNativeAd(nativeAd);
    }

    @Override
    public void loadBanner(final Activity activity, final View mainView, final int level, final LinearLayout bannerContainer, final ShimmerFrameLayout shimmer) {
        super.loadBanner(activity, mainView, level, bannerContainer, shimmer);
        String placementId = placement(level, "BANNER");
        // Without a usable placement the failure is reported with code 0 and NA, and no request is
        // made.
        if (!AppLovinAdHolder.hasPlacement(placementId)) {
            onBannerAdFailedToLoad(activity, mainView, level, "placement is null or NA", 0, "NA");
            return;
        }
        final AdView adView = new AdView(activity);
        adView.setAdUnitId(placementId);
        adView.setAdSize(AdSize.BANNER);
        // The container shows the view only once it has loaded, replacing any earlier content.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerContainer.removeAllViews();
                bannerContainer.addView(adView);
                bannerContainer.setVisibility(View.VISIBLE);
                onBannerAdLoaded(shimmer, mainView, "google banner loaded", level, activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                onBannerAdFailedToLoad(activity, mainView, level, error.getMessage(), error.getCode(), error.getMessage());
            }
        });
        adView.loadAd(buildAdRequest("BANNER"));
    }

    /** Google banners are not preloaded: the banner is loaded straight into the container. */
    @Override
    public void renderPreloadedBanner(int level, Activity activity, ShimmerFrameLayout shimmer, FrameLayout lytContainer, LinearLayout bannerContainer, View mainView) {
        super.renderPreloadedBanner(level, activity, shimmer, lytContainer, bannerContainer, mainView);
        // Each render makes a fresh request; loadBanner also runs the base loadBanner, after the
        // base renderPreloadedBanner.
        loadBanner(activity, mainView, level, bannerContainer, shimmer);
    }

    /**
     * Adds each native ad the loader returns to the given list, so natives and native banners fill
     * separate queues; onAdLoaded then reports the level as preloaded, and isBanner only picks
     * which failure callback runs.
     */
    public void loadNativeInto(final ArrayList<NativeAd> ads, final int level, final Activity activity, String unitType, final boolean isBanner) {
        String placementId = placement(level, unitType);
        if (!AppLovinAdHolder.hasPlacement(placementId)) {
            failPreload(level, activity, isBanner, "placement is null or NA", 0);
            return;
        }
        new AdLoader.Builder(activity, placementId)
                .forNativeAd(ads::add)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        onNativePreloaded(level);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        failPreload(level, activity, isBanner, error.getMessage(), error.getCode());
                    }
                })
                .build().loadAd(buildAdRequest(unitType));
    }

    private void failPreload(int level, Activity activity, boolean isBanner, String msg, int code) {
        if (isBanner) {
            onNativeBannerPreloadFailed(level, activity, msg);
        } else {
            onNativePreloadFailed(level, activity, msg, code, msg);
        }
    }

    @Override
    public void preloadNative(int level, Activity activity, boolean preload) {
        super.preloadNative(level, activity, preload);
        // Plain natives use the NATIVE unit type and go to nativeAdList.
        loadNativeInto(nativeAdList, level, activity, "NATIVE", false);
    }

    @Override
    public void preloadNativeBanner(int level, Activity activity, boolean preload) {
        super.preloadNativeBanner(level, activity, preload);
        loadNativeInto(nativeBannerAds, level, activity, "NATIVEBANNER", true);
    }

    @Override
    public void renderPreloadedNative(int level, Activity activity, ShimmerFrameLayout shimmer, FrameLayout container, View mainView) {
        super.renderPreloadedNative(level, activity, shimmer, container, mainView);
        // A missing container or an empty queue is reported as a render failure, with no load on
        // demand.
        if (nativeAdList.isEmpty() || container == null) {
            onFailedToRenderPreloadedNative(level, activity, mainView, "native google ad list is empty");
            return;
        }
        // Inflated with no parent; the container adopts it below.
        NativeAdView view = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.gnt_small_template_view, null);
        // remove(0) takes the oldest ad, so each preloaded native is shown once: with two queued,
        // a second render shows the second ad and a third render fails.
        populateNativeAdView(nativeAdList.remove(0), view, false);
        container.removeAllViews();
        container.addView(view);
        hideShimmerShowContent(shimmer, container);
        onNativeShown(level, activity);
    }

    public boolean isAppOpenReason(String reason) {
        // True for any of AdManager's three app-open reasons, compared ignoring case; reason must
        // not be null.
        return reason.equalsIgnoreCase(AdManager.appOpenReason) || reason.equalsIgnoreCase(AdManager.appOnResumeReason) || reason.equalsIgnoreCase(AdManager.appOpenIntentReason);
    }

    public void loadInterstitial(final int level, final String reason, boolean isShowLongerDelay) {
        // The base loadInter can veto the load, and a refusal returns with no callback from this
        // method.
        if (!loadInter(level, reason, isShowLongerDelay)) {
            return;
        }
        // Only one interstitial is held: while one waits, a new load reports not-required instead
        // of replacing it.
        if (interstitialAd != null) {
            onInterLoadNotRequired(level, "google inter already loaded");
            return;
        }
        String placementId = placement(level, "INTER");
        if (!AppLovinAdHolder.hasPlacement(placementId)) {
            onInterLoadFailed(level, reason, "placement is null or NA", 0, "NA");
            return;
        }
        // The loaded ad stays in interstitialAd until showInterstitial takes it.
        InterstitialAd.load(appContext, placementId, buildAdRequest("INTER"), new InterstitialAd.LoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                onInterLoaded("google inter loaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                onInterLoadFailed(level, reason, error.getMessage(), error.getCode(), error.getMessage());
            }
        });
    }

    @Override
    public boolean loadAppOpen(final int level, final String reason, String msg) {
        // The base result is ignored, and true is returned on every path, including failures
        // reported by callback.
        super.loadAppOpen(level, reason, msg);
        if (appOpenAd != null) {
            onAppOpenLoadNotRequired(level, "google app open already loaded");
            return true;
        }
        String placementId = placement(level, "APPOPEN");
        if (!AppLovinAdHolder.hasPlacement(placementId)) {
            onAppOpenLoadFailed(level, reason, "placement is null or NA", 0, "NA");
            return true;
        }
        AppOpenAd.load(appContext, placementId, buildAdRequest("APPOPEN"), new AppOpenAd.LoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                onAppOpenLoaded("google app open loaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                onAppOpenLoadFailed(level, reason, error.getMessage(), error.getCode(), error.getMessage());
            }
        });
        return true;
    }

    public void showInterstitial(final int level, final String reason, final boolean forceShow) {
        final InterstitialAd ad = interstitialAd;
        Activity activity = AdManager.getCurrentActivity();
        // A missing ad, no current activity, or a refusal from the base showInter, which is asked
        // only when both exist, is reported as a failure, and the stored ad is kept for a later
        // try.
        if (ad == null || activity == null || !showInter(level, reason, forceShow)) {
            onInterFailedToShow(level, reason, forceShow, "google inter not ready");
            return;
        }
        // The field is cleared before show, so a second call during the show fails instead of
        // reusing the ad, and the next load is not skipped.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                onInterDisplayed(level, reason);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                onInterDismissed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                onInterFailedToShow(level, reason, forceShow, error.getMessage());
            }
        });
        // Shown on AdManager's current activity rather than one passed in.
        ad.show(activity);
    }

    public void showAppOpen(final int level, final String reason, final boolean forceShow) {
        // The request is reported before readiness is checked, so it is reported even when nothing
        // can be shown.
        onAppOpenShowRequested(level, reason, forceShow);
        final AppOpenAd ad = appOpenAd;
        Activity activity = AdManager.getCurrentActivity();
        // There is no base gate here; only the ad and the activity are checked.
        if (ad == null || activity == null) {
            onAppOpenFailedToShow(level, reason, forceShow, "google app open not ready");
            return;
        }
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                onAppOpenDisplayed(level, reason);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                onAppOpenDismissed(level, reason);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                onAppOpenFailedToShow(level, reason, forceShow, error.getMessage());
            }
        });
        ad.show(activity);
    }

    public void loadRewarded(final int level, final String reason, boolean isShowLongerDelay) {
        // An ad already held ends the load silently, without the not-required callback the other
        // formats send.
        if (rewardedAd != null) {
            return;
        }
        String placementId = placement(level, "REWARDED");
        if (!AppLovinAdHolder.hasPlacement(placementId)) {
            onRewardedLoadFailed(level, reason, "placement is null or NA");
            return;
        }
        RewardedAd.load(appContext, placementId, buildAdRequest("REWARDED"), new RewardedAd.LoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                // Success sends no callback; the ad is only stored.
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                onRewardedLoadFailed(level, reason, error.getMessage());
            }
        });
    }

    /** The queued callback runs once the rewarded ad is closed; the next one is then loaded. */
    public void showRewarded(final int level, final String reason, boolean forceShow) {
        final RewardedAd ad = rewardedAd;
        Activity activity = AdManager.getCurrentActivity();
        if (ad == null || activity == null) {
            onRewardedShowFailed(level, reason, "rewarded not loaded");
            return;
        }
        // A failed show still finds the field cleared, so the next loadRewarded requests a new ad.
        rewardedAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // A failed show runs neither of these steps.
                AdManager.getInstance().runInterCallback();
                AdManager.getInstance().scheduleDelayedRewardedLoad();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                onRewardedShowFailed(level, reason, error.getMessage());
            }
        });
        ad.show(activity);
    }
}
