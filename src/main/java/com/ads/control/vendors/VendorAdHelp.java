/*
 * A base helper for one ad network in a waterfall of networks, where each network is identified by
 * an integer level and `AdManager.getNetworkName(level)` turns that level into the name used in
 * analytics and preference keys. Almost every method sends an analytics event with that network
 * name and sends any tracking exception to `ErrorReporter`, so a tracking failure never stops the
 * ad flow. Failure callbacks hand control back to the shared `AdManager` with `level + 1`, which
 * moves to the next network. `init` has to run first, because it sets the manager, the config
 * preferences and the interstitial timing store that the show, display and limit checks read.
 * Interstitial and app open displays both add a timestamp to the same per-network list of at most
 * 10 entries, and `showInter` and `loadInter` use that list to hold back ads shown too recently.
 */
package com.ads.control.vendors;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.AdManager;
import app.ads.AppOpenLoader;
import app.billing.BillingManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.utils.AdConfig;
import com.utils.InterTimingHelper;

import analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;

import reporting.ErrorReporter;

public class VendorAdHelp {
    /**
     * Level 0 is the first network in the waterfall; each failure callback below adds one to move
     * down the chain.
     */
    public static final int DEFAULT_LEVEL = 0;
    public boolean enabled = true;
    /**
     * Application context that `init` sets, or that is filled in lazily from the current activity
     * when it is still null; `loadInter` builds its `AdConfig` from it.
     */
    public Context appContext;
    /**
     * The shared `AdManager` that receives all fallbacks, display notifications and callbacks; it
     * stays null until `init` runs.
     */
    public AdManager adHelpMain;
    /**
     * Config preferences that hold the per-network `<network>_limit_duration` and
     * `<network>_limit` values, plus the `inter_last_shown_<network>` timestamps written when an
     * ad displays.
     */
    public AdConfig sharedPrefHelper;
    /**
     * Stores the list of display timestamps under the key `INTER_TIMINGS_<network>`;
     * `recordInterTiming` needs it to be non-null.
     */
    public InterTimingHelper interTimingHelper;
    public boolean initialized = false;
    /**
     * Analytics event names, one per ad format and lifecycle stage. Each one is built as the
     * `event` prefix joined to a stage-specific suffix, and the callbacks below pass them to
     * `AnalyticsTracker` unchanged.
     */
    public String networkInitDoneEvent = "event" + "_ad_network_init_done";
    public String networkInitStartEvent = "event" + "_ad_network_init_start";
    public String networkInitPostEvent = "event" + "_ad_network_init_post";
    public String bannerLoadStartEvent = "event" + "_ad_banner_load_start";
    public String bannerLoadedEvent = "event" + "_ad_banner_loaded";
    public String bannerLoadNotReqEvent = "event" + "_ad_banner_load_notreq";
    public String bannerShowRequestedEvent = "event" + "_ad_banner_show_requested";
    public String bannerShownEvent = "event" + "_ad_banner_shown";
    public String bannerRenderFailedEvent = "event" + "_ad_banner_render_failed";
    public String bannerLoadFailedEvent = "event" + "_ad_banner_load_failed";
    public String rewardedLoadStartEvent = "event" + "_ad_rewarded_load_start";
    public String rewardedLoadFailedEvent = "event" + "_ad_rewarded_load_failed";
    public String rewardedShownEvent = "event" + "_ad_rewarded_shown";
    public String rewardedDismissedEvent = "event" + "_ad_rewarded_dismissed";
    public String rewardedShowFailedEvent = "event" + "_ad_rewarded_show_failed";
    public String appOpenLoadStartEvent = "event" + "_ad_appopen_load_start";
    public String appOpenShowRequestedEvent = "event" + "_ad_appopen_show_requested";
    public String appOpenLoadNotReqEvent = "event" + "_ad_appopen_load_notreq";
    public String appOpenLoadedEvent = "event" + "_ad_appopen_loaded";
    public String appOpenLoadFailedEvent = "event" + "_ad_appopen_load_failed";
    public String appOpenShownEvent = "event" + "_ad_appopen_shown";
    public String appOpenShowFailedEvent = "event" + "_ad_appopen_show_failed";
    public String appOpenDismissedEvent = "event" + "_ad_appopen_dismissed";
    public String interLoadStartEvent = "event" + "_ad_inter_load_start";
    public String interLoadedEvent = "event" + "_ad_inter_loaded";
    public String interLoadNotReqEvent = "event" + "_ad_inter_load_notreq";
    public String interShowRequestedEvent = "event" + "_ad_inter_show_requested";

