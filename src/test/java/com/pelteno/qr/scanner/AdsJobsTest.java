/*
 * Checks ad behaviour under Robolectric: banners filling along a network order or collapsing,
 * premium users getting no ads, a native ad preloaded on the splash and shown on the language
 * screen, interstitials and their interval, the fallback interstitial screen, app-open and
 * rewarded ads, a network order from remote config, and the debug screens. Before each test the
 * PlainAd failure, the AdManager singleton, the callback queue and the held interstitial are reset
 * and a plain Activity is built; ads() then fixes the network order and initialises the manager.
 * Shown ads are found as showing dialogs whose text contains "tap to close", and callbacks append
 * their names to ran so their order can be asserted.
 */
package com.pelteno.qr.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ads.DebugAdActivity;
import com.ads.FakeInterActivity;
import com.analytics.DebugAnalayticsActivity;
import com.garmedor.SelectLanguageActivity;
import com.google.firebase.remoteconfig.a_2;
import com.pelteno.qr.scanner.activity.MainActivity;
import com.pelteno.qr.scanner.activity.SplashActivity;
import com.quatetia.DebugActivity;
import com.utils.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import adstandin.PlainAd;
import analytics.AnalyticsTracker;
import app.ads.AdManager;
import app.ads.PlacementResolver;
import app.ads.RemoteConfigFetchListener;
import app.applovin.AppLovinAdHolder;
import app.billing.BillingManager;
import app.callbacks.CallbackQueue;

