/*
 * Runs the video-ad SDK's caller API in Robolectric against a local ad service that each test
 * starts in setUp and stops in tearDown. The API covered is initialization, placement loading,
 * media caching, the ad page's bridges, banners and open-measurement sessions. Before any SDK
 * object exists, setUp points the SDK's base URL at that service, registers a WebView package and
 * gives every media source a 5000 ms duration. The helpers create a delegate and wait for its
 * initialization callback, attach listeners that append strings to one shared list, and read the
 * SDK's cache state from Java. Tests assert on that ordered list, on the requests and reports the
 * service recorded, and on files in the app's files directory.
 */
package com.pelteno.qr.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.PermissionRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.hyprmx.android.sdk.banner.HyprMXBannerListener;
import com.hyprmx.android.sdk.banner.HyprMXBannerSize;
import com.hyprmx.android.sdk.banner.HyprMXBannerView;
import com.hyprmx.android.sdk.core.HyprMXErrors;
import com.hyprmx.android.sdk.core.HyprMXIf;
import com.hyprmx.android.sdk.core.HyprMXState;
import com.hyprmx.android.sdk.placement.Placement;
import com.hyprmx.android.sdk.placement.PlacementType;
import com.hyprmx.android.sdk.utility.HyprMXProperties;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import adservice.AdServiceStandIn;
import app.cylalix.FriendlyObstructionController;
import app.cylalix.NoOpVideoEvents;
import app.cylalix.OmAdSession;
import belvarix.AdVerification;
import belvarix.StaticResource;
import belvarix.VastAd;
import com.hyprmx.android.sdk.assert_.DefaultThreadAssert;
import com.iab.omid.library.jungroup.adsession.AdSession;
import app.core.HyprMXDelegate;
import app.presentation.BoundViewModel;
import com.hyprmx.android.sdk.presentation.m_2;
import jsbridge.AdJsBridge;
import jsbridge.MraidJsBridge;
import webview.presenter.actions.HyprMXWebViewPresenter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