    public String interShowCalledEvent = "event" + "_ad_inter_show_called";
    public String interShownEvent = "event" + "_ad_inter_shown";
    public String interDismissedEvent = "event" + "_ad_inter_dismissed";
    public String interShowFailedEvent = "event" + "_ad_inter_show_failed";
    public String interLoadFailedEvent = "event" + "_ad_inter_load_failed";
    public String nativeShownEvent = "event" + "_ad_native_shown";
    public String nativeLoadNotReqEvent = "event" + "_ad_native_load_notreq";
    public String nativeShowRequestedEvent = "event" + "_ad_native_show_requested";
    public String nativeLoadedEvent = "event" + "_ad_native_loaded";
    public String nativeLoadFailedEvent = "event" + "_ad_native_load_failed";
    public String nativeBannerLoadedEvent = "event" + "_ad_native_banner_loaded";
    public String nativeBannerLoadNotReqEvent = "event" + "_ad_native_banner_load_notreq";
    public String nativeBannerShownFailedEvent = "event" + "_ad_native_banner_shown_failed";
    public String nativeBannerShowRequestedEvent = "event" + "_ad_native_banner_show_requested";
    public String nativeBannerShownEvent = "event" + "_ad_native_banner_shown";
    public String nativeBannerLoadFailedEvent = "event" + "_ad_native_banner_load_failed";
    public ArrayList<NativeAd> nativeAdList = new ArrayList<>();

    public VendorAdHelp() {
    }

    /**
     * In this class the check always returns false, so `init` always sends the network init start
     * event unless something overrides this method.
     */
    public boolean checkInitialized(Context context) {
        return false;
    }