@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {
    /**
     * The application context given to the ad manager, its AdConfig and the placement lookups.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Names of the callbacks in the order they ran; a new list for each test.
     */
    private final List<String> ran = new ArrayList<>();
    private Activity screen;

    @Before
    public void setUp() {
        // A null failure lets ad loads succeed; tests that set a message see the banner and native
        // places end empty or hidden.
        PlainAd.failure = null;
        AdManager.instance = null;
        CallbackQueue.getInstance().callbacks.clear();
        AppLovinAdHolder.getInstance().interstitialAd = null;
        // A plain activity serves as the screen for banners and ad areas.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The network order is static, so it is cleared for the next test's ads call to set its
        // own.
        AdManager.networkOrder = null;
        // The BillingManager singleton is not cleared here, so the premium flag a test sets is
        // turned back off.
        BillingManager.getInstance().isPremium = false;
    }

    private AdManager ads(String... order) {
        // Debug mode is turned off and the order set before getInstance, so the manager works with
        // these settings.
        AdManager.isDebug = false;
        // A mutable copy of the order, since remote config can replace it.
        AdManager.networkOrder = new ArrayList<>(Arrays.asList(order));
        AdManager ads = AdManager.getInstance();
        ads.context = app;
        ads.adConfig = new AdConfig(null, app);
        // initAds must run before any load or show call of the manager.
        ads.initAds("test");
        return ads;
    }

    private static void idle(int seconds) {
        // idleFor advances the looper clock, so ad timeouts and delayed callbacks within the given
        // seconds run; idle(0) runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Joins the text of every TextView under the view depth-first, separated by spaces; any other
     * view without children gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
        }
        return all.toString();
    }

    private ViewGroup adArea() {
        // Inflated without a parent and then set as the whole content, so the returned view is the
        // root of the screen.
        ViewGroup area = (ViewGroup) screen.getLayoutInflater().inflate(R.layout.ad_placeholder, null);
        screen.setContentView(area);
        return area;
    }

    private Callable<Void> record(String name) {
        return () -> {
            ran.add(name);
            return null;
        };
    }

    private static Dialog shownAd() {
        // Every dialog shown so far stays in the list, so dismissed ones are skipped through
        // isShowing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains("tap to close")) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void mainScreenBannerFillsFromTheFirstNetworkThatHasOneOrCollapses() {
        ads("FAN", "ADMOB");
        // Building MainActivity makes it request its bottom banner from the manager.
        ViewGroup banner = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.bottomAdView);
        idle(0);
        // With order FAN then ADMOB the banner ends with the ADMOB unit's text, and the shimmer
        // placeholder is hidden.
        assertTrue(texts(banner).contains("Google banner admob-banner"));
        assertEquals(View.GONE, banner.findViewById(R.id.shimmer_container).getVisibility());

        // With every load failing, the second banner has no child views left after a second.
        PlainAd.failure = "no fill";
        ads("APPLOVIN", "ADMOB");
        ViewGroup failed = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.bottomAdView);
        idle(1);
        assertEquals(0, failed.getChildCount());
    }

    @Test
    public void premiumUserGetsNoBannerAndNoInterstitial() {
        BillingManager.getInstance().isPremium = true;
        AdManager ads = ads("APPLOVIN");
        ViewGroup area = adArea();
        // The banner and the interstitial are both requested for a premium user.
        ads.renderPreloadedBanner(0, screen, area, false, false);
        ads.showInterstitialWithCallback(record("go on"), true, AdManager.interactionReason);
        idle(2);
        assertEquals(View.GONE, area.getVisibility());
        // The interstitial's callback still runs once, so the flow goes on without an ad.
        assertEquals(Arrays.asList("go on"), ran);
        assertEquals(null, shownAd());
    }

    private View languageScreenNative() {
        // The splash preloads the native ad and later starts the language screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        // Up to 20 seconds of looper time are idled one second at a time until the splash has
        // started its next screen.
        for (int s = 0; next == null && s < 20; s++) {
            idle(1);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(SelectLanguageActivity.class.getName(), next.getComponent().getClassName());
        SelectLanguageActivity language = Robolectric.buildActivity(SelectLanguageActivity.class, next).setup().get();
        idle(0);
        // The language screen's native ad area is what both checks look at.
        return language.languageBinding.nativeLayout;
    }

    @Test
    public void nativeAdPreloadedOnTheSplashShowsOnTheLanguageScreenOrHidesItsPlace() {
        assertTrue(texts(languageScreenNative()).contains("AppLovin native ad applovin-native"));

        PlainAd.failure = "no fill";
        // Clearing the manager makes the splash preload anew with loads failing, instead of
        // reusing the native ad loaded for the first check.
        AdManager.instance = null;
        assertEquals(View.GONE, languageScreenNative().getVisibility());
    }

    @Test
    public void interstitialShowsRunsTheCallbackAndIsHeldBackInsideItsInterval() {
        AdManager ads = ads("APPLOVIN");
        // The interstitial is loaded and the load allowed to finish before it is shown.
        ads.loadInterstitial(0, AdManager.interactionReason);
        idle(0);
        ads.showInterstitialWithCallback(record("first"), true, AdManager.interactionReason);
        idle(0);
        Dialog ad = shownAd();
        assertNotNull(ad);
        assertTrue(texts(ad.getWindow().getDecorView()).contains("AppLovin ad applovin-inter"));
        // Dismissing the ad lets its callback run once the looper is idled.
        ad.dismiss();
        idle(2);
        assertEquals(Arrays.asList("first"), ran);

        ads.loadInterstitial(0, AdManager.interactionReason);
        idle(0);
        // A second show right after the first, inside the interval, runs its callback without
        // showing an ad.
        ads.showInterstitialWithCallback(record("second"), true, AdManager.interactionReason);
        idle(2);
        assertEquals(Arrays.asList("first", "second"), ran);
        assertEquals(null, shownAd());
    }

    @Test
    public void exhaustedWaterfallShowsTheFakeInterstitialWithANativeAd() {
        AdManager ads = ads("APPLOVIN");
        // Shown without any loaded interstitial and with false as the second argument, the manager
        // starts FakeInterActivity.
        ads.showInterstitialWithCallback(record("after ad"), false, AdManager.interactionReason);
        idle(0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FakeInterActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<FakeInterActivity> fake = Robolectric.buildActivity(FakeInterActivity.class, next).setup();
        idle(0);
        // The manager counts the fallback screen as a shown interstitial.
        assertTrue(ads.isInterShown);
        assertTrue(texts(fake.get().findViewById(R.id.rootAdView)).contains("AppLovin native ad"));
        // The fallback screen finishes itself within three seconds.
        idle(3);
        assertTrue(fake.get().isFinishing());
        // The callback runs only once the fallback screen has been taken down through its
        // lifecycle.
        fake.pause().stop().destroy();
        idle(2);
        assertEquals(Arrays.asList("after ad"), ran);
    }

    @Test
    public void appOpenAndRewardedShowAndRunTheirCallbacks() {
        AdManager ads = ads("ADMOB");
        // The app-open ad is loaded under appOpenReason, and a rewarded ad is loaded too.
        ads.loadInterstitial(0, AdManager.appOpenReason);
        ads.loadRewarded(0, "test");
        idle(0);
        ads.showInterstitialWithCallback(record("app open"), true, AdManager.appOpenReason);
        idle(0);
        assertTrue(texts(shownAd().getWindow().getDecorView()).contains("Google AppOpenAd admob-app-open"));
        shownAd().dismiss();
        idle(2);
        // The rewarded ad's callback is queued in CallbackQueue instead of being passed to
        // showRewarded.
        CallbackQueue.getInstance().callbacks.add(record("rewarded"));
        ads.showRewarded(0, "test");
        idle(0);
        assertTrue(texts(shownAd().getWindow().getDecorView()).contains("Google RewardedAd admob-rewarded"));
        shownAd().dismiss();
        idle(2);
        assertEquals(Arrays.asList("app open", "rewarded"), ran);
    }

    @Test
    public void remoteConfigSetsTheNetworkOrderAndPlacements() {
        AdManager ads = ads("APPLOVIN");
        // The config lists ADMOB instance 1 with its own inter unit, an UNKNOWN network and
        // APPLOVIN instance 2; the expected order is ADMOB then APPLOVIN_2, so the unknown entry
        // is dropped and instance 2 gets a _2 suffix.
        a_2.remoteValues.put(app.getString(R.string.key_ad_remote_conf), "[{\"network_name\":\"ADMOB\",\"instance_no\":1,"
                + "\"unit_inter\":\"remote-inter\"},{\"network_name\":\"UNKNOWN\"},{\"network_name\":\"APPLOVIN\",\"instance_no\":2}]");
        ads.remoteConfig = a_2.b();
        // The listener applies the fetched values when the fetch completes, which happens when the
        // looper is idled.
        ads.remoteConfig.a().addOnCompleteListener(new RemoteConfigFetchListener(ads));
        idle(1);
        assertEquals(Arrays.asList("ADMOB", "APPLOVIN_2"), AdManager.networkOrder);
        // The remote unit replaces the ADMOB inter placement, while the banner placement keeps the
        // ADMOB default.
        assertEquals("remote-inter", PlacementResolver.getPlacement(app, "ADMOB", "INTER"));
        assertEquals("admob-banner", PlacementResolver.getPlacement(app, "ADMOB", "BANNER"));
        // The remote values are static, so they are cleared for later tests.
        a_2.remoteValues.clear();
    }

    @Test
    public void debugScreensShowAnInterstitialAndListLoggedEvents() {
        ads("APPLOVIN");
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        assertEquals("Version Name = 1.0", ((TextView) debug.findViewById(R.id.app_version)).getText().toString());
        // The ads button on the debug screen starts DebugAdActivity, built here from the started
        // intent.
        debug.findViewById(R.id.debug_ads).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DebugAdActivity adScreen = (DebugAdActivity) Robolectric.buildActivity(DebugAdActivity.class, next).setup().get();
        // The load button is tapped and the load allowed to finish before the show button.
        adScreen.findViewById(R.id.load_inter).performClick();
        idle(0);
        adScreen.findViewById(R.id.show_inter).performClick();
        idle(0);
        assertTrue(texts(shownAd().getWindow().getDecorView()).contains("AppLovin ad applovin-inter"));

        // An event is logged first so the analytics screen opened next has it in its list.
        AnalyticsTracker.getInstance().logEvent("event_ad_inter_shown", null);
        debug.findViewById(R.id.debug_analytics).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity events = Robolectric.buildActivity(DebugAnalayticsActivity.class, next).setup().get();
        assertTrue(((TextView) events.findViewById(R.id.analytics_events)).getText().toString().contains("event_ad_inter_shown"));
    }
}