/**
 * The video-ad SDK's caller API (H1-H3, H8) against the ad service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAdJobsTest {
    /**
     * The application Robolectric provides, used as the SDK's context and for its files directory,
     * preferences and started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every listener appends a readable string here, and tests compare the whole list in order.
     * Because initialize waits for this list to be non-empty, it must be cleared before a second
     * initialize in the same test.
     */
    private final List<String> callbacks = new ArrayList<>();
    /**
     * A new service per test, so its recorded requests and reports start empty.
     */
    private AdServiceStandIn service;

    @Before
    public void setUp() throws Exception {
        service = new AdServiceStandIn();
        // Set before any delegate is built so the core script, the measurement script and every
        // report go to this test's service, as the request assertions expect.
        HyprMXProperties.INSTANCE.setBaseUrl(service.baseUrl());
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        // Gives the shadow a current WebView package so SDK code that asks for one gets a non-null
        // answer.
        ShadowWebView.setCurrentWebViewPackage(webView);
        // Each media source reports a 5000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5_000, 0));
    }

    @After
    public void tearDown() {
        service.stop();
    }

    /**
     * Builds a fresh delegate each call and polls until the listener has added "complete" or
     * "failed". If the list already holds an entry, the wait returns at once, so callers clear it
     * before initializing again.
     */
    private HyprMXDelegate initialize(String userId) throws Exception {
        HyprMXDelegate sdk = new HyprMXDelegate();
        sdk.initialize(app, "distributor-1001", userId, new HyprMXIf.HyprMXInitializationListener() {
            @Override
            public void initializationComplete() {
                callbacks.add("complete");
            }

            @Override
            public void initializationFailed() {
                callbacks.add("failed");
            }
        });
        VideoAdExample.waitFor(() -> !callbacks.isEmpty());
        return sdk;
    }

    /**
     * Attaches the recording listener, asks for an ad, then idles 200 ms so the asynchronous load
     * can report before the caller asserts.
     */
    private Placement load(HyprMXDelegate sdk, String name) throws Exception {
        Placement placement = listen(sdk, name);
        placement.loadAd();
        VideoAdExample.idle(200);
        return placement;
    }

    /**
     * Records only availability and display-error callbacks, each with the placement name. Every
     * other callback goes to PrintingListener, and the method returns whatever
     * setPlacementListener returns.
     */
    private Placement listen(HyprMXDelegate sdk, String name) {
        return sdk.getPlacement(name).setPlacementListener(new VideoAdExample.PrintingListener() {
            @Override
            public void onAdAvailable(Placement placement) {
                callbacks.add("available " + placement.getName());
            }

            @Override
            public void onAdNotAvailable(Placement placement) {
                callbacks.add("not available " + placement.getName());
            }

            @Override
            public void onAdDisplayError(Placement placement, HyprMXErrors error) {
                callbacks.add("display error " + placement.getName() + " " + error);
            }
        });
    }

    /**
     * getAdCacheState is a suspend function, so runBlocking hands the lambda a continuation and
     * blocks until the map is produced. Keys are offer ids, and tests treat a TRUE value as media
     * fully cached.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Boolean> cacheState(HyprMXDelegate sdk) throws Exception {
        return (Map<String, Boolean>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> sdk.getAdCacheState(continuation));
    }

    /**
     * listFiles returns null when the cache directory does not exist yet; an empty array lets
     * count assertions read 0 instead of throwing.
     */
    private File[] cachedFiles() {
        File[] files = new File(app.getFilesDir(), "hyprmx_cache").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void initializeGetsThePlacementsOfTheService() throws Exception {
        HyprMXDelegate sdk = initialize("user-42");

        assertEquals(List.of("complete"), callbacks);
        assertEquals(HyprMXState.INITIALIZATION_COMPLETE, sdk.getInitializationState());
        TreeSet<String> placements = new TreeSet<>();
        for (Placement placement : sdk.getPlacements()) {
            placements.add(placement.getName() + ":" + placement.getType());
        }
        // The TreeSet sorts the name:type strings, so the order getPlacements returns does not
        // matter.
        assertEquals("[interstitial:INTERSTITIAL, mraid:INTERSTITIAL, rewarded:REWARDED, webtraffic:INTERSTITIAL]", placements.toString());
        assertTrue(service.requests.contains("GET /core.js"));
        // The open measurement script the service names is fetched too.
        VideoAdExample.waitFor(() -> service.requests.contains("GET /omsdk.js"));
    }

    @Test
    public void initializeFailsWhenTheServiceCannotBeReached() throws Exception {
        service.stop();

        HyprMXDelegate sdk = initialize("user-42");

        assertEquals(List.of("failed"), callbacks);
        assertEquals(HyprMXState.INITIALIZATION_FAILED, sdk.getInitializationState());
        assertTrue(sdk.getPlacements().isEmpty());
    }

    @Test
    public void loadedPlacementHasAnAdAndItsMediaIsPreloadedIntoTheCache() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        HyprMXDelegate sdk = initialize("user-42");

        Placement placement = load(sdk, "interstitial");

        assertTrue(callbacks.contains("available interstitial"));
        assertTrue(placement.isAdAvailable());
        assertFalse(sdk.getPlacement("rewarded").isAdAvailable());
        // uncheckedCacheState is used because the waitFor lambda cannot throw a checked exception.
        VideoAdExample.waitFor(() -> Boolean.TRUE.equals(uncheckedCacheState(sdk).get("offer-interstitial")));
        assertEquals(1, cachedFiles().length);
        assertEquals(AdServiceStandIn.MEDIA_LENGTH, cachedFiles()[0].length());
    }

    @Test
    public void mediaThatCannotBeCachedIsReportedToTheService() throws Exception {
        // No free storage on the device.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 0, 0);
        // With no free blocks, caching the rewarded offer's media fails and the SDK sends a report
        // to the service.
        HyprMXDelegate sdk = initialize("user-42");

        load(sdk, "rewarded");

        // The error report is posted asynchronously, so the test polls until at least one has
        // arrived.
        VideoAdExample.waitFor(() -> !service.reports("/client_error_captures").isEmpty());
        String report = service.reports("/client_error_captures").get(0);
        assertTrue(report, report.contains("HYPRErrorTypeVastCachingAssetError"));
        assertTrue(report, report.contains("\"distributor_id\":\"distributor-1001\""));
        // Comparing with TRUE lets this pass whether the offer is missing from the map or present
        // as false.
        assertFalse(Boolean.TRUE.equals(cacheState(sdk).get("offer-rewarded")));
    }

    @Test
    public void bidResponseLoadsTheOfferItNamesAndNoOther() throws Exception {
        HyprMXDelegate sdk = initialize("user-42");
        Placement placement = listen(sdk, "webtraffic");

        assertFalse(placement.loadAdWithBidResponse("{\"offer\":\"offer-mraid\"}"));
        VideoAdExample.waitFor(() -> callbacks.contains("not available webtraffic"));
        assertFalse(placement.isAdAvailable());

        assertTrue(placement.loadAdWithBidResponse("{\"offer\":\"offer-webtraffic\"}"));
        VideoAdExample.waitFor(() -> callbacks.contains("available webtraffic"));
        assertTrue(placement.isAdAvailable());
    }

    @Test
    public void placementThatDoesNotExistReachesTheListenersError() throws Exception {
        HyprMXDelegate sdk = initialize("user-42");

        Placement placement = load(sdk, "no-such-placement");
        placement.showAd();

        assertEquals(PlacementType.INVALID, placement.getType());
        assertFalse(placement.isAdAvailable());
        assertEquals(List.of("complete", "not available no-such-placement",
                "display error no-such-placement PLACEMENT_DOES_NOT_EXIST"), callbacks);
    }

    @Test
    public void cacheIsClearedWhenTheUserIdChanges() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        HyprMXDelegate first = initialize("user-42");
        load(first, "interstitial");
        VideoAdExample.waitFor(this::assetJournalHasACompleteFile);

        // Cleared so initialize waits for this start's own callback rather than returning on the
        // earlier "complete".
        callbacks.clear();
        HyprMXDelegate same = initialize("user-42");
        assertEquals(1, cachedFiles().length);
        assertEquals(Boolean.TRUE, cacheState(same).get("offer-interstitial"));

        callbacks.clear();
        HyprMXDelegate other = initialize("user-43");
        assertEquals(0, cachedFiles().length);
        assertTrue(cacheState(other).isEmpty());
    }

    @Test
    public void everyCachedOfferIsReadBackOnTheNextStart() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        HyprMXDelegate first = initialize("user-42");
        load(first, "interstitial");
        load(first, "rewarded");
        // The size check is needed because containsValue(false) is also false for an empty map.
        // The extra 300 ms idle that follows lets work after caching settle before the restart.
        VideoAdExample.waitFor(() -> uncheckedCacheState(first).size() == 2 && !uncheckedCacheState(first).containsValue(false));
        VideoAdExample.idle(300);

        callbacks.clear();
        HyprMXDelegate same = initialize("user-42");

        assertEquals("[offer-interstitial, offer-rewarded]", new TreeSet<>(cacheState(same).keySet()).toString());
    }

    @Test
    public void cacheIsClearedWhenTheVastCacheVersionChanges() throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        HyprMXDelegate first = initialize("user-42");
        load(first, "interstitial");
        VideoAdExample.waitFor(this::assetJournalHasACompleteFile);
        app.getSharedPreferences("hyprmx_prefs_internal", Context.MODE_PRIVATE).edit()
                .putInt("vast_cache_version", 2).commit();

        callbacks.clear();
        HyprMXDelegate again = initialize("user-42");

        assertEquals(0, cachedFiles().length);
        assertTrue(cacheState(again).isEmpty());
        assertEquals(3, app.getSharedPreferences("hyprmx_prefs_internal", Context.MODE_PRIVATE)
                .getInt("vast_cache_version", 0));
    }

    /**
     * Reads the whole journal as text and looks for the exact string "CacheComplete": true,
     * spacing included. A missing file or a read error returns false, so waitFor simply polls
     * again.
     */
    private boolean assetJournalHasACompleteFile() {
        File journal = new File(app.getFilesDir(), "hyprmx_cache_journal_internal_asset");
        try {
            return journal.exists() && new String(java.nio.file.Files.readAllBytes(journal.toPath())).contains("\"CacheComplete\": true");
        } catch (java.io.IOException e) {
            return false;
        }
    }

    @Test
    public void adPageEventsGoThroughTheCoreScriptToTheService() throws Exception {
        HyprMXDelegate sdk = initialize("user-42");
        BoundViewModel viewModel = new BoundViewModel(sdk.getController().getApplicationModule().getJsEngine(),
                m_2.BROWSER_VIEW_MODEL, "HYPRPresentationController.bindBrowserViewModel('page-1');",
                "HYPRPresentationController.destroyBaseViewModel");
        HyprMXWebViewPresenter presenter = new HyprMXWebViewPresenter(viewModel, sdk.getController());
        WebView webView = new WebView(app);
        presenter.attach(webView);

        // The web view starts the page, and the page calls its native bridge.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://example.com/offer", null);
        ((AdJsBridge) shadowOf(webView).getJavascriptInterface("HYPRNativeAd")).closeAd();

        // Waits for exactly two reports: the page start and the closeAd.
        VideoAdExample.waitFor(() -> service.reports("/page_events").size() == 2);
        String events = service.reports("/page_events").toString();
        assertTrue(events, events.contains("\"view_model\":\"page-1\",\"receiver\":0,\"event\":\"onPageStarted\",\"data\":{\"url\":\"https://example.com/offer\"}"));
        assertTrue(events, events.contains("\"event\":\"closeAd\",\"data\":null"));

        // The page asks for the camera: the request is kept and goes to the core script as an event.
        shadowOf(webView).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return Uri.parse("https://example.com");
            }

            @Override
            public String[] getResources() {
                return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE};
            }

            @Override
            public void grant(String[] resources) {
            }

            @Override
            public void deny() {
            }
        });
        // Runs main-looper tasks one at a time, at most 100, until the presenter has stored the
        // request. grant and deny are empty, so the test observes only the stored request and the
        // event sent to the service.
        for (int i = 0; i < 100 && presenter.getPermissionRequests().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(1, presenter.getPermissionRequests().size());
        VideoAdExample.waitFor(() -> service.reports("/page_events").toString().contains("\"event\":\"permissionRequest\""));
    }

    /**
     * A minimal main-frame GET with a user gesture, no redirect and no headers, enough for
     * shouldOverrideUrlLoading to decide on the URL alone.
     */
    private static WebResourceRequest mainFrameRequest(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }

    @Test
    public void adPageNavigationIsDecidedByTheCoreScript() throws Exception {
        HyprMXDelegate sdk = initialize("user-42");
        BoundViewModel viewModel = new BoundViewModel(sdk.getController().getApplicationModule().getJsEngine(),
                m_2.BROWSER_VIEW_MODEL, "HYPRPresentationController.bindBrowserViewModel('page-2');",
                "HYPRPresentationController.destroyBaseViewModel");
        WebView webView = new WebView(app);
        new HyprMXWebViewPresenter(viewModel, sdk.getController()).attach(webView);

        // The service's own page stays in the web view; another site opens outside the app.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                mainFrameRequest(service.baseUrl() + "/banner/offer-banner.html")));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                mainFrameRequest("https://example.com/store")));

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/store", opened.getDataString());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /**
     * Builds a 320x50 banner on the SDK's script engine with a listener that records success or
     * the failure message, then loads it and idles 200 ms.
     */
    private HyprMXBannerView loadBanner(HyprMXDelegate sdk, String placement) throws Exception {
        HyprMXBannerView banner = new HyprMXBannerView(app, sdk.getController().getApplicationModule().getJsEngine(),
                placement, new HyprMXBannerSize(320, 50));
        banner.setListener(new HyprMXBannerListener() {
            @Override
            public void onAdLoaded(HyprMXBannerView ad) {
                callbacks.add("banner loaded " + ad.getPlacementName());
            }

            @Override
            public void onAdFailedToLoad(HyprMXBannerView ad, String error) {
                callbacks.add("banner failed " + error);
            }
        });
        banner.loadAd();
        VideoAdExample.idle(200);
        return banner;
    }

    @Test
    public void bannerLoadsItsPlacementsAdAndShowsItsPage() throws Exception {
        HyprMXDelegate sdk = initialize("user-42");

        HyprMXBannerView banner = loadBanner(sdk, "banner");

        assertEquals(List.of("complete", "banner loaded banner"), callbacks);
        assertEquals(service.baseUrl() + "/banner/offer-banner.html", shadowOf(banner.getWebView()).getLastLoadedUrl());
        VideoAdExample.waitFor(() -> service.reports("/page_events").toString().contains("loadAd"));
        String events = service.reports("/page_events").toString();
        assertTrue(events, events.contains("\"receiver\":1,\"event\":\"loadAd\",\"data\":{\"definedSize\":{\"width\":320,\"height\":50}"));
    }

    @Test
    public void bannerPagesStorePictureSavesItThroughTheDownloadManager() throws Exception {
        HyprMXBannerView banner = loadBanner(initialize("user-42"), "banner");
        MraidJsBridge mraid = (MraidJsBridge) shadowOf(banner.getWebView()).getJavascriptInterface("HYPRNativeMraid");
        mraid.storePicture(service.baseUrl() + "/media/picture.png");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        VideoAdExample.waitFor(() -> downloads.getRequestCount() == 1);

        assertEquals(service.baseUrl() + "/media/picture.png", shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    @Test
    public void bannerTheAppLetsGoIsNotKept() throws Exception {
        WeakReference<HyprMXBannerView> banner = new WeakReference<>(loadBanner(initialize("user-42"), "banner"));
        assertEquals(List.of("complete", "banner loaded banner"), callbacks);

        for (int i = 0; i < 20 && banner.get() != null; i++) {
            System.gc();
            VideoAdExample.idle(50);
        }
        assertEquals(null, banner.get());
    }

    @Test
    public void bannerWithoutAnAdHearsTheFailure() throws Exception {
        HyprMXDelegate sdk = initialize("user-42");

        HyprMXBannerView banner = loadBanner(sdk, "interstitial");

        assertEquals(List.of("complete", "banner failed No banner for placement interstitial"), callbacks);
        assertEquals(null, shadowOf(banner.getWebView()).getLastLoadedUrl());
    }

    /**
     * Waits until the controller has its friendly obstruction controller and that controller's
     * measurement script, both available only after startup. It then builds a VAST ad with one
     * vendor-1 verification script served by the service and a 5000 ms skip offset, and registers
     * an impression on a new WebView.
     */
    private OmAdSession measuredSession(HyprMXDelegate sdk, String customReferenceData) throws Exception {
        VideoAdExample.waitFor(() -> sdk.getController().getFriendlyObstructionController() != null
                && sdk.getController().getFriendlyObstructionController().getOmScript() != null);
        FriendlyObstructionController measurement = sdk.getController().getFriendlyObstructionController();
        VastAd ad = new VastAd(List.of(new AdVerification("vendor-1",
                List.of(new StaticResource(service.baseUrl() + "/verify.js", "omid", false)), "params")),
                new VastAd.SkipOffset(5000));
        OmAdSession session = new OmAdSession(measurement.getPartner(), measurement.getOmScript(), ad,
                customReferenceData, new DefaultThreadAssert());
        session.registerImpression(new WebView(app));
        return session;
    }

    @Test
    public void videoAdIsMeasuredInAnOpenMeasurementSession() throws Exception {
        AdSession.sessions.clear();
        HyprMXDelegate sdk = initialize("user-42");

        OmAdSession session = measuredSession(sdk, "custom");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
            app.tracking.VideoEvents events = session.createVideoEvents(5f);
            events.sendStart(continuation);
            events.sendFirstQuartile(continuation);
            return events.sendComplete(continuation);
        });
        session.endSession();

        assertEquals(1, AdSession.sessions.size());
        AdSession recorded = AdSession.sessions.get(0);
        assertEquals("AdServiceStandIn", recorded.context.partner.name);
        assertEquals("var omidSessionInterface = {};", recorded.context.omidJsScript);
        assertEquals("vendor-1", recorded.context.verificationScriptResources.get(0).vendorKey);
        assertEquals(List.of("started", "loaded", "impression", "start", "firstQuartile", "complete", "finished"),
                recorded.events);
        assertEquals(null, session.getAdSession());
    }

    @Test
    public void noMeasurementSessionWhenItsReferenceDataIsTooLong() throws Exception {
        AdSession.sessions.clear();
        HyprMXDelegate sdk = initialize("user-42");

        OmAdSession session = measuredSession(sdk, "x".repeat(257));

        assertTrue(AdSession.sessions.isEmpty());
        assertTrue(session.createVideoEvents(5f) instanceof NoOpVideoEvents);
    }

    /**
     * Wraps cacheState's checked exception as IllegalStateException so it can be called inside
     * waitFor lambdas.
     */
    private static Map<String, Boolean> uncheckedCacheState(HyprMXDelegate sdk) {
        try {
            return cacheState(sdk);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
