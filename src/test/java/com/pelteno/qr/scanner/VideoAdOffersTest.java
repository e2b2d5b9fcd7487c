/*
 * Shows full-screen offers from loaded placements and drives the started activities, forms, pages,
 * bridges and dialogs as a user or ad page would. Each test checks the placement listener's
 * callbacks, the activity's state and the reports sent to the local ad service. setUp gives the
 * SDK storage room and 5000 ms media, then initializes one delegate per test and waits for either
 * initialization callback. loaded() attaches a listener that records started, rewarded and closed,
 * loads the ad and waits until it is ready before the test calls showAd. Activity helpers such as
 * started, find, fillIn and watchToTheEnd come from VideoAdExample.
 */
package com.pelteno.qr.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hyprmx.android.sdk.activity.HyprMXNoOffersActivity;
import com.hyprmx.android.sdk.activity.HyprMXOfferViewerActivity;
import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity;
import com.hyprmx.android.sdk.core.HyprMXIf;
import com.hyprmx.android.sdk.placement.Placement;
import com.hyprmx.android.sdk.utility.HyprMXProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adservice.AdServiceStandIn;
import jsbridge.AdJsBridge;
import jsbridge.MraidJsBridge;
import com.iab.omid.library.jungroup.adsession.AdSession;
import app.core.HyprMXDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The video-ad SDK's full-screen offers (H4): shown from a placement, through the core script of
 * the ad service stand-in, to the placement listener's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAdOffersTest {
    /**
     * The Robolectric application, used for the cache directory, registered receivers and system
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds only started, rewarded and closed strings, in the order the listener heard them.
     */
    private final List<String> callbacks = new ArrayList<>();
    private AdServiceStandIn service;
    /**
     * Initialized once in setUp, so every test starts with a delegate that has already finished
     * initializing.
     */
    private HyprMXDelegate sdk;

    @Before
    public void setUp() throws Exception {
        service = new AdServiceStandIn();
        HyprMXProperties.INSTANCE.setBaseUrl(service.baseUrl());
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        ShadowWebView.setCurrentWebViewPackage(webView);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5_000, 0));
        sdk = new HyprMXDelegate();
        // A one-element array because the anonymous listener can only change state reachable from
        // an effectively final local. Either callback sets it, so setUp does not wait on a failed
        // start.
        boolean[] done = new boolean[1];
        sdk.initialize(app, "distributor-1001", "user-42", new HyprMXIf.HyprMXInitializationListener() {
            @Override
            public void initializationComplete() {
                done[0] = true;
            }

            @Override
            public void initializationFailed() {
                done[0] = true;
            }
        });
        VideoAdExample.waitFor(() -> done[0]);
    }

    @After
    public void tearDown() {
        service.stop();
    }

    /**
     * Web-traffic and MRAID offers are ready once the placement reports an ad. Video offers are
     * ready only when exactly one file sits in the cache directory. The extra 300 ms idle lets
     * later loading work finish before showAd.
     */
    private Placement loaded(String name) throws Exception {
        Placement placement = sdk.getPlacement(name).setPlacementListener(new VideoAdExample.PrintingListener() {
            @Override
            public void onAdStarted(Placement placement) {
                callbacks.add("started");
            }

            @Override
            public void onAdRewarded(Placement placement, String rewardName, int rewardValue) {
                callbacks.add("rewarded " + rewardName + " " + rewardValue);
            }

            @Override
            public void onAdClosed(Placement placement, boolean finished) {
                callbacks.add("closed " + finished);
            }
        });
        placement.loadAd();
        File cache = new File(app.getFilesDir(), "hyprmx_cache");
        // A web-traffic or MRAID offer has no media to cache.
        VideoAdExample.waitFor(() -> name.equals("webtraffic") || name.equals("mraid") ? placement.isAdAvailable() : cache.listFiles() != null && cache.listFiles().length == 1);
        VideoAdExample.idle(300);
        return placement;
    }

    /**
     * The submit button is assumed to be the form container's last child.
     */
    private static View submitButton(HyprMXRequiredInformationActivity form) {
        return form.formContainer.getChildAt(form.formContainer.getChildCount() - 1);
    }

    @Test
    public void rewardedOfferAsksForItsFormPlaysAndGivesItsReward() throws Exception {
        loaded("rewarded").showAd();
        VideoAdExample.fillIn((HyprMXRequiredInformationActivity) VideoAdExample.started(HyprMXRequiredInformationActivity.class), true);
        VideoAdExample.watchToTheEnd(VideoAdExample.started(HyprMXOfferViewerActivity.class));

        assertEquals(List.of("started", "rewarded coins 10", "closed true"), callbacks);
        String answers = service.reports("/required_info").get(0);
        assertTrue(answers, answers.contains("\"email\":\"user@example.com\"") && answers.contains("\"age\":\"30\""));
        assertFalse(sdk.getPlacement("rewarded").isAdAvailable());
    }

    @Test
    public void placementWithNothingLoadedShowsTheNoOffersScreen() throws Exception {
        loaded("interstitial").showAd();
        VideoAdExample.watchToTheEnd(VideoAdExample.started(HyprMXOfferViewerActivity.class));
        callbacks.clear();

        sdk.getPlacement("interstitial").showAd();
        Activity noOffers = VideoAdExample.started(HyprMXNoOffersActivity.class);
        ((ViewGroup) ((ViewGroup) noOffers.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        VideoAdExample.idle(200);

        assertTrue(noOffers.isFinishing());
        assertEquals(List.of("closed false"), callbacks);
    }

    @Test
    public void closingBeforeTheVideoEndsGivesNoRewardAndClosesUnfinished() throws Exception {
        loaded("interstitial").showAd();
        Activity offer = VideoAdExample.started(HyprMXOfferViewerActivity.class);
        offer.findViewById(R.id.hyprmx_video_controller_close_button).performClick();
        VideoAdExample.idle(200);

        assertTrue(offer.isFinishing());
        assertEquals(List.of("started", "closed false"), callbacks);
    }

    @Test
    public void videoEndShowsTheOffersThankYouPage() throws Exception {
        loaded("interstitial").showAd();
        HyprMXOfferViewerActivity offer = (HyprMXOfferViewerActivity) VideoAdExample.started(HyprMXOfferViewerActivity.class);
        VideoAdExample.waitFor(() -> shadowOf(offer.videoView).getVideoPath() != null);
        shadowOf(offer.videoView).getOnCompletionListener().onCompletion(null);
        VideoAdExample.idle(200);

        WebView page = VideoAdExample.find(offer, WebView.class, 0);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, offer.videoView.getVisibility());
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/thank_you/offer-interstitial"));
        assertFalse(offer.isFinishing());
    }

    @Test
    public void vastVideoIsMeasuredFromItsPrepareToItsClose() throws Exception {
        AdSession.sessions.clear();
        loaded("interstitial").showAd();
        HyprMXOfferViewerActivity offer = (HyprMXOfferViewerActivity) VideoAdExample.started(HyprMXOfferViewerActivity.class);
        VideoAdExample.waitFor(() -> shadowOf(offer.videoView).getVideoPath() != null);
        shadowOf(offer.videoView).getOnPreparedListener().onPrepared(null);
        VideoAdExample.idle(200);
        offer.findViewById(R.id.hyprmx_video_controller_close_button).performClick();
        VideoAdExample.idle(200);

        assertEquals(1, AdSession.sessions.size());
        assertEquals("vendor-1", AdSession.sessions.get(0).context.verificationScriptResources.get(0).vendorKey);
        assertEquals(List.of("started", "loaded", "impression", "start", "finished"), AdSession.sessions.get(0).events);
    }

    @Test
    public void learnMoreOpensTheClickThroughAndReportsTheVideosPlace() throws Exception {
        loaded("interstitial").showAd();
        HyprMXOfferViewerActivity offer = (HyprMXOfferViewerActivity) VideoAdExample.started(HyprMXOfferViewerActivity.class);
        VideoAdExample.waitFor(() -> shadowOf(offer.videoView).getVideoPath() != null);
        offer.findViewById(R.id.hyprmx_learn_more_button).performClick();
        VideoAdExample.waitFor(() -> !service.reports("/video_control").isEmpty());

        assertTrue(shadowOf(offer).getNextStartedActivity().getDataString().endsWith("/web/offer-interstitial/1"));
        assertTrue(service.reports("/video_control").get(0).contains("\"offer_id\":\"offer-interstitial\""));
    }

    @Test
    public void webTrafficOfferShowsItsPagesOneAfterAnotherAndCompletesOnTheLast() throws Exception {
        loaded("webtraffic").showAd();
        Activity offer = VideoAdExample.started(HyprMXOfferViewerActivity.class);
        WebView page = VideoAdExample.find(offer, WebView.class, 0);
        Button back = VideoAdExample.find(offer, Button.class, 0);
        Button forward = VideoAdExample.find(offer, Button.class, 1);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/web/offer-webtraffic/1"));
        assertFalse(back.isEnabled());

        forward.performClick();
        forward.performClick();
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/web/offer-webtraffic/3"));
        assertFalse(forward.isEnabled());
        back.performClick();
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/web/offer-webtraffic/2"));
        offer.findViewById(R.id.hyprmx_video_controller_close_button).performClick();
        VideoAdExample.idle(200);

        assertTrue(offer.isFinishing());
        assertEquals(List.of("started", "closed true"), callbacks);
    }

    @Test
    public void mraidPagesCloseEndsTheOffer() throws Exception {
        loaded("mraid").showAd();
        Activity offer = VideoAdExample.started(HyprMXOfferViewerActivity.class);
        WebView page = VideoAdExample.find(offer, WebView.class, 0);
        ((MraidJsBridge) shadowOf(page).getJavascriptInterface("HYPRNativeMraid")).close();
        VideoAdExample.idle(200);

        assertTrue(offer.isFinishing());
        assertEquals(List.of("started", "closed false"), callbacks);
        VideoAdExample.waitFor(() -> service.reports("/page_events").stream().anyMatch(event -> event.contains("\"event\":\"close\"")));
    }

    @Test
    public void closedOffersPageNoLongerHearsThePowerSaveMode() throws Exception {
        loaded("mraid").showAd();
        Activity offer = VideoAdExample.started(HyprMXOfferViewerActivity.class);
        WebView page = VideoAdExample.find(offer, WebView.class, 0);
        ((AdJsBridge) shadowOf(page).getJavascriptInterface("HYPRNativeAd")).pageReady();
        VideoAdExample.idle(200);
        Intent change = new Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
        assertTrue(shadowOf(app).hasReceiverForIntent(change));

        ((MraidJsBridge) shadowOf(page).getJavascriptInterface("HYPRNativeMraid")).close();
        VideoAdExample.idle(200);

        assertTrue(offer.isFinishing());
        assertFalse(shadowOf(app).hasReceiverForIntent(change));
    }

    @Test
    public void adPagesDialogRunsTheTappedButtonsScript() throws Exception {
        loaded("mraid").showAd();
        Activity offer = VideoAdExample.started(HyprMXOfferViewerActivity.class);
        WebView page = VideoAdExample.find(offer, WebView.class, 0);
        ((AdJsBridge) shadowOf(page).getJavascriptInterface("HYPRNativeAd"))
                .presentDialog("{\"title\": \"Leave?\", \"message\": \"Your reward waits\", \"buttons\": [{\"name\": \"Stay\", \"script\": \"stay()\"}]}");
        VideoAdExample.idle(200);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Leave?", shadowOf(dialog).getTitle().toString());
        assertEquals("Your reward waits", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        VideoAdExample.idle(100);
        assertFalse(dialog.isShowing());
        assertEquals("stay()", shadowOf(page).getLastEvaluatedJavascript());
        assertFalse(offer.isFinishing());
    }

    @Test
    public void mraidPageOpensUrlsTurnsTheScreenAndClosesThroughItsPixel() throws Exception {
        loaded("mraid").showAd();
        Activity offer = VideoAdExample.started(HyprMXOfferViewerActivity.class);
        MraidJsBridge mraid = (MraidJsBridge) shadowOf(VideoAdExample.find(offer, WebView.class, 0)).getJavascriptInterface("HYPRNativeMraid");
        mraid.open("https://example.com/offer");
        mraid.setOrientationProperties(false, "landscape");
        VideoAdExample.idle(200);

        VideoAdExample.waitFor(() -> service.reports("/page_events").stream().anyMatch(event ->
                event.contains("\"event\":\"windowOpenAttemptWithData\"") && event.contains("https://example.com/offer")));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, offer.getRequestedOrientation());
        mraid.useCustomClose(true);
        VideoAdExample.idle(200);
        offer.findViewById(R.id.hyprmx_custom_close).performClick();
        VideoAdExample.idle(200);
        assertTrue(offer.isFinishing());
    }

    @Test
    public void mraidPagesStorePictureSavesItThroughTheDownloadManager() throws Exception {
        loaded("mraid").showAd();
        Activity offer = VideoAdExample.started(HyprMXOfferViewerActivity.class);
        MraidJsBridge mraid = (MraidJsBridge) shadowOf(VideoAdExample.find(offer, WebView.class, 0)).getJavascriptInterface("HYPRNativeMraid");
        mraid.storePicture(service.baseUrl() + "/media/picture.png");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        VideoAdExample.waitFor(() -> downloads.getRequestCount() == 1);

        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(service.baseUrl() + "/media/picture.png", request.getUri().toString());
        assertTrue(request.getTitle().toString().matches("picture-\\d{8}_\\d{6}\\.png"));
    }

    @Test
    public void offerWhoseVideoIsGoneIsReportedAndClosed() throws Exception {
        Placement placement = loaded("interstitial");
        for (File file : new File(app.getFilesDir(), "hyprmx_cache").listFiles()) {
            assertTrue(file.delete());
        }
        placement.showAd();
        Activity offer = VideoAdExample.started(HyprMXOfferViewerActivity.class);

        VideoAdExample.waitFor(() -> !service.reports("/client_error_captures").isEmpty());
        assertTrue(offer.isFinishing());
        String report = service.reports("/client_error_captures").get(0);
        assertTrue(report, report.contains("HYPRErrorTypeVastPlayerError"));
        VideoAdExample.idle(200);
        assertEquals(List.of("started", "closed false"), callbacks);
    }

    @Test
    public void formRefusesAnEmptyOrOutOfRangeFieldAndCancelsWhenLeft() throws Exception {
        loaded("rewarded").showAd();
        HyprMXRequiredInformationActivity form = (HyprMXRequiredInformationActivity) VideoAdExample.started(HyprMXRequiredInformationActivity.class);
        ViewGroup fields = form.formContainer;
        LinearLayout age = null;
        // Each radio group gets its first option checked, and a LinearLayout child is taken as the
        // age field, whose EditText is set to 30.
        for (int i = 0; i < fields.getChildCount(); i++) {
            View field = fields.getChildAt(i);
            if (field instanceof RadioGroup) {
                ((RadioButton) ((RadioGroup) field).getChildAt(0)).setChecked(true);
            } else if (field instanceof LinearLayout) {
                age = (LinearLayout) field;
                ((EditText) age.findViewById(R.id.hyprmx_editText)).setText("30");
            }
        }

        // The e-mail is left empty.
        submitButton(form).performClick();
        assertEquals("Please fill in all fields.", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        ((EditText) fields.getChildAt(1)).setText("user@example.com");
        ((EditText) age.findViewById(R.id.hyprmx_editText)).setText("7");
        // A valid e-mail in child 1 with an age of 7 is still refused, and the age field's error
        // view becomes visible. Leaving with back then sends no answers and closes the offer
        // unfinished.
        submitButton(form).performClick();
        assertFalse(form.isFinishing());
        assertEquals(View.VISIBLE, age.findViewById(R.id.hyprmx_errorView).getVisibility());

        form.onBackPressed();
        VideoAdExample.idle(200);
        assertTrue(service.reports("/required_info").isEmpty());
        assertEquals(List.of("started", "closed false"), callbacks);
    }
}