    /**
     * Only reports that an interstitial load was skipped for this network; it starts no load and
     * no fallback.
     */
    public void onInterLoadNotRequired(int level, String msg) {
        String networkName = AdManager.getNetworkName(level);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("msg", msg);
            AnalyticsTracker.getInstance().trackEvent(interLoadNotReqEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        Log.d("VendorAdHelp", "onPreloadNotRequiredNative, network = " + level);
    }

    /**
     * Only reports that the native load was skipped for this network; no fallback is triggered.
     */
    public void onNativeLoadNotRequired(int level) {
        String networkName = AdManager.getNetworkName(level);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            AnalyticsTracker.getInstance().trackEvent(nativeLoadNotReqEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        Log.d("VendorAdHelp", "onPreloadNotRequiredNative, network = " + level);
    }

    /**
     * If `activity` is null, `getSimpleName` throws inside the try block. The exception is
     * reported and no event is sent, and the method still returns normally.
     */
    public void onNativeShown(int level, Activity activity) {
        String networkName = AdManager.getNetworkName(level);

        Log.d("VendorAdHelp", "onPreloadedNativeShown, network = " + networkName);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("activity", activity.getClass().getSimpleName());
            // Premium and billing-ready flags are turned into the strings "true" or "false" by
            // joining them to an empty string.
            map.put("isPro", "" + BillingManager.getInstance().isPremium());
            map.put("isBillingInitialized", "" + BillingManager.getInstance().isReady());
            AnalyticsTracker.getInstance().trackEvent(nativeShownEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }

    }

    /**
     * After the failure is reported, the next network in the waterfall loads a rewarded ad with
     * the same reason. Without a manager, the chain stops and the only result is a log line.
     */
    public void onRewardedLoadFailed(int level, String reason, String msg) {
        String networkName = AdManager.getNetworkName(level);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("msg", msg);
            AnalyticsTracker.getInstance().trackEvent(rewardedLoadFailedEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        if (adHelpMain != null) {
            adHelpMain.loadRewarded(level + 1,reason);
        } else {
            Log.d("VendorAdHelp", "onRewardedFailedToLoad, adHelpMain is null");
        }

    }

    /**
     * A rewarded ad that fails to show is passed to the next network's `showRewarded`. With no
     * manager, the pending callback is run through the singleton so the caller is not left
     * waiting.
     */
    public void onRewardedShowFailed(int level, String reason, String msg) {
        String networkName = AdManager.getNetworkName(level);
        Log.d("VendorAdHelp", "onRewardedFailedToShow, network =" + networkName + ",reason = " + reason);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("msg", msg);
            AnalyticsTracker.getInstance().trackEvent(rewardedShowFailedEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        if (adHelpMain != null) {
            adHelpMain.showRewarded(level + 1,reason);
        } else {
            AdManager.getInstance().runInterCallback();
        }

    }

    /**
     * Records only the post-initialization analytics event for this network.
     */
    public void onNetworkInitPost(int level) {
        String networkName = AdManager.getNetworkName(level);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            AnalyticsTracker.getInstance().trackEvent(networkInitPostEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
    }

    /**
     * Stops the placeholder shimmer and swaps it for the ad container. It assumes both views are
     * non-null.
     */
    public void hideShimmerShowContent(ShimmerFrameLayout shimmerFrameLayout, FrameLayout lytContainer) {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        lytContainer.setVisibility(View.VISIBLE);
    }

    /**
     * In this class, the preload only captures an application context and logs; the `preload` flag
     * and `activity` are not read here.
     */
    public void preloadNative(int level, Activity activity, boolean preload) {
        if(AdManager.getCurrentActivity() !=null && appContext==null){
            appContext = AdManager.getCurrentActivity().getApplicationContext();
        }
        Log.d("VendorAdHelp", "preloadNative, network = " + level);
    }

    /**
     * Same lazy context capture as `preloadNative`: `appContext` is set from the current activity
     * only when it is still unset.
     */
    public void preloadNativeBanner(int level, Activity activity, boolean preload) {
        if(AdManager.getCurrentActivity() !=null && appContext==null){
            appContext = AdManager.getCurrentActivity().getApplicationContext();
        }
        Log.d("VendorAdHelp", "preloadNativeBanner, network = " + level);
    }

    /**
     * Records that a preloaded banner was asked to show. The views passed in are not touched in
     * this class.
     */
    public void renderPreloadedBanner(int level, Activity activity, ShimmerFrameLayout shimmerFrameLayout, FrameLayout lytContainer, LinearLayout lytBannerRoot, View splitView) {
        String networkName = AdManager.getNetworkName(level);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("activity", activity.getClass().getSimpleName());
            AnalyticsTracker.getInstance().trackEvent(bannerShowRequestedEvent, map);

        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        Log.d("VendorAdHelp", "renderPreloadedBanner, network = " + level);
    }


    /**
     * Records that a preloaded native ad was asked to render; the shimmer, container and touch
     * blocker are left as they are.
     */
    public void renderPreloadedNative(int level, Activity activity, ShimmerFrameLayout shimmerFrameLayout, FrameLayout lytNativeContainer, View vwNativeAdTransparentTouchBlocker) {
        String networkName = AdManager.getNetworkName(level);

        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("activity", activity.getClass().getSimpleName());
            AnalyticsTracker.getInstance().trackEvent(nativeShowRequestedEvent, map);

        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        Log.d("VendorAdHelp", "renderPreloadedNative, network = " + level);
    }

    /**
     * Records only the show request with its reason; `isShowLongerDelay` is not used here.
     */
    public void onAppOpenShowRequested(int level, String reason, boolean isShowLongerDelay) {
        String networkName = AdManager.getNetworkName(level);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("reason", reason);
            AnalyticsTracker.getInstance().trackEvent(appOpenShowRequestedEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
    }

    /**
     * Decides whether an interstitial may be shown for this network. It returns false when `init`
     * has not set the config or the manager, or when any stored display falls inside the network's
     * `limit_duration` window. It returns true otherwise, after sending the show-requested event.
     */
    public boolean showInter(int level, String reason, boolean isShowLongerDelay) {
        Log.d("VendorAdHelp", "showInter, level = " + level);
        String networkName = AdManager.getNetworkName(level);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("reason", reason);
            AnalyticsTracker.getInstance().trackEvent(interShowCalledEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }

        // The "called" event above is sent even when one of these early returns follows, so it
        // counts attempts rather than approved shows.
        if (sharedPrefHelper == null) {
            Log.w("VendorAdHelp", "sharedPrefHelper is null");
            return false;
        }

        if (adHelpMain == null) {
            Log.w("VendorAdHelp", "adHelpMain is null");
            return false;
        }

        // A missing or zero `limit_duration` turns the recency check off completely.
        long showInterWithinSeconds = sharedPrefHelper.prefs.getLong(AdManager.getNetworkName(level) + "_" + "limit_duration", 0);
        if (showInterWithinSeconds > 0) {
            // check if previous inters were shown recently
            ArrayList<Long> timings = getInterTimings(AdManager.getNetworkName(level));
            int intersShownInParticularTimePeriod = 0;
            String logStr = "";
            for (int timingIndex = 0; timingIndex < timings.size(); timingIndex++) {
                // Elapsed time is whole seconds, because integer division truncates; 59,999 ms
                // counts as 59 s.
                long secondsSinceInterShown = (System.currentTimeMillis() - timings.get(timingIndex)) / 1000;
                logStr += secondsSinceInterShown + ",";
                if (secondsSinceInterShown < showInterWithinSeconds) {
                    intersShownInParticularTimePeriod += 1;
                }
            }
            if (intersShownInParticularTimePeriod > 0) {
                return false;
            }
        }

        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("reason", reason);
            AnalyticsTracker.getInstance().trackEvent(interShowRequestedEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }

        return true;
    }

    /**
     * Adds the current time to this network's display list and keeps at most the last 10 entries.
     * Call it after a display, because `showInter` and `loadInter` read this list to enforce the
     * limits. It requires `init` to have set `interTimingHelper`.
     */
    public void recordInterTiming(String networkName) {
        String prefKey = "INTER_TIMINGS" + "_" + networkName;
        interTimingHelper.getTimings(prefKey);
        ArrayList<Long> timingsCopy = interTimingHelper.getTimings(prefKey);
        // keep at most the last 10 timings
        if (timingsCopy.size() >= 10) {
            timingsCopy.remove(0);
        }
        timingsCopy.add(System.currentTimeMillis());
        interTimingHelper.saveTimings(prefKey, timingsCopy);
    }

    /**
     * Returns an empty list when the timing store is not set, when the stored string is empty, or
     * when reading it throws. Callers can therefore always iterate over the result and check its
     * size without a null check.
     */
    public ArrayList<Long> getInterTimings(String networkName) {
        ArrayList<Long> timings = new ArrayList<>();

        try {
            if (interTimingHelper != null && !interTimingHelper.prefs.getString("INTER_TIMINGS" + "_" + networkName, "").isEmpty()) {
                timings = interTimingHelper.getTimings("INTER_TIMINGS" + "_" + networkName);
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }

        return timings;
    }

    /**
     * Call this before any show, display or limit method. It sets the manager, the config
     * preferences and the timing store that those methods use without checking for null.
     */
    public void init(Context context, boolean enabled, int level) {
        Log.d("VendorAdHelp", "init VendorAdHelp");

        // The init start event is sent only when `checkInitialized` reports false, so a network
        // that is already up does not log a second start.
        initialized = checkInitialized(context);
        if (!initialized) {
            // send initStarted event only if not already initialized.
            try {
                String networkName = AdManager.getNetworkName(level);
                HashMap<String, String> map = new HashMap<>();
                map.put("network_name", networkName);
                AnalyticsTracker.getInstance().trackEvent(networkInitStartEvent, map);
            } catch (Exception e) {
                ErrorReporter.getInstance().report(e.getMessage());
            }
        }
        appContext = context;
        this.enabled = enabled;
        adHelpMain = AdManager.getInstance();
        // A fresh config and timing helper are built on each call, so calling `init` again
        // replaces them.
        sharedPrefHelper = new AdConfig(null, context);
        interTimingHelper = new InterTimingHelper(null, context);
    }

    /**
     * In this class it only reports the load start and always returns true, so the caller goes
     * ahead with the load.
     */
    public boolean loadAppOpen(int level, String reason, String msg) {
        Log.d("VendorAdHelp", "loadAppOpen, level = " + level + ",msg = " + msg);
        String network = AdManager.getNetworkName(level);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", network);
            map.put("msg", msg);
            map.put("reason", reason);
            AnalyticsTracker.getInstance().trackEvent(appOpenLoadStartEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        Log.d("VendorAdHelp", "loadAppOpen, level = " + level);
        return true;
    }

    /**
     * Records only the banner load start; the views passed in are not changed here.
     */
    public void loadBanner(Activity activity, View bottomMarginView, int level, LinearLayout lytBannerRoot, ShimmerFrameLayout shimmerFrameLayout) {
        String networkName = AdManager.getNetworkName(level);
        Log.d("VendorAdHelp", "loadBanner, level = " + level);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            AnalyticsTracker.getInstance().trackEvent(bannerLoadStartEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
    }


    /**
     * Returns false, and reports a load failure, when the last display happened too recently to
     * need a new ad yet. Otherwise it returns true so the caller loads.
     */
    public boolean loadInter(int level, String reason, boolean isShowLongerDelay) {
        String networkName = AdManager.getNetworkName(level);
        Log.d("VendorAdHelp", "loadInter, network = " + networkName + " & reason = " + reason);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("reason", reason);

            AnalyticsTracker.getInstance().trackEvent(interLoadStartEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }

        // The context is captured before the config is built, because `AdConfig` is created from
        // `appContext` when `init` has not run.
        if(AdManager.getCurrentActivity() !=null && appContext==null){
            appContext = AdManager.getCurrentActivity().getApplicationContext();
        }

        if (sharedPrefHelper == null) {
            sharedPrefHelper = new AdConfig(null, appContext);
        }

        long showInterWithinSeconds = sharedPrefHelper.prefs.getLong(AdManager.getNetworkName(level) + "_" + "limit_duration", 0);
        int interLimitPerUserSession = sharedPrefHelper.prefs.getInt(AdManager.getNetworkName(level) + "_" + "limit", 0);
        Log.d("VendorAdHelp", "limitDuration = " + showInterWithinSeconds + ",limitCount = " + interLimitPerUserSession);
        ArrayList<Long> timings = getInterTimings(networkName);

        // The check applies only when both limits are positive and at least one display is stored.
        // Only the newest timestamp, the last list entry, is compared.
        if (showInterWithinSeconds > 0 && interLimitPerUserSession > 0 && timings.size() > 0) {
            long secondsSinceShownOnce = (System.currentTimeMillis() - timings.get(timings.size() - 1)) / 1000;
            Log.d("VendorAdHelp", "secondsSinceLastInter = " + secondsSinceShownOnce);
            // The threshold is the window divided by the count, in integer division, minus 10
            // seconds. For example, 600 s and a limit of 3 give 600/3 − 10 = 190, so a display 100
            // s ago blocks the load. With 100 s and a limit of 3, the threshold is 33 − 10 = 23.
            if (secondsSinceShownOnce < (showInterWithinSeconds / interLimitPerUserSession) - 10) {
                String intersNotRequiredMsg = "no need to load ad for " + networkName + " since secondsSinceLastInter = " + secondsSinceShownOnce + ", limitDuration = " + showInterWithinSeconds;
                // The skip goes through `onInterLoadFailed` with error code 0. That sends a
                // failure event and also asks the manager to load from the next level.
                onInterLoadFailed(level, reason, intersNotRequiredMsg, 0, "NA");
                Log.d("VendorAdHelp", intersNotRequiredMsg);
                return false;
            }
        }
        return true;
    }

    /**
     * Requires `init` to have set `adHelpMain`. The dismissal time is stored on the manager before
     * the pending callback runs.
     */
    public void onAppOpenDismissed(int level, String reason) {
        Log.d("VendorAdHelp", "onAppOpenDismissed");
        adHelpMain.lastAppOpenShownTime = System.currentTimeMillis();
        Log.d("VendorAdHelp", "appOpenLastShown after onAppOpenDismissed :" + adHelpMain.lastAppOpenShownTime);

        String networkName = AdManager.getNetworkName(level);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            AnalyticsTracker.getInstance().trackEvent(appOpenDismissedEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        // The waiting caller is resumed first. Its shown and callback flags are cleared only after
        // the reload is scheduled, so the callback still sees them set.
        adHelpMain.runInterCallback();
        AdManager adManager = adHelpMain;
        Log.d("e", "app open dismissed " + reason);
        Log.d("e", reason);
        Handler handler = new Handler(Looper.getMainLooper());
        // The loader is posted to the main looper so that the next app open load runs on the UI
        // thread after the delay.
        AppOpenLoader appOpenLoader = new AppOpenLoader(adManager, reason);
        Context managerContext = adManager.context;
        // run the app open loader once the configured app open interval (in seconds, minus 5) has passed
        handler.postDelayed(appOpenLoader,
                (managerContext == null ? 30 : managerContext.getResources().getInteger(com.pelteno.qr.scanner.R.integer.appopen_interval) - 5)
                * 1000L);
        adManager.isInterShown = false;
        adManager.isCallbackReceived = false;
    }

    /**
     * An app open display is counted like an interstitial display: it writes the same last-shown
     * key and timing list. It therefore affects the `showInter` and `loadInter` limits for that
     * network.
     */
    public void onAppOpenDisplayed(int level, String reason) {
        String networkName = AdManager.getNetworkName(level);
        Log.d("VendorAdHelp", "app open displayed, network = " + networkName);
        Log.d("VendorAdHelp", "onAppOpenDisplayed called, reason = " + reason);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            // A null current activity throws here, inside the try block. Only the analytics event
            // is lost, and the preference write and manager notification below still run.
            map.put("location", AdManager.getCurrentActivity().getClass().getSimpleName());
            map.put("isPro", "" + BillingManager.getInstance().isPremium());
            map.put("isBillingInitialized", "" + BillingManager.getInstance().isReady());
            map.put("reason", reason);
            AnalyticsTracker.getInstance().trackEvent(appOpenShownEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }

        // This needs `sharedPrefHelper` from `init`. `apply` writes the timestamp without
        // blocking.
        sharedPrefHelper.prefsEditor.putLong("inter_last_shown_" + networkName, System.currentTimeMillis());
        sharedPrefHelper.prefsEditor.apply();
        adHelpMain.onInterShown();
        long interTime = System.currentTimeMillis();
        recordInterTiming(networkName);
    }

    /**
     * When an app open fails to show, the next level is asked to show one with the same reason and
     * delay flag.
     */
    public void onAppOpenFailedToShow(int level, String reason, boolean isShowLongerDelay, String msg) {
        String networkName = AdManager.getNetworkName(level);
        Log.d("VendorAdHelp", "onAppOpenFailedToShow, network =" + networkName + "  message " + msg);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("msg", msg + " network_name -" + networkName);
            AnalyticsTracker.getInstance().trackEvent(appOpenShowFailedEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().showAppOpen(level + 1,reason, isShowLongerDelay);
        } else {
            AdManager.getInstance().runInterCallback();
        }
    }

    /**
     * Besides the analytics event, this continues the chain by calling the manager's
     * `loadInterstitial` at the next level with the original reason.
     */
    public void onAppOpenLoadFailed(int level, String reason, String msg, int errorCode, String errorMsg) {
        String networkName = AdManager.getNetworkName(level);
        Log.d("VendorAdHelp", "onAppOpenLoadFailed, level = " + level + " ,reason = " + reason + " ,message = " + (msg != null ? msg : ""));
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("msg", msg);
            map.put("load_reason", reason);
            map.put("errorCode", String.valueOf(errorCode));
            map.put("detailed_error_msg", errorMsg);
            AnalyticsTracker.getInstance().trackEvent(appOpenLoadFailedEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        if (adHelpMain != null) {
            adHelpMain.loadInterstitial(level + 1,reason);
        } else {
            Log.d("VendorAdHelp", "onAppOpenLoadFailed, adHelpMain is null");
        }
    }

    /**
     * Records the load success with its message only; no network name or level is available here.
     */
    public void onAppOpenLoaded(String msg) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("msg", msg);
            AnalyticsTracker.getInstance().trackEvent(appOpenLoadedEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }

        Log.d("VendorAdHelp", "onInterLoaded, msg = " + msg);
    }

    /**
     * The next network is asked to load a banner into the same activity and margin view.
     */
    public void onBannerAdFailedToLoad(Activity activity, View bottomMarginView, int level, String msg, int errorCode, String errorMsg) {
        String networkName = AdManager.getNetworkName(level);
        Log.d("VendorAdHelp", "onBannerAdFailedToLoad, level = " + level + ",msg = " + msg);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("msg", msg);
            map.put("errorCode", String.valueOf(errorCode));
            map.put("detailed_error_msg", errorMsg);
            AnalyticsTracker.getInstance().trackEvent(bannerLoadFailedEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        if (adHelpMain != null) {
            adHelpMain.loadBanner(activity, bottomMarginView, level + 1);
        }
    }

    /**
     * Hides the shimmer and shows the bottom margin view before tracking the event, so the layout
     * changes even if tracking throws.
     */
    public void onBannerAdLoaded(ShimmerFrameLayout mShimmerViewContainer, View vwBottomMargin, String msg, int level, Activity activity) {
        Log.d("VendorAdHelp", "onBannerAdLoaded, MSG = " + msg);
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
        vwBottomMargin.setVisibility(View.VISIBLE);
        String networkName = AdManager.getNetworkName(level);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("activity", activity.getClass().getSimpleName());
            AnalyticsTracker.getInstance().trackEvent(bannerLoadedEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
    }


    /**
     * Falls through to the next network's preloaded banner render; the final `true` argument is
     * passed to the manager unchanged.
     */
    public void onFailedToRenderPreloadedBanner(int level, Activity activity, View vwBottomMargin) {
        Log.d("VendorAdHelp", "onFailedToRenderPreloadedBanner, network = " + AdManager.getNetworkName(level));
        String networkName = AdManager.getNetworkName(level);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            AnalyticsTracker.getInstance().trackEvent(bannerRenderFailedEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        if (adHelpMain != null) {
            adHelpMain.renderPreloadedBannerIfEnabled(level + 1, activity, vwBottomMargin, true);
        }
    }


    /**
     * The failure is reported under the native banner failed event name, and a native load is then
     * started at the next level.
     */
    public void onFailedToRenderPreloadedNative(int level, Activity activity, View vwTransparentTouchBlocker, String msg) {
        String networkName = AdManager.getNetworkName(level);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("msg", msg);
            AnalyticsTracker.getInstance().trackEvent(nativeBannerShownFailedEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }

        Log.d("VendorAdHelp", "onFailedToRenderPreloadedNative, network = " + AdManager.getNetworkName(level));
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().loadNative(activity, vwTransparentTouchBlocker, level + 1);
        }
    }

    /**
     * Moves to the next network's preloaded native banner after reporting the failure.
     */
    public void onFailedToRenderPreloadedNativeBanner(int level, Activity activity, View vwTransparentTouchBlocker, String msg) {
        String networkName = AdManager.getNetworkName(level);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("msg", msg);
            AnalyticsTracker.getInstance().trackEvent(nativeBannerShownFailedEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        Log.d("VendorAdHelp", "onFailedToRenderPreloadedNativeBanner, network = " + level);
        if (adHelpMain != null) {
            adHelpMain.renderPreloadedNativeBanner(level + 1, activity, vwTransparentTouchBlocker);
        }
    }

    /**
     * Requires `adHelpMain`. The event is sent with a null parameter map. As with app open, the
     * flags are cleared only after the callback runs.
     */
    public void onInterDismissed() {
        Log.d("VendorAdHelp", "onInterDismissed");
        adHelpMain.lastInterShownTime = System.currentTimeMillis();
        try {
            AnalyticsTracker.getInstance().trackEvent(interDismissedEvent, null);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }

        adHelpMain.runInterCallback();
        AdManager adManager = adHelpMain;
        adManager.isInterShown = false;
        adManager.isCallbackReceived = false;
    }

    /**
     * A negative level means the network is unknown. The method returns before tracking, the
     * preference write, the manager notification and the timing record, so that display does not
     * count toward the limits.
     */
    public void onInterDisplayed(int level, String reason) {
        Log.d("VendorAdHelp", "onInterDisplayed called, reason = " + reason);
        if (level < 0) {
            Log.d("VendorAdHelp", "inter displayed, network = unkown");
            return;
        }
        String networkName = AdManager.getNetworkName(level);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("isPro", "" + BillingManager.getInstance().isPremium());
            map.put("isBillingInitialized", "" + BillingManager.getInstance().isReady());
            map.put("reason", reason);
            AnalyticsTracker.getInstance().trackEvent(interShownEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        Log.d("VendorAdHelp", "inter displayed, network = " + networkName);

        // Writes a per-network last-shown timestamp. The manager is then notified and the display
        // is added to the timing list that `showInter` and `loadInter` read.
        sharedPrefHelper.prefsEditor.putLong("inter_last_shown_" + networkName, System.currentTimeMillis());
        sharedPrefHelper.prefsEditor.apply();
        adHelpMain.onInterShown();
        long interTime = System.currentTimeMillis();
        recordInterTiming(networkName);
    }

    /**
     * Escalates to the next network's interstitial show. With no manager, the singleton runs the
     * pending callback so the caller continues.
     */
    public void onInterFailedToShow(int level, String reason, boolean isShowLongerDelay, String msg) {
        String networkName = AdManager.getNetworkName(level);
        Log.d("VendorAdHelp", "onInterFailedToShow, network =" + AdManager.getNetworkName(level) + ",reason = " + reason);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("msg", msg);
            AnalyticsTracker.getInstance().trackEvent(interShowFailedEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        if (adHelpMain != null) {
            adHelpMain.showInterstitial(level + 1,reason, isShowLongerDelay);
        } else {
            AdManager.getInstance().runInterCallback();
        }
    }

    /**
     * Used both for real load errors and for the skip from `loadInter`. In every case, after the
     * event, the manager moves on to `loadInterstitial` at the next level.
     */
    public void onInterLoadFailed(int level, String reason, String msg, int errorCode, String errorMsg) {
        String networkName = AdManager.getNetworkName(level);
        Log.d("VendorAdHelp", "onInterLoadFailed, level = " + level + " ,reason = " + reason + " ,message = " + (msg != null ? msg : ""));
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("msg", msg);
            map.put("load_reason", reason);
            map.put("errorCode", String.valueOf(errorCode));
            map.put("detailed_error_msg", errorMsg);
            // Reasons that match the app open or app resume reasons, ignoring case, are counted as
            // app open load failures. A null `reason` throws here, inside the try block, so no
            // event is sent but the fallback still runs.
            if (reason.equalsIgnoreCase(AdManager.appOpenReason) || reason.equalsIgnoreCase(AdManager.appOnResumeReason)) {
                AnalyticsTracker.getInstance().trackEvent(appOpenLoadFailedEvent, map);
            } else {
                AnalyticsTracker.getInstance().trackEvent(interLoadFailedEvent, map);
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        if (adHelpMain != null) {
            adHelpMain.loadInterstitial(level + 1,reason);
        } else {
            Log.d("VendorAdHelp", "onInterLoadFailed, adHelpMain is null");
        }
    }

    /**
     * Records the load success with its message only.
     */
    public void onInterLoaded(String msg) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("msg", msg);
            AnalyticsTracker.getInstance().trackEvent(interLoadedEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        Log.d("VendorAdHelp", "onInterLoaded, msg = " + msg);
    }

    /**
     * Moves on to preloading a native banner from the next network.
     */
    public void onNativeBannerPreloadFailed(int level, Activity activity, String msg) {
        Log.d("VendorAdHelp", "onNativeBannerPreloadFailed, network = " + level);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", AdManager.getNetworkName(level));
            map.put("msg", msg);
            AnalyticsTracker.getInstance().trackEvent(nativeBannerLoadFailedEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }

        if (adHelpMain != null) {
            adHelpMain.preloadNativeBanner(level + 1, activity);
        }
    }

    /**
     * Records a successful native preload for this network; nothing else changes.
     */
    public void onNativePreloaded(int level) {
        String networkName = AdManager.getNetworkName(level);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            AnalyticsTracker.getInstance().trackEvent(nativeLoadedEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        Log.d("VendorAdHelp", "onNativePreLoaded, network = " + networkName);
    }

    /**
     * The next level is tried only when an activity is available. With a null activity, the
     * failure is reported and the preload chain stops here.
     */
    public void onNativePreloadFailed(int level, Activity activity, String msg, int errorCode, String errorMsg) {
        String networkName = AdManager.getNetworkName(level);
        Log.d("VendorAdHelp", "onNativePreloadFailed, network = " + networkName);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("msg", msg);
            map.put("errorCode", String.valueOf(errorCode));
            map.put("detailed_error_msg", errorMsg);
            AnalyticsTracker.getInstance().trackEvent(nativeLoadFailedEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        if (activity != null) {
            AdManager.getInstance().preloadNative(level + 1, activity);
        }
    }

    /**
     * Reports that the app open load was skipped, with the network name added to the message. No
     * fallback is started.
     */
    public void onAppOpenLoadNotRequired(int level, String msg) {
        String networkName = AdManager.getNetworkName(level);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("network_name", networkName);
            map.put("msg", msg + " network name- " + networkName);
            AnalyticsTracker.getInstance().trackEvent(appOpenLoadNotReqEvent, map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        Log.d("VendorAdHelp", "onPreloadNotRequiredNative, network = " + level);
    }

    /**
     * Three initialization stages in order, from not started to done.
     */
    public enum InitStatus {NOT_STARTED, INIT_STARTED, INIT_DONE}
}
