/*
 * Routes every ad request (banner, native, native banner, interstitial, app open, rewarded)
 * through the shared ordered list networkOrder. Each method tries the network key at the given
 * level and recurses with level + 1 when that network's singleton is missing or the key is not
 * handled. When the list runs out, a fallback takes over: hiding the placeholder, a live load, or
 * releasing the queued callback. initAds must run first, because it picks a default order and
 * initialises each known network with its position. showInterstitialWithCallback queues the
 * caller's callback in CallbackQueue, shows a loading dialog, arms a five-second timeout and
 * applies the gating checks before picking a network; runInterCallback later dismisses the dialog
 * and runs the newest queued callback.
 */
package app.ads;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.admob.AdMobInitializer;
import analytics.AnalyticsTracker;
import app.applovin.AppLovinAdHolder;
import app.applovin.AppLovinNativeAdListener;
import app.billing.BillingManager;
import app.callbacks.CallbackQueue;
import reporting.ErrorReporter;
import app.google.AdManagerNetwork;
import app.google.AdMobAdListener;
import app.google.AdMobAdapter2;
import app.google.AdMobNativeListener;
import app.huawei.HuaweiNetwork;
import app.toast.ToastBuilder;
import app.util.StringBuilders;

import com.CommonsMultiDexApplication;
import com.adcolony.sdk.i1_2;
import com.ads.FakeInterActivity;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.billing.BillingEnabledActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.utils.AdConfig;
import com.utils.AppConstants;
import com.utils.LoadingDialogHelper;
import com.pelteno.qr.scanner.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public class AdManager {

    /**
     * Shared static list; each time the constructor runs it appends the same eight tags, so every
     * extra construction grows it by eight entries.
     */
    public static List<String> networkLog = new ArrayList<>();
    public static List<String> testDeviceIds = Arrays.asList("AC967D0F3A09E23FA4A2F366B1CB7906",
            "80C3EA20782D61CDE85617121A3724BE",
            "3AF5A786667FEDD5CD053C1E3B896536",
            "A1A681618C646CF6A36D7B421C9CD535",
            "D6F61FCA41F392C41632176779F8EA31",
            "96B19CB81BEAE94E64C1F94645CE906E",
            "16FEB197F164D49B59012A1665A4D3DB",
            "bd5b2127-98ce-409d-9850-23acadb4fb7b");

    /**
     * Reason tags passed to the show and load methods. The three app-open tags (this one,
     * appOnResumeReason and appOpenIntentReason) switch routing to app-open ads. Most checks
     * compare them case-insensitively; the loading-dialog check in showInterstitialWithCallback
     * uses exact equals instead.
     */
    public static String appOpenReason = "APPOPEN";
    public static String appOnResumeReason = "APPONRESUME";
    public static String appOpenIntentReason = "APPOPENINTENT";
    public static String rewardedNotLoadedReason = "REWARDEDNOTLOADED";
    public static String interactionReason = "INTERACTION";

    /**
     * Created by getInstance on its first call. The constructor is public too, so any other
     * instance would not share the non-static state below.
     */
    public static AdManager instance = null;
    /**
     * Gates the debug toasts and the debug flag passed to each network's init. It also gates the
     * rule in initAds that empties the order when ads_enabled is false.
     */
    public static boolean isDebug = true;
    /**
     * Ordered network keys; the index into this list is the level every routing method receives.
     * It stays null until initAds or other code sets it, and an empty list makes every request
     * exhausted at level 0.
     */
    public static List<String> networkOrder = null;

    /**
     * Compared as millisecond differences against System.currentTimeMillis. While a value stays 0
     * the elapsed time is enormous, so every interval check that uses it passes.
     */
    public long lastInterShownTime = 0;
    public long lastAppOpenShownTime = 0;
    public long lastConfigFetchTime = 0;
    /**
     * Used for resources, toasts and starting the fake interstitial. isPremiumUser fills it with
     * the current activity when it is still null, so it may end up holding an activity.
     */
    public Context context = null;

    /**
     * Keep at most one delayed load of each kind outstanding: a schedule method posts only when
     * its counter is 0 and raises it to 1. The posted task lowers the counter again after starting
     * the load.
     */
    public int pendingDelayedInterRequests = 0;
    public int pendingDelayedRewardedRequests = 0;
    /**
     * Set by onInterShown and, within this class, reset only by initAds. While it is true, the
     * timeout will not force the callback and showInterstitial skips the fake interstitial.
     */
    public  boolean isInterShown = false;
    public  Activity currentActivity = null;
    /**
     * Read only by the five-second timeout; when it is true the timeout does nothing further.
     */
    public  boolean isCallbackReceived = false;
    /**
     * True from arming the timeout until onInterShown or runInterCallback clears it; the timeout
     * acts only while it is still true.
     */
    public  boolean timeoutRequired = false;
    public AlertDialog exitDialog = null;
    public AdConfig adConfig;
    /**
     * Replaced on every showInterstitialWithCallback call, so the field holds only the latest
     * handler. Timeouts posted on earlier handlers still run.
     */
    public Handler timeoutHandler;
    public com.google.firebase.remoteconfig.a_2 remoteConfig;
    public static boolean isInitialized;
    public static boolean isPendingInit;

    /**
     * Only appends fixed tags to networkLog. networkOrder and context, which every routing method
     * reads, are left as they are.
     */
    public AdManager(){
        networkLog.add("VendorAdHelp");
        networkLog.add("a");
        networkLog.add("b");
        networkLog.add(AdManagerNetwork.TAG);
        networkLog.add("b");
        networkLog.add("a");
        networkLog.add("a");
        networkLog.add("e");
    }

    /**
     * The first call creates the instance and later calls return that same object, so all state
     * below is effectively shared app-wide.
     */
    public static AdManager getInstance() {
        if (instance == null){
            instance = new AdManager();
        }
        return instance;
    }

    public static Activity getCurrentActivity(){
        return getInstance().currentActivity;
    }

    /**
     * Reads the system setting that Firebase Test Lab devices set to "true". A null context leaves
     * testLab empty, and any value other than exactly "true", including null from the resolver,
     * yields false.
     */
    public static boolean isTestLab(Context context) {
        String testLab="";
        if (context!=null)testLab = Settings.System.getString(context.getContentResolver(), "firebase.test.lab");
        return "true".equals(testLab);
    }

    /**
     * Range-checked lookup: with order [APPLOVIN, FAN, ADMANAGER], level 1 gives "FAN", while
     * level 3 or -1 gives the four-letter string "null" rather than a null reference. Callers'
     * switch statements therefore send it to their default branch.
     */
    public static String getNetworkName(int level){
        if (networkOrder!=null && level < networkOrder.size() && level > -1) {
            return networkOrder.get(level);
        }
        return "null";
    }

    /**
     * Premium counts only when BillingManager reports billing enabled for the context; otherwise
     * the user is treated as free and ads go ahead.
     */
    public boolean isPremiumUser() {
        if(context ==null){
            context  = AdManager.getCurrentActivity();
        }
       if(BillingManager.isBillingEnabled(context)){
            return BillingManager.getInstance().isPremium();
       }
       return false;
    }

    //region Banner Ad functionality
    @Deprecated
    public void loadBanner(Activity activity, View mainView, int level) {
        // Unlike isPremiumUser, this asks BillingManager for premium without first checking that
        // billing is enabled.
        if (BillingManager.getInstance().isPremium()) {
            mainView.setVisibility(View.GONE);
        } else {
            // Without a shimmer_container in mainView nothing is loaded, and the view is left
            // exactly as it was.
            ShimmerFrameLayout container_shimmer = mainView.findViewById(R.id.shimmer_container);
            if (container_shimmer != null) {
                container_shimmer.setVisibility(View.VISIBLE);
                container_shimmer.startShimmer();

                LinearLayout bannerContainer = mainView.findViewById(R.id.banner_container);

                // Each unusable level recurses with level + 1. Example with order [APPLOVIN,
                // ADMOB] and no AppLovin holder: level 0 falls to ADMOB at level 1; if that is
                // missing too, level 2 reaches the else branch and collapses the area.
                if(networkOrder.size() > level) {
                    String network = getNetworkName(level);
                    Log.d("e", "loadBanner - " + network);
                    switch (network) {
                        case "APPLOVIN":
                            if(AppLovinAdHolder.getInstance()!=null)
                                AppLovinAdHolder.getInstance().loadBanner(activity, mainView, level, bannerContainer, container_shimmer);
                            else loadBanner(activity, mainView, level+1);
                            break;
                        case "ADMOB":
                            if(AdMobAdapter2.getInstance()!=null)
                                AdMobAdapter2.getInstance().loadBanner(activity, mainView, level, bannerContainer, container_shimmer);
                            else loadBanner(activity, mainView, level+1);
                            break;
                        default:
                            loadBanner(activity, mainView, level+1);
                            break;
                    }
                } else {
                    // The area is fully collapsed: the container is cleared, the shimmer stopped,
                    // child views removed when the root is a LinearLayout, and padding zeroed so
                    // no blank strip remains.
                    Log.d("e", "banner could not be loaded - hiding area");
                    bannerContainer.setVisibility(View.GONE);
                    bannerContainer.removeAllViews();
                    container_shimmer.stopShimmer();
                    container_shimmer.setVisibility(View.GONE);
                    if(mainView instanceof LinearLayout){
                        ((LinearLayout)mainView).removeAllViews();
                    }
                    mainView.setPadding(0,0,0,0);
                }

            }

        }
    }
    //endregion

    //region Native Ad functionality
    @Deprecated
    public void loadNative(final Activity activity, final View mainView, final int level) {

        LogUtil.appendAndLog(level, StringBuilders.create("load native, network = "), "e");

        final FrameLayout fl_adplaceholder;
        ShimmerFrameLayout container_shimmer = null;
        // A null mainView means the placeholder and shimmer are looked up in the activity's own
        // layout instead.
        if (mainView == null) {
            fl_adplaceholder = activity.findViewById(R.id.fl_adplaceholder);
            container_shimmer = activity.findViewById(R.id.shimmer_container);
        } else {
            fl_adplaceholder = mainView.findViewById(R.id.fl_adplaceholder);
            container_shimmer = mainView.findViewById(R.id.shimmer_container);
        }

        if (container_shimmer != null) {
            container_shimmer.setVisibility(View.VISIBLE);
            container_shimmer.startShimmer();
        } else Log.d("e", "container shimmer still null");

        final ShimmerFrameLayout finalContainer_shimmer = container_shimmer;

        if(networkOrder.size() > level) {
            String network = networkOrder.get(level);
            Log.d("e", "loadNative - " + network);
            switch (network) {
                case "APPLOVIN":
                    if(AppLovinAdHolder.getInstance()!=null) {
                        AppLovinAdHolder appLovin = AppLovinAdHolder.getInstance();
                        // A null activity is reported to the holder as a preload failure instead
                        // of creating a loader.
                        if (activity == null) {
                            appLovin.onNativePreloadFailed(level, activity, "context is null", 0, "NA");
                            Log.e("a", "context is null");
                        } else {
                            // The placement is resolved per network key and ad type. A null
                            // result, or "NA" in any letter case, counts as no placement and is
                            // reported as a failure instead of loading.
                            String placementId = PlacementResolver.getPlacement(activity, networkOrder.get(level), "NATIVE");
                            if (placementId != null && !placementId.equalsIgnoreCase("NA")) {
                                // The new loader is stored on the holder, replacing any previous
                                // one. Its listener receives the level, views and placement so
                                // that success or failure can be handled there.
                                appLovin.nativeAdLoader = new MaxNativeAdLoader(placementId, activity);
                                appLovin.nativeAdLoader.setNativeAdListener(new AppLovinNativeAdListener(appLovin, level, activity, finalContainer_shimmer, fl_adplaceholder, mainView, placementId));
                                appLovin.nativeAdLoader.loadAd();
                            } else {
                                Log.d("a", "preloadNative > placementId == null");
                                appLovin.onNativePreloadFailed(level, activity, "placement is null or NA", 0, "NA");
                            }
                        }
                    }
                    else loadNative(activity, mainView, level+1);
                    break;
                case "ADMOB":
                    if(AdMobAdapter2.getInstance()!=null) {
                        AdMobAdapter2 adMob = AdMobAdapter2.getInstance();
                        String placementId = PlacementResolver.getPlacement(activity, getNetworkName(level), "NATIVE");
                        if (placementId != null && !placementId.equalsIgnoreCase("NA")) {
                            Log.d("c", "loadNative, placement = " + placementId);
                            // The AdLoader is built on the current activity when one is set,
                            // otherwise on the activity argument. The native listener gets the
                            // placeholder and shimmer; the ad listener gets the adapter.
                            new AdLoader.Builder(getCurrentActivity() != null ? getCurrentActivity() : activity, placementId)
                                    .forNativeAd(new AdMobNativeListener(adMob, fl_adplaceholder, activity, finalContainer_shimmer))
                                    .withAdListener(new AdMobAdListener(adMob))
                                    .build().loadAd(adMob.buildAdRequest("NATIVE"));
                        } else {
                            adMob.onNativePreloadFailed(level, activity, "placement is null or NA", 0, "NA");
                        }
                    }
                    else loadNative(activity, mainView, level+1);
                    break;
                default:
                    loadNative(activity, mainView, level+1);
                    break;
            }
        } else {
            //not found in any network
            if (finalContainer_shimmer != null) {
                finalContainer_shimmer.stopShimmer();
                finalContainer_shimmer.setVisibility(View.GONE);
            }
            // Only the outer view is hidden here and its children stay in place, unlike
            // loadBanner's exhausted branch, which also removes them.
            if (mainView != null) {
                mainView.setVisibility(View.GONE);
            }
        }
    }
    //endregion

    //region Inter Ad functionality
    public void showInterstitialWithCallback(final Callable<Void> callback, boolean hasToCheckTime, final String reason) {
        boolean showInter;
        // The loading dialog is skipped for the three app-open reasons and for a missing or
        // destroyed activity. These checks use exact equals, so an app-open reason in different
        // letter case still shows the dialog.
        if(getCurrentActivity()!=null && !getCurrentActivity().isDestroyed() && !reason.equals(appOnResumeReason) && !reason.equals(appOpenReason)&&!reason.equals(appOpenIntentReason)){
            FragmentManager fragmentManager = getCurrentActivity().getFragmentManager();
            // The dialog is a shared static DialogFragment that is created once and reused across
            // calls.
            if (LoadingDialogHelper.dialog == null) {
                LoadingDialogHelper.dialog = LoadingDialogHelper.getInstance();
            }
            LoadingDialogHelper.dialog.setCancelable(false);
            try {
                // showCount counts calls, not visible dialogs: only the call that finds it at 0
                // shows the dialog. Once more than five calls have been counted, the dialog
                // becomes cancelable so the user can dismiss it.
                int showCount = LoadingDialogHelper.showCount;
                if (showCount == 0) {
                    LoadingDialogHelper.dialog.show(fragmentManager, "LoadingDialogTag");
                } else if (showCount > 5) {
                    LoadingDialogHelper.dialog.setCancelable(true);
                }
            } catch (Exception ignored) {}
            LoadingDialogHelper.showCount++;
        }
        // A fresh main-looper handler is created per call; the field keeps only the latest one.
        timeoutHandler = new Handler(Looper.getMainLooper());
        Log.d("e","showInterstitial, reason = "+reason);
        Log.d("e","showInterstitial, interLastShown = "+lastInterShownTime+", clicksWithAdIntent = ");

        CallbackQueue callbackQueue = CallbackQueue.getInstance();
        Log.d("a", "addNewCallback");
        // The callback is queued before any check, so every early return below goes through
        // runInterCallback, which pops the newest entry.
        callbackQueue.callbacks.add(callback);

        try {
            // If the application reports it is in the background, the callback is released without
            // trying an ad. A failing cast or missing activity lands in the catch, which logs the
            // error and carries on with the normal flow.
            if(!((CommonsMultiDexApplication)getCurrentActivity().getApplication()).isInForeground){
                Log.e("e","app is not in foreground");
                runInterCallback();
                return;
            }
        }catch (Exception e){
            ErrorReporter.getInstance().log(e.getMessage());
            Log.e("e","e = "+e.getMessage());
        }

        // Five seconds later the callback is forced if nothing has answered. It runs only while
        // timeoutRequired is still true, isCallbackReceived is false and no interstitial has been
        // marked shown.
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("e", "timeOut,timeoutRequired = "+timeoutRequired);
                if (timeoutRequired) {
                    if (!isCallbackReceived) {
                        if (!isInterShown) {
                            Log.e("e", "inter callback timeout");
                            runInterCallback();
                        } else {
                            if (isDebug)
                                ToastBuilder.info(context, "cannot timeout since the inter is not screen").show();
                        }
                    }
                } else {
                    timeoutHandler = null;
                }
            }
        }, 5 * 1000);
        // The posted runnable runs on the main looper five seconds later, so it sees this flag as
        // set.
        timeoutRequired = true;


        Log.d("e", "showInterstitial");
        // The premium, test-lab and ads_enabled checks below each skip the ad and release the
        // queued callback straight away.
        if(isPremiumUser()){
            runInterCallback();
            return;
        }
        if(currentActivity!=null && isTestLab(currentActivity)){
            Log.d("e","isTestLab");
            runInterCallback();
            return;
        }
        if(currentActivity!=null && !currentActivity.getResources().getBoolean(R.bool.ads_enabled)){
            Log.d("e","ads_enabled is false");
            runInterCallback();
            return;
        }

        // app open requests must respect the configured app open interval
        if(hasToCheckTime && (reason.equalsIgnoreCase(appOnResumeReason) || reason.equalsIgnoreCase(appOpenReason) || reason.equalsIgnoreCase(appOpenIntentReason))) {
            long timeElapsed = System.currentTimeMillis() - lastAppOpenShownTime;

            // Example: appopen_interval 30 gives a 30000 ms limit. If the last app open was 12000
            // ms ago, the check fails and the callback runs at once. With no context the limit is
            // 10000 ms.
            int configured_appopen_interval = context!=null?context.getResources().getInteger(R.integer.appopen_interval)*1000:10000;
            if (!(timeElapsed > configured_appopen_interval)) {
                Log.d("e","not the right time to show app open");
                runInterCallback();
                return;
            }
        }

        // This second check applies to every reason, app-open ones included, so an app open must
        // also be past the interstitial interval. inter_interval 45 gives 45000 ms, and 30000 ms
        // is used when no activity is set.
        if (hasToCheckTime) {
            long timeElapsed = System.currentTimeMillis() - lastInterShownTime;

            int configured_inter_interval = getCurrentActivity() != null ? getCurrentActivity().getResources().getInteger(R.integer.inter_interval) * 1000 : 30000;
            if (!(timeElapsed > configured_inter_interval)) {
                Log.d("e","not the right time to show inter");
                runInterCallback();
                return;
            }
        }

        // App-open reasons go to showAppOpen. Every other reason must first be
        // app_open_inter_difference seconds past the last app open, with 5 seconds used when no
        // activity is set.
        if(reason.equalsIgnoreCase(appOpenReason) ||reason.equalsIgnoreCase(appOnResumeReason) || reason.equalsIgnoreCase(appOpenIntentReason)) {
            showAppOpen(0, reason,false);
        } else {
            int appOpenInterDiff=5;
            if(getCurrentActivity() != null) {
                appOpenInterDiff = getCurrentActivity().getResources().getInteger(R.integer.app_open_inter_difference);
            }
            // Example: a difference of 5 means 5000 ms, so an app open shown 3000 ms ago blocks
            // the interstitial. Nothing in that branch releases the callback; it waits for the
            // five-second timeout, which fires only if isInterShown is false.
            showInter = ((System.currentTimeMillis() - lastAppOpenShownTime) > (appOpenInterDiff * 1000L));
            if (showInter) {
                showInterstitial(0, reason,false);
                Log.d("e", "Can show Inter, Because AppOpen Ad has  completed 5 sec shown time");

            } else {
                Log.d("e", "Can't show Inter, Because AppOpen Ad has not completed 5 sec shown time");
            }
            Log.d("e", "showInterstitial: AppopenLast shown - " + lastAppOpenShownTime + "isInterToBeShown " + showInter + "appOpenInterDiff " + appOpenInterDiff);
        }
    }

    /**
     * Loads rather than shows, at the first network whose singleton exists: app-open reasons load
     * app-open ads, all other reasons load interstitials.
     */
    public void loadInterstitial(int level, String reason) {
        Log.d("e", "------LOAD NEW LEVEL ( INTER )----- level = " + level + ", reason = " + reason);
        if(networkOrder!=null && networkOrder.size() > level) {
            String network = getNetworkName(level);
            Log.d("e", "loadInter - " + network);
            switch (network) {
                case "ADMOB":
                    if(AdMobAdapter2.getInstance()!=null) {
                        if (!reason.equalsIgnoreCase(appOpenReason) && !reason.equalsIgnoreCase(appOnResumeReason) && !reason.equalsIgnoreCase(appOpenIntentReason)) {
                            AdMobAdapter2.getInstance().loadInterstitial(level, reason, true);
                        } else {
                            AdMobAdapter2.getInstance().loadAppOpen(level, reason, "");
                        }
                    }
                    else loadInterstitial(level+1, reason);
                    break;
                case "APPLOVIN":
                    if(AppLovinAdHolder.getInstance()!=null) {
                        if (!reason.equalsIgnoreCase(appOpenReason) && !reason.equalsIgnoreCase(appOnResumeReason) && !reason.equalsIgnoreCase(appOpenIntentReason)) {
                            AppLovinAdHolder.getInstance().loadInterstitial(level, reason, true);
                        } else {
                            AppLovinAdHolder.getInstance().loadAppOpen(level, reason, "");
                        }
                    }
                    else loadInterstitial(level+1, reason);
                    break;
                case "HUAWEI":
                    if(HuaweiNetwork.getInstance()!=null) {
                        if (!reason.equalsIgnoreCase(appOpenReason) && !reason.equalsIgnoreCase(appOnResumeReason) && !reason.equalsIgnoreCase(appOpenIntentReason)) {
                            Log.d("e", "loadInter");
                            HuaweiNetwork.getInstance().loadInterstitial(level, reason, true);
                        } else {
                            // For HuaweiNetwork, app-open reasons only log here; no splash is
                            // loaded from this method.
                            Log.d("e", "loadSplash");
                            Log.d("VendorAdHelp", "loadSplash, network = " + getNetworkName(level) + " & reason = " + reason);
                        }
                    }
                    else loadInterstitial(level+1, reason);
                    break;
                default:
                    loadInterstitial(level+1, reason);
                    break;
            }
        }
        // These checks run after the switch at every recursion depth. Only the call whose level
        // equals the list size logs the exhausted message; with three networks, that is the level
        // 3 call.
        if (networkOrder == null) {
            if (isDebug) {
                ToastBuilder.error(context, "Ordering is null").show();
            }
        } else if (networkOrder.size() == level) {
            Log.d("e", "inter could not be loaded");
        }
    }

    /**
     * Clearing timeoutRequired first stops the pending timeout from forcing the callback; the next
     * interstitial load is then scheduled.
     */
    public void onInterShown() {

        timeoutRequired = false;

        try {
            isInterShown = true;
            scheduleDelayedInterLoad();
        } catch (Exception e) {
            ErrorReporter.getInstance().log(e.getMessage());
            AnalyticsTracker.getInstance().logException("ad_help_mainonInterShown", e);
            e.printStackTrace();
        }


    }

    /**
     * Example: inter_interval 45 gives a delay of (45 - 5) * 1000 = 40000 ms, so a fresh ad starts
     * loading about five seconds before the interval allows the next show. With no context the
     * delay is 30000 ms.
     */
    public final void scheduleDelayedInterLoad() {
        if (pendingDelayedInterRequests == 0) {
            pendingDelayedInterRequests++;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("e", "start loading interstitial");
                    loadInterstitial(0, "delayed load");
                    pendingDelayedInterRequests--;
                }
            }, 1000L * (context == null ? 30 : context.getResources().getInteger(R.integer.inter_interval) - 5));
        } else Log.e("e", "no need to run delayed load request, 1 already pending");
    }

    /**
     * Each call releases at most one queued callback, after a one-second delay on the calling
     * thread's looper. new Handler() without an explicit looper needs a thread that has one, and
     * Android throws otherwise.
     */
    public void runInterCallback() {
        Log.d("e","runInterCB");
        timeoutRequired = false;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The dialog is dismissed only while it is attached to a fragment manager.
                    // dismissAllowingStateLoss also works after the activity has saved its state.
                    DialogFragment loadingDialog = LoadingDialogHelper.dialog;
                    if (loadingDialog != null && loadingDialog.getFragmentManager() != null) {
                        LoadingDialogHelper.dialog.dismissAllowingStateLoss();
                    }
                } catch (Exception ignored) {}
                AnalyticsTracker.getInstance().logEvent("event_ads_inter_callback_called", null);
                CallbackQueue callbackQueue = CallbackQueue.getInstance();
                Log.d("a", "runCallback");
                try {
                    // An empty queue is a no-op, so an extra call, such as one from the timeout
                    // after one from a network, does not fail.
                    ArrayList<Callable<Void>> callbacks = callbackQueue.callbacks;
                    if (callbacks != null && callbacks.size() > 0) {
                        // the most recently added callback runs first
                        callbacks.remove(callbacks.size() - 1).call();
                    }
                } catch (Exception e) {
                    Log.e("a", "Exception in runCallback" + e.getMessage());
                    ErrorReporter.getInstance().log(e.getMessage());
                    AnalyticsTracker.getInstance().logException("call_back_helprunCallback", e);
                }
            }
        }, 1000);
    }

    /**
     * forceShow is passed to the network unchanged. At the end of the order one extra level is
     * spent on the fake interstitial before the callback is finally released.
     */
    public void showInterstitial(int level, String reason, boolean forceShow) {
        Log.d("e", "showInterstitial - network = " + getNetworkName(level) + ",reason = " + reason + ", level = " + level);
        if(networkOrder!=null && networkOrder.size() > level) {
            String network = getNetworkName(level);
            if (network == null) {
                timeoutRequired = false;
                scheduleDelayedInterLoad();
                runInterCallback();
            }
            Log.d("e", "showInterstitial - " + network);
            switch (network) {
                case "ADMOB":
                    if(AdMobAdapter2.getInstance()!=null) {
                        if (!reason.equalsIgnoreCase(appOpenReason) && !reason.equalsIgnoreCase(appOnResumeReason) && !reason.equalsIgnoreCase(appOpenIntentReason)) {
                            AdMobAdapter2.getInstance().showInterstitial(level, reason, forceShow);
                        } else {
                            AdMobAdapter2.getInstance().showAppOpen(level, reason, forceShow);
                        }
                    }
                    else showInterstitial(level+1, reason, forceShow);
                    break;
                case "APPLOVIN":
                    // This branch does not split by reason, so the holder's showInterstitial also
                    // receives app-open reasons.
                    if(AppLovinAdHolder.getInstance()!=null) {
                        Log.d("e", "showInterstitial - NETWORK_APPLOVIN 1");
                        AppLovinAdHolder.getInstance().showInterstitial(level, reason, forceShow);
                    } else {
                        Log.d("e", "showInterstitial - NETWORK_APPLOVIN 2");
                        showInterstitial(level+1, reason, forceShow);
                    }
                    break;
                case "HUAWEI":
                    if(HuaweiNetwork.getInstance()!=null) {
                        if (!reason.equalsIgnoreCase(appOpenReason) && !reason.equalsIgnoreCase(appOnResumeReason) && !reason.equalsIgnoreCase(appOpenIntentReason)) {
                            HuaweiNetwork.getInstance().showInterstitial(level, reason, forceShow);
                        } else {
                            HuaweiNetwork.getInstance().showSplash(level);
                        }
                    }
                    else showInterstitial(level+1, reason, forceShow);
                    break;
                default:
                    showInterstitial(level+1, reason, forceShow);
                    break;
            }
        } else if (networkOrder != null) {
            // Example with three networks: level 3 starts FakeInterActivity when
            // fake_inter_enabled is set and no ad was marked shown. Otherwise it recurses to level
            // 4, which reaches the else below, schedules a reload and releases the callback.
            if (level == networkOrder.size()) {
                if (!isInterShown && context.getResources().getBoolean(R.bool.fake_inter_enabled)) {
                    Log.d("e", "showInterstitial - FakeInter");
                    Intent intent = new Intent(context, FakeInterActivity.class);
                    // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                    // context that may not be an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Nothing on this path releases the queued callback. Because isInterShown is
                    // false here, the five-second timeout still can, if it is armed.
                    context.startActivity(intent);
                } else {
                    showInterstitial(level + 1, reason, forceShow);
                }
            } else {
                timeoutRequired = false;
                scheduleDelayedInterLoad();
                runInterCallback();
            }
        } else {
            // A null order releases the callback without scheduling a reload.
            Log.d("e", "ordering is NULL");
            runInterCallback();
        }
    }
    //endregion

    //region Rewarded Ad functionality
    public void showRewarded(final int level, final String reason) {
        Log.d("e", "------SHOW REWARDED ----- level = " + level + ", reason = " + reason);
        // Only the three ADMANAGER keys and ADMOB can show rewarded ads; every other key is passed
        // over to the next level.
        if(networkOrder!=null && networkOrder.size() > level) {
            String network = networkOrder.get(level);
            switch (network) {
                case "ADMANAGER":
                case "ADMANAGER_2":
                case "ADMANAGER_3":
                    // All three ADMANAGER keys share one branch, and the key itself selects the
                    // instance through getInstance.
                    AdManagerNetwork.getInstance(network).showRewarded(level, reason, true);
                    break;
                case "ADMOB":
                    AdMobAdapter2.getInstance().showRewarded(level,reason, true);
                    break;
                default:
                    showRewarded(level+1, reason);
            }
        } else {
            Log.e("e","couldn't show rewarded, now trying inter");
            // With no rewarded network left, the request falls back to an interstitial from level
            // 0. This skips the gating and interval checks of showInterstitialWithCallback and
            // queues no callback of its own.
            showInterstitial(0, reason, false);
        }
    }

    public void loadRewarded(final int level, String reason) {
        Log.d("e", "------LOAD REWARDED ----- level = " + level + ", reason = " + reason);
        // Uses the same keys as showRewarded, but when the order runs out it only logs, with no
        // fallback.
        if(networkOrder!=null &&networkOrder.size() > level) {
            String network = getNetworkName(level);
            Log.d("e", "Rewarded - " + network);
            switch (network) {
                case "ADMANAGER":
                case "ADMANAGER_2":
                case "ADMANAGER_3":
                    AdManagerNetwork.getInstance(network).loadRewarded(level,reason, true);
                    break;
                case "ADMOB":
                    AdMobAdapter2.getInstance().loadRewarded(level,reason, true);
                    break;
                default:
                    loadRewarded(level+1,reason);
            }
        } else {
            Log.e("e","couldn't load rewarded");
        }
    }

    /**
     * Same single-pending pattern as the interstitial reload, but with a fixed 5000 ms delay.
     */
    public final void scheduleDelayedRewardedLoad() {

        Log.d("e", "loadRewardedWithDelay, pendingDelayedRewardedRequests =" + pendingDelayedRewardedRequests);
        if (pendingDelayedRewardedRequests == 0) {
            pendingDelayedRewardedRequests++;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("e", "start loading rewarded");
                    loadRewarded(0, "delayed load");
                    pendingDelayedRewardedRequests--;
                }
            }, 5000L);
        } else Log.e("e", "no need to run delayed load request, 1 already pending");
    }
    //endregion

    //region App Open Functionality

    public void showAppOpen(int level, String reason,boolean forceShow) {
        LogUtil.appendAndLog(level, StringBuilders.create("showAppOpen - network = "), "e");
        // When no network can show an app open, app-open ads are requested again from level 0 for
        // next time, and the queued callback is released.
        if(networkOrder!=null && networkOrder.size() > level) {
            String network = getNetworkName(level);
            switch (network) {
                case "APPLOVIN":
                    if(AppLovinAdHolder.getInstance()!=null)
                        AppLovinAdHolder.getInstance().showAppOpen(level,reason, forceShow);
                    else showAppOpen(level+1, reason, forceShow);
                    break;
                case "ADMOB":
                    if(AdMobAdapter2.getInstance()!=null)
                        AdMobAdapter2.getInstance().showAppOpen(level,reason, forceShow);
                    else showAppOpen(level+1, reason, forceShow);
                    break;
                case "HUAWEI":
                    if(HuaweiNetwork.getInstance()!= null) {
                        // HuaweiNetwork shows its splash instead of an app open; reason and
                        // forceShow are not passed on.
                        HuaweiNetwork.getInstance().showSplash(level);
                    }
                    else showAppOpen(level+1, reason, forceShow);
                    break;
                default:
                    Log.e("e", "unknown network found");
                    showAppOpen(level+1, reason, forceShow);
            }
        } else {
            Log.d("e","showAppOpen.else");
            getInstance().loadInterstitial(0, reason);
            runInterCallback();

        }
    }
    //endregion

    //region Vendor specific
    public void preloadNative(int level, Activity activity){
        Log.d("e", "preloadNative");
        // Premium users get no preloads. IRONSRC is passed over explicitly, and each network's
        // preload receives true as its last argument.
        if(isPremiumUser()){
            Log.d("e", "preload native cancelled");
            return;
        }
        if(networkOrder!=null && networkOrder.size() > level) {
            String network = getNetworkName(level);
            Log.d("e", "preloadNative - " + network);
            switch (network) {
                case "IRONSRC":
                    preloadNative(level+1, activity);
                    break;
                case "APPLOVIN":
                    if(AppLovinAdHolder.getInstance()!=null) AppLovinAdHolder.getInstance().preloadNative(level,activity, true);
                    else preloadNative(level+1, activity);
                    break;
                case "ADMOB":
                    if(AdMobAdapter2.getInstance()!=null)
                        AdMobAdapter2.getInstance().preloadNative(level,activity, true);
                    else preloadNative(level+1, activity);
                    break;
                case "HUAWEI":
                    if(HuaweiNetwork.getInstance()!=null) HuaweiNetwork.getInstance().preloadNative(level, activity, true);
                    else preloadNative(level+1, activity);
                    break;
                default:
                    preloadNative(level+1, activity);
                    break;

            }
        } else Log.d("e","nothing to preload. Tried everything");
    }

    public void preloadNativeBanner(int level, Activity activity){
        Log.d("e", "preloadNativeBanner");
        if(isPremiumUser()){
            Log.d("e", "preload native banner cancelled - is Premium");
            return;
        }
        // Only ADMOB and HuaweiNetwork preload native banners; every other key, APPLOVIN included,
        // is passed over. A null order does nothing at all.
        if(networkOrder!=null){
        if(networkOrder.size() > level ) {

            String network = getNetworkName(level);
            Log.d("e", "preloadNativeBanner - " + network);
            switch (network) {
                case "ADMOB":
                    if(AdMobAdapter2.getInstance()!=null)
                        AdMobAdapter2.getInstance().preloadNativeBanner(level,activity, true);
                    else preloadNativeBanner(level+1, activity);
                    break;
                case "HUAWEI":
                    if(HuaweiNetwork.getInstance()!=null) HuaweiNetwork.getInstance().preloadNativeBanner(level, activity, true);
                    else preloadNativeBanner(level+1, activity);
                    break;
                default:
                    preloadNativeBanner(level+1, activity);
                    break;

            }
        } else Log.d("e","nothing to preload. ordering is empty");
        }
    }

    public void renderPreloadedBannerIfEnabled(int level, Activity activity, View adPlaceHolderView, boolean isForceRender) {
        // When JsonUtils.canShowAds is false nothing is touched. The title flag is always passed
        // as true from here.
        if (JsonUtils.canShowAds(context))
         renderPreloadedBanner(level, activity, adPlaceHolderView,true,isForceRender);

    }

    public void renderPreloadedBanner(int level, Activity activity, View originalPlaceholderView,boolean showBannerTitle,boolean isForceRender) {

        Log.d("e", "renderPreloadedBanner, level = " + level);

        // Unless the render is forced, a false show_bottom_banner resource hides the placeholder
        // at once, before any shimmer starts.
        if(!activity.getResources().getBoolean(R.bool.show_bottom_banner)  && !isForceRender){
            originalPlaceholderView.setVisibility(View.GONE);
            return;
        }

        ShimmerFrameLayout container_shimmer = null;
        final FrameLayout fl_adplaceholder;
        if (originalPlaceholderView == null) {
            fl_adplaceholder = activity.findViewById(R.id.fl_adplaceholder);
            container_shimmer = activity.findViewById(R.id.shimmer_container);
        } else {
            fl_adplaceholder = originalPlaceholderView.findViewById(R.id.fl_adplaceholder);
            container_shimmer = originalPlaceholderView.findViewById(R.id.shimmer_container);
        }

        if(container_shimmer!=null){
            container_shimmer.setVisibility(View.VISIBLE);
            container_shimmer.startShimmer();
        }

        final ShimmerFrameLayout finalContainer_shimmer = container_shimmer;

        LinearLayout banner_container = originalPlaceholderView.findViewById(R.id.banner_container);

        // In Test Lab the shimmer started above keeps running and nothing is rendered.
        if(currentActivity!=null && isTestLab(currentActivity)){
            Log.d("e", "isTestLab");
            return;
        }

        // Premium collapses the shimmer, its parent and the placeholder, but only when the shimmer
        // exists and has a parent.
        if (isPremiumUser()) {
            if(finalContainer_shimmer !=null && finalContainer_shimmer.getParent()!=null) {
                finalContainer_shimmer.setVisibility(View.GONE);
                ((View)finalContainer_shimmer.getParent()).setVisibility(View.GONE);
                if(originalPlaceholderView instanceof LinearLayout){
                    ((LinearLayout)originalPlaceholderView).removeAllViews();
                }
                originalPlaceholderView.setVisibility(View.GONE);
            }

        } else  {
            // The remove-ads button appears only when billing is enabled and the activity is a
            // BillingEnabledActivity or has one of the two listed local class names. Tapping it
            // logs an analytics event and opens the billing explainer on the current activity.
            if(BillingManager.isBillingEnabled(context) && (activity instanceof BillingEnabledActivity || activity.getLocalClassName().equals("com.rpdev.docreadermain.app.ControlsActivityTwo") || activity.getLocalClassName().equals("com.rpdev.docreadermain.app.ControlsActivityOne"))){
                Log.d("e", "billing enabled");
                if(finalContainer_shimmer !=null && finalContainer_shimmer.getParent()!=null) {
                    View findRemoveAdsView = ((LinearLayout) finalContainer_shimmer.getParent()).findViewWithTag("remove_ads");
                    if (findRemoveAdsView != null) {
                        findRemoveAdsView.setVisibility(View.VISIBLE);
                        findRemoveAdsView.setOnClickListener(v -> {
                            try {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("location", "remove_ads_banner_ad");
                                AnalyticsTracker.getInstance().logEvent("event_ad_tap_remove_ads", map);
                            } catch (Exception e) {
                                ErrorReporter.getInstance().log(e.getMessage());
                            }
                            if (getCurrentActivity() != null) {
                                BillingManager.getInstance().openFeatureExplainer(getCurrentActivity(), "remove_ads_banner_ad");
                            }
                        });
                    }
                }
            } else if(finalContainer_shimmer !=null){
                View findRemoveAdsView = ((LinearLayout) finalContainer_shimmer.getParent()).findViewWithTag("remove_ads");
                if(findRemoveAdsView!=null) {
                    findRemoveAdsView.setVisibility(View.GONE);
                }
            }

            // A false showBannerTitle hides title_area; if the layout lacks that view, the
            // resulting exception is ignored.
            if(!showBannerTitle){
                try {
                    originalPlaceholderView.findViewById(R.id.title_area).setVisibility(View.GONE);
                } catch (Exception ignored){}
            }

            if (banner_container == null) {
                return;
            }

            // Old banner views are cleared before a network renders into the container.
            banner_container.removeAllViews();

            Log.d("e", "renderPreloadedBanner");
            if (networkOrder != null) {

                if(networkOrder.size()>level) {
                    String network = getNetworkName(level);
                    Log.d("e", "renderPreloadedBanner - " + network);
                    // Fallbacks go through renderPreloadedBannerIfEnabled. Each next level
                    // therefore re-checks canShowAds, re-runs the shimmer and remove-ads setup,
                    // and passes the title flag as true.
                    switch (network) {
                        case "APPLOVIN":
                            if(AppLovinAdHolder.getInstance()!=null)
                                AppLovinAdHolder.getInstance().renderPreloadedBanner(level, activity, finalContainer_shimmer, fl_adplaceholder, banner_container, originalPlaceholderView);
                            else
                                renderPreloadedBannerIfEnabled(level + 1, activity, originalPlaceholderView, isForceRender);
                            break;
                        case "ADMOB":
                            if(AdMobAdapter2.getInstance()!=null)
                                AdMobAdapter2.getInstance().renderPreloadedBanner(level, activity, finalContainer_shimmer, fl_adplaceholder, banner_container, originalPlaceholderView);
                            else
                                renderPreloadedBannerIfEnabled(level + 1, activity, originalPlaceholderView, isForceRender);
                            break;
                        case "HUAWEI":
                            if(HuaweiNetwork.getInstance()!=null)
                                HuaweiNetwork.getInstance().renderPreloadedBanner(level, activity, finalContainer_shimmer, fl_adplaceholder, banner_container, originalPlaceholderView);
                            else
                                renderPreloadedBannerIfEnabled(level + 1, activity, originalPlaceholderView, isForceRender);
                            break;
                        default:
                            renderPreloadedBannerIfEnabled(level + 1, activity, originalPlaceholderView, isForceRender);
                            break;
                    }
                } else {
                    Log.d("e", "nothing to render from preloads(Banner). all levels tried. Trying live load");
                    // Once every level has been tried, a live loadBanner from level 0 takes over
                    // from the preload path.
                    loadBanner(activity, originalPlaceholderView, 0);
                }
            }
        }
    }


    public void renderPreloadedNative(int level, Activity activity, View mainView) {
        LogUtil.appendAndLog(level, StringBuilders.create("renderPreloadedNative, network = "), "e");
        final FrameLayout fl_adplaceholder;
        ShimmerFrameLayout container_shimmer = null;
        if (mainView == null) {
            fl_adplaceholder = activity.findViewById(R.id.fl_adplaceholder);
            container_shimmer = activity.findViewById(R.id.shimmer_container);
        } else {
            fl_adplaceholder = mainView.findViewById(R.id.fl_adplaceholder);
            container_shimmer = mainView.findViewById(R.id.shimmer_container);
        }
        if(currentActivity!=null && isTestLab(currentActivity)){
            Log.d("e", "isTestLab");
            return;
        }
        // Unlike the banner path, ads_enabled being false is treated like premium and collapses
        // the shimmer's parent.
        if ( isPremiumUser() || !activity.getResources().getBoolean(R.bool.ads_enabled)) {
            if(container_shimmer !=null) {
                container_shimmer.setVisibility(View.GONE);
                ((View)container_shimmer.getParent()).setVisibility(View.GONE);
            }
        } else  {
            // Here the remove-ads button needs only billing to be enabled, not any particular
            // activity type.
            if(BillingManager.isBillingEnabled(context)){
                Log.d("e", "billing enabled");
                View findRemoveAdsView = ((LinearLayout)container_shimmer.getParent()).findViewWithTag("remove_ads");
                if(findRemoveAdsView!=null) {
                    findRemoveAdsView.setVisibility(View.VISIBLE);
                    findRemoveAdsView.setOnClickListener(v -> {
                        try {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("location", "remove_ads_native_ad");
                            AnalyticsTracker.getInstance().logEvent("event_ad_tap_remove_ads", map);
                        } catch (Exception e) {
                            ErrorReporter.getInstance().log(e.getMessage());
                        }
                        if (getCurrentActivity() != null) {
                            BillingManager.getInstance().openFeatureExplainer(getCurrentActivity(), "remove_ads_native_ad");
                        }
                    });
                }
            } else if(container_shimmer !=null){
                if(container_shimmer.getParent()!=null) {
                    View findRemoveAdsView = ((LinearLayout) container_shimmer.getParent()).findViewWithTag("remove_ads");
                    if (findRemoveAdsView != null) {
                        findRemoveAdsView.setVisibility(View.GONE);
                    }
                }
            }

            if(container_shimmer !=null) {
                container_shimmer.setVisibility(View.VISIBLE);
                container_shimmer.startShimmer();
            } else Log.d("e","container shimmer still null");

            final ShimmerFrameLayout finalContainer_shimmer = container_shimmer;

            Log.d("e", "renderPreloadedNative");
            if (networkOrder != null) {

              if(networkOrder.size()>level) {
                  String network = getNetworkName(level);
                  Log.d("e", "renderPreloadedNative - " + network);
                  switch (network) {
                      // IRONSRC is passed over, as in preloadNative.
                      case "IRONSRC":
                          renderPreloadedNative(level + 1, activity, mainView);
                          break;
                      case "APPLOVIN":
                          if(AppLovinAdHolder.getInstance()!=null)
                                AppLovinAdHolder.getInstance().renderPreloadedNative(level, activity, finalContainer_shimmer, fl_adplaceholder, mainView);
                          else
                                renderPreloadedNative(level + 1, activity, mainView);
                          break;
                      case "ADMOB":
                                if(AdMobAdapter2.getInstance()!=null)
                                    AdMobAdapter2.getInstance().renderPreloadedNative(level, activity, finalContainer_shimmer, fl_adplaceholder, mainView);
                                else
                                    renderPreloadedNative(level + 1, activity, mainView);
                          break;
                      case "HUAWEI":
                                if(HuaweiNetwork.getInstance()!=null)
                                    HuaweiNetwork.getInstance().renderPreloadedNative(level, activity, finalContainer_shimmer, fl_adplaceholder, mainView);
                                else
                                    renderPreloadedNative(level + 1, activity, mainView);
                          break;
                      default:
                                renderPreloadedNative(level + 1, activity, mainView);
                          break;
                  }
              } else {
                  // When every level fails, the shimmer stops, and a LinearLayout mainView is
                  // emptied, unpadded and hidden; views of other types stay visible.
                  if (container_shimmer != null) {
                      container_shimmer.stopShimmer();
                      container_shimmer.setVisibility(View.GONE);
                  }
                  if (mainView != null) {
                      if (mainView instanceof LinearLayout) {
                          ((LinearLayout) mainView).removeAllViews();
                          mainView.setPadding(0, 0, 0, 0);
                          mainView.setVisibility(View.GONE);
                      }
                  }
                  Log.d("e", "nothing to render from preloads (Native). all levels tried. Trying live load");
              }
            }
        }
    }
    /**
     * Only the ADMOB key renders here, by rotating through the adapter's preloaded native banners;
     * every other key is passed over. When the walk runs past the last network, control goes to
     * loadNative.
     */
    public void renderPreloadedNativeBanner(int i, Activity activity, View nativeBannerView) {
        if(JsonUtils.canShowAds(context)) {
            if (activity != null) {
                androidx.exifinterface.media.a_2.a("renderPreloadedNativeBanner, level = ", i, "e");
                final ShimmerFrameLayout container_shimmer;
                final FrameLayout fl_adplaceholder;
                if (nativeBannerView == null) {
                    fl_adplaceholder = activity.findViewById(R.id.fl_adplaceholder);
                    container_shimmer = activity.findViewById(R.id.shimmer_container);
                } else {
                    fl_adplaceholder = nativeBannerView.findViewById(R.id.fl_adplaceholder);
                    container_shimmer = nativeBannerView.findViewById(R.id.shimmer_container);
                }

                if(container_shimmer!=null){
                    container_shimmer.setVisibility(View.VISIBLE);
                    container_shimmer.startShimmer();
                }

                LinearLayout banner_container = nativeBannerView.findViewById(R.id.banner_container);
                if (isPremiumUser()) {
                    if(container_shimmer!=null) {
                    container_shimmer.setVisibility(View.GONE);
                    ((View)container_shimmer.getParent()).setVisibility(View.GONE);
                    nativeBannerView.setVisibility(View.GONE);
                    }
                } else  {
                    // Unlike renderPreloadedBanner, click handling for the button is delegated to
                    // a RemoveAdsClickListener built with this manager.
                    if(BillingManager.isBillingEnabled(context) && activity instanceof BillingEnabledActivity){
                        Log.d("e", "billing enabled");
                        View findRemoveAdsView = ((LinearLayout) container_shimmer.getParent()).findViewWithTag("remove_ads");
                        if(findRemoveAdsView!=null) {
                            findRemoveAdsView.setVisibility(View.VISIBLE);
                            findRemoveAdsView.setOnClickListener(new RemoveAdsClickListener(this));
                        }
                    }

                    if (banner_container == null) {
                        return;
                    }

                    banner_container.removeAllViews();

                    Log.d("e", "renderPreloadedBanner");
                    if (networkOrder != null && networkOrder.size() > i) {
                        String network = getNetworkName(i);
                        Log.d("e", "renderPreloadedBanner - " + network);
                        switch (network) {
                            case "ADMOB":
                                if(AdMobAdapter2.getInstance()!=null) {
                                    AdMobAdapter2 adMob = AdMobAdapter2.getInstance();
                                    Log.d("c", "renderPreloadedNativeBanner");
                                    String networkName = getNetworkName(i);
                                    try {
                                        HashMap<String, String> map = new HashMap<>();
                                        map.put("network_name", networkName);
                                        map.put("activity", activity.getClass().getSimpleName());
                                        // Each render attempt logs the adapter's show-requested
                                        // event, with the network key and the activity's simple
                                        // class name, before any ad is checked.
                                        AnalyticsTracker.getInstance().logEvent(adMob.nativeBannerShowRequestedEvent, map);
                                    } catch (Exception e) {
                                        ErrorReporter.getInstance().log(e.getMessage());
                                    }
                                    LogUtil.appendAndLog(i, StringBuilders.create("renderPreloadedBanner, network = "), "VendorAdHelp");
                                    if (fl_adplaceholder != null) {
                                        Context adContext = adMob.appContext;
                                        if (adContext != null) {
                                            // A google_template_used value of 2 picks the second
                                            // small template; any other value picks the first.
                                            int templateLayout = adContext.getResources().getInteger(R.integer.google_template_used) != 2
                                                    ? R.layout.gnt_small_template_view : R.layout.gnt_small_template_view_2;
                                            NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(templateLayout, null);
                                            if (adMob.nativeBannerAds.size() > 0) {
                                                // Example: with three preloaded ads and
                                                // nativeBannerIndex 3, the index resets to 0, ad 0
                                                // is used, a NativeAdLoadTask is posted 2000 ms
                                                // later, and the index ends at 1. The ads therefore
                                                // rotate 0, 1, 2, 0 and so on.
                                                if (adMob.nativeBannerIndex < adMob.nativeBannerAds.size()) {
                                                    adMob.currentNativeBannerAd = adMob.nativeBannerAds.get(adMob.nativeBannerIndex);
                                                } else {
                                                    // all preloaded ads were used: start over and schedule a reload
                                                    adMob.nativeBannerIndex = 0;
                                                    adMob.currentNativeBannerAd = adMob.nativeBannerAds.get(0);
                                                    AdManager manager = getInstance();
                                                    new Handler(Looper.getMainLooper())
                                                            .postDelayed(new NativeAdLoadTask(manager, activity), 2000L);
                                                }
                                                adMob.nativeBannerIndex++;
                                                NativeAd nativeAd = adMob.currentNativeBannerAd;
                                                // A null ad in the chosen slot is reported to the
                                                // adapter, but the cleanup below still stops the
                                                // shimmer and shows the placeholder.
                                                if (nativeAd != null) {
                                                    adMob.populateNativeAdView(nativeAd, nativeAdView, true);
                                                    fl_adplaceholder.removeAllViews();
                                                    fl_adplaceholder.addView(nativeAdView);
                                                } else {
                                                    adMob.onFailedToRenderPreloadedNativeBanner(i, activity, nativeBannerView, "native banner google ad is null");
                                                }
                                            } else {
                                                adMob.onFailedToRenderPreloadedNativeBanner(i, activity, nativeBannerView, "native banner google ad list is empty");
                                            }
                                            Log.d("VendorAdHelp", "postRenderPreloadedNativeBanner");
                                            // This cleanup sits outside the ad checks above, so it
                                            // runs after a successful render and after either
                                            // failure report.
                                            container_shimmer.stopShimmer();
                                            container_shimmer.setVisibility(View.GONE);
                                            fl_adplaceholder.setVisibility(View.VISIBLE);
                                        } else {
                                            adMob.onFailedToRenderPreloadedNativeBanner(i, activity, nativeBannerView, "context is null");
                                        }
                                    } else {
                                        adMob.onFailedToRenderPreloadedNativeBanner(i, activity, nativeBannerView, "native banner google or frame layout is null");
                                    }
                                }
                                else
                                    renderPreloadedNativeBanner(i + 1, activity, nativeBannerView);
                                break;
                            default:
                                renderPreloadedNativeBanner(i + 1, activity, nativeBannerView);
                                break;
                        }
                    } else {
                        // Reached when the walk has passed the last network. If it started no
                        // further than the list size, i now equals that size, so loadNative takes
                        // its exhausted branch and hides the shimmer and view.
                        AnalyticsTracker.getInstance().logEvent("event_ads_native_banner_failed_after_all_levels", i1_2.a("msg", "nothing to render from preloads(Native Banner). all levels tried. Trying live load"));
                        loadNative(activity, nativeBannerView, i);
                    }
                }
            }
        }
    }
    //endregion

    //region Init Helper
    public void initAds(String initCalledFrom) {
        // isInterShown is reset below, so a new session can use the timeout and the fake
        // interstitial again before the order is fixed and networks are initialised.
        Log.d("e", "startInit");
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("location", initCalledFrom);
            AnalyticsTracker.getInstance().logEvent("event_ad_module_init_start", map);
        } catch (Exception e) {
            ErrorReporter.getInstance().log(e.getMessage());
            Log.e("e", "exception = "+ e.getMessage());
        }
        Log.d("e", "init");
        isInterShown=false;

        // context must already be set: it supplies the installer id here, and its resources are
        // read below while isDebug is true.
        String installerID = AppConstants.getInstallerId(context);
        android.support.v4.media.a_2.a("installerID = ", installerID, "e");
        // An order that is already set is kept. Otherwise a null installer or "google play store"
        // gives [APPLOVIN, FAN, ADMANAGER], the other store string gives a one-entry list, and any
        // other installer leaves the order null.
        if(networkOrder==null) {
            if (installerID != null) {
                if(!"google play store".equals(installerID)){
                    if("huawei app store".equals(installerID)){
                        networkOrder = Arrays.asList("HUAWEI");
                    }
                }

                else networkOrder = Arrays.asList("APPLOVIN", "FAN", "ADMANAGER");
            } else {
                networkOrder = Arrays.asList("APPLOVIN", "FAN", "ADMANAGER");
            }
        }

        // In a debug build with ads_enabled false the order becomes empty, so every routing method
        // is exhausted at level 0.
        if (isDebug && !context.getResources().getBoolean(R.bool.ads_enabled)){
            Log.d("e","setting ordering to null since ads_enabled is false && it is a debug APP");
            networkOrder = Arrays.asList();
        }


        try {
            // count is each key's position in the order and is passed to the network as its level.
            // It also rises for keys that are not handled, so in [APPLOVIN, FAN, ADMOB] the ADMOB
            // entry is initialised with 2.
            int count = 0;
            String network;
            Iterator<String> iterator = networkOrder.iterator();
            while (iterator.hasNext()) {
                network = iterator.next();
                Log.d("e","StartInit Network Name:"+network);
                switch (network) {
                    case "ADMOB":
                        // ADMOB needs two inits, the shared initializer first and then the adapter
                        // that the routing methods call.
                        AdMobInitializer.getInstance().init(context, isDebug, count);
                        AdMobAdapter2.getInstance().init(context, isDebug,count);
                        break;
                    case "APPLOVIN":
                            AppLovinAdHolder.getInstance().init(context, isDebug, count);
                        break;
                    case "HUAWEI":
                        HuaweiNetwork.getInstance().init(context, isDebug, count);
                        break;
                }
                count++;
            }
        } catch (Exception e){
            // An exception from any network's init ends the loop, so networks later in the order
            // are not initialised; the error is reported, logged in debug builds and sent to
            // analytics.
            ErrorReporter.getInstance().log(e.getMessage());
            if (isDebug)
                Log.d("e",e.getMessage());

            AnalyticsTracker.getInstance().logException("ad_help_maininit", e);
        }
    }
    //endregion

}
