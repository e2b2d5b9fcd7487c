package com.pelteno.qr.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.hyprmx.android.sdk.banner.HyprMXBannerListener;
import com.hyprmx.android.sdk.banner.HyprMXBannerSize;
import com.hyprmx.android.sdk.banner.HyprMXBannerView;
import com.hyprmx.android.sdk.core.HyprMXErrors;
import com.hyprmx.android.sdk.core.HyprMXIf;
import com.hyprmx.android.sdk.placement.Placement;
import com.hyprmx.android.sdk.placement.PlacementListener;
import com.hyprmx.android.sdk.placement.RewardedPlacementListener;
import com.hyprmx.android.sdk.activity.HyprMXNoOffersActivity;
import com.hyprmx.android.sdk.activity.HyprMXOfferViewerActivity;
import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity;
import com.hyprmx.android.sdk.utility.HyprMXProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import adservice.AdServiceStandIn;
import app.core.HyprMXDelegate;
import app.presentation.BoundViewModel;
import com.hyprmx.android.sdk.presentation.m_2;
import jsbridge.AdJsBridge;
import webview.presenter.actions.HyprMXWebViewPresenter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

/**
 * The README's example of the video-ad SDK (mvn -q test -Dtest=VideoAdExample): starts the ad
 * service stand-in, points the SDK's base URL setting at it, initializes the SDK with a
 * distributor id and a user id, lists the placements, loads each and one that does not exist,
 * asks whether each has an ad, waits for the media files to be preloaded into the cache, shows
 * each (the interstitial's video and thank-you page, the rewarded one's required-info form and video, the no-offers
 * screen, the web-traffic offer's pages, the MRAID ad; a PNG of each screen under target/), lets an ad page's events go through the core script to the service, loads a banner, and prints every
 * callback.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoAdExample {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws Exception {
        AdServiceStandIn service = new AdServiceStandIn();
        saveScreens = true;
        try {
            HyprMXProperties.INSTANCE.setBaseUrl(service.baseUrl());
            // The device has a system web view, free storage, and a media player that plays the cached clips.
            PackageInfo webView = new PackageInfo();
            webView.packageName = "com.android.webview";
            ShadowWebView.setCurrentWebViewPackage(webView);
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5_000, 0));
            System.out.println("ad service: " + service.baseUrl());

            HyprMXDelegate sdk = new HyprMXDelegate();
            boolean[] done = new boolean[1];
            sdk.initialize(app, "distributor-1001", "user-42", new HyprMXIf.HyprMXInitializationListener() {
                @Override
                public void initializationComplete() {
                    System.out.println("initializationComplete");
                    done[0] = true;
                }

                @Override
                public void initializationFailed() {
                    System.out.println("initializationFailed");
                    done[0] = true;
                }
            });
            waitFor(() -> done[0]);
            System.out.println("state: " + sdk.getInitializationState());

            PlacementListener listener = new PrintingListener();
            for (Placement placement : sdk.getPlacements()) {
                System.out.println("placement: " + placement.getName() + " (" + placement.getType() + ")");
            }
            for (Placement placement : sdk.getPlacements()) {
                if (placement.getName().equals("mraid")) {
                    // The MRAID placement is loaded from a bid response that names its offer.
                    System.out.println("loadAdWithBidResponse(mraid): "
                            + placement.setPlacementListener(listener).loadAdWithBidResponse("{\"offer\":\"offer-mraid\"}"));
                } else {
                    placement.setPlacementListener(listener).loadAd();
                }
            }
            Placement missing = sdk.getPlacement("no-such-placement").setPlacementListener(listener);
            missing.loadAd();
            idle(200);
            for (Placement placement : sdk.getPlacements()) {
                System.out.println("isAdAvailable(" + placement.getName() + "): " + placement.isAdAvailable());
            }

            waitFor(() -> adCacheState(sdk).values().stream().filter(cached -> cached).count() == 2);
            System.out.println("cache: " + adCacheState(sdk));
            File[] files = new File(app.getFilesDir(), "hyprmx_cache").listFiles();
            for (File file : files == null ? new File[0] : files) {
                System.out.println("cached file: " + file.getName() + " (" + file.length() + " bytes)");
            }

            // The interstitial's video plays to its end and is closed. The rewarded offer first asks for the
            // required-info form: sent empty it is refused, then filled in; its video gives the reward. Shown again
            // with nothing loaded, the interstitial gets the no-offers screen.
            System.out.println("showAd(interstitial)");
            sdk.getPlacement("interstitial").showAd();
            watchToTheEnd(started(HyprMXOfferViewerActivity.class));
            System.out.println("showAd(rewarded)");
            sdk.getPlacement("rewarded").showAd();
            fillIn((HyprMXRequiredInformationActivity) started(HyprMXRequiredInformationActivity.class), true);
            watchToTheEnd(started(HyprMXOfferViewerActivity.class));
            System.out.println("showAd(interstitial), again");
            sdk.getPlacement("interstitial").showAd();
            Activity noOffers = started(HyprMXNoOffersActivity.class);
            screenshot(noOffers);
            ((ViewGroup) ((ViewGroup) noOffers.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
            idle(200);
            System.out.println("reported to the service: " + service.reports("/required_info"));
            // The web-traffic offer: its pages one after another, with the footer's forward button; the last one
            // completes it.
            System.out.println("showAd(webtraffic)");
            sdk.getPlacement("webtraffic").showAd();
            Activity webTraffic = started(HyprMXOfferViewerActivity.class);
            WebView pages = find(webTraffic, WebView.class, 0);
            for (int i = 0; i < 3; i++) {
                System.out.println("web-traffic page: " + shadowOf(pages).getLastLoadedUrl());
                screenshot(webTraffic);
                find(webTraffic, Button.class, 1).performClick();
            }
            webTraffic.findViewById(R.id.hyprmx_video_controller_close_button).performClick();
            idle(200);
            // The MRAID ad's page in the offer's web view, closed by the page's MRAID close.
            System.out.println("showAd(mraid)");
            sdk.getPlacement("mraid").showAd();
            Activity mraid = started(HyprMXOfferViewerActivity.class);
            System.out.println("MRAID page: " + shadowOf(find(mraid, WebView.class, 0)).getLastLoadedUrl());
            screenshot(mraid);
            ((jsbridge.MraidJsBridge) shadowOf(find(mraid, WebView.class, 0)).getJavascriptInterface("HYPRNativeMraid")).close();
            idle(200);
            // An ad page in a web view: what the web view reports and what the page calls on its native bridge go to
            // the page's view model in the core script, which sends them to the service as page events.
            BoundViewModel viewModel = new BoundViewModel(sdk.getController().getApplicationModule().getJsEngine(),
                    m_2.BROWSER_VIEW_MODEL, "HYPRPresentationController.bindBrowserViewModel('page-1');",
                    "HYPRPresentationController.destroyBaseViewModel");
            waitFor(() -> service.reports("/page_events").stream().anyMatch(event -> event.contains("\"event\":\"close\"")));
            int events = service.reports("/page_events").size();
            WebView page = new WebView(app);
            new HyprMXWebViewPresenter(viewModel, sdk.getController()).attach(page);
            shadowOf(page).getWebViewClient().onPageStarted(page, service.baseUrl() + "/vast/offer-interstitial", null);
            ((AdJsBridge) shadowOf(page).getJavascriptInterface("HYPRNativeAd")).pageReady();
            waitFor(() -> service.reports("/page_events").size() == events + 2);

            // A banner of the placement "banner": the core script answers its load with the ad's page.
            HyprMXBannerView banner = new HyprMXBannerView(app, sdk.getController().getApplicationModule().getJsEngine(),
                    "banner", new HyprMXBannerSize(320, 50));
            banner.setListener(new HyprMXBannerListener() {
                @Override
                public void onAdLoaded(HyprMXBannerView ad) {
                    System.out.println("banner onAdLoaded(" + ad.getPlacementName() + "): "
                            + shadowOf(ad.getWebView()).getLastLoadedUrl());
                }

                @Override
                public void onAdFailedToLoad(HyprMXBannerView ad, String error) {
                    System.out.println("banner onAdFailedToLoad(" + ad.getPlacementName() + ", " + error + ")");
                }
            });
            banner.loadAd();
            waitFor(() -> service.reports("/page_events").size() == events + 3);

            System.out.println("requests to the service: " + service.requests);
            System.out.println("reported to the service: " + service.reports);
        } finally {
            service.stop();
        }
    }

    /** The activity the SDK started last, created as the system would. */
    static Activity started(Class<? extends Activity> type) throws Exception {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> application.peekNextStartedActivity() != null);
        Activity activity = Robolectric.buildActivity(type, application.getNextStartedActivity()).setup().get();
        idle(200);
        return activity;
    }

    /** Plays the offer's video to its end (its thank-you page follows), then taps its close button. */
    static void watchToTheEnd(Activity offer) throws Exception {
        ShadowVideoView video = shadowOf(((HyprMXOfferViewerActivity) offer).videoView);
        waitFor(() -> video.getVideoPath() != null);
        System.out.println("playing " + video.getVideoPath());
        screenshot(offer);
        video.getOnCompletionListener().onCompletion(null);
        idle(200);
        screenshot(offer);
        offer.findViewById(R.id.hyprmx_video_controller_close_button).performClick();
        idle(200);
    }

    /** Taps the form's submit button with every field empty (the form refuses it), then, if asked, filled in. */
    static void fillIn(HyprMXRequiredInformationActivity form, boolean filled) throws Exception {
        ViewGroup fields = form.formContainer;
        View submit = fields.getChildAt(fields.getChildCount() - 1);
        submit.performClick();
        System.out.println("submit with empty fields: " + ShadowToast.getTextOfLatestToast() + ", finishing: " + form.isFinishing());
        screenshot(form);
        if (filled) {
            for (int i = 0; i < fields.getChildCount(); i++) {
                View field = fields.getChildAt(i);
                if (field instanceof EditText) {
                    ((EditText) field).setText("user@example.com");
                } else if (field instanceof RadioGroup) {
                    ((RadioButton) ((RadioGroup) field).getChildAt(1)).setChecked(true);
                } else if (field instanceof LinearLayout) {
                    ((EditText) field.findViewById(R.id.hyprmx_editText)).setText("30");
                }
            }
            submit.performClick();
            System.out.println("submit filled in, finishing: " + form.isFinishing());
        }
        idle(200);
    }

    private static int shots;
    private static boolean saveScreens;

    /** Saves a PNG of the activity's screen as target/videoad-N-Activity.png (in this example only). */
    static void screenshot(Activity activity) throws Exception {
        if (!saveScreens) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        File png = new File("target", "videoad-" + (++shots) + "-" + activity.getClass().getSimpleName() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + activity.getClass().getSimpleName() + ": " + png);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Boolean> adCacheState(HyprMXDelegate sdk) {
        try {
            return (Map<String, Boolean>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> sdk.getAdCacheState(continuation));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run while the SDK's background work goes on, until the condition holds. */
    /** The activity's n-th view of the given type, in the order they are laid out. */
    static <T extends View> T find(Activity activity, Class<T> type, int n) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), type, found);
        return type.cast(found.get(n));
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(20);
        }
    }

    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    static class PrintingListener implements RewardedPlacementListener {
        @Override
        public void onAdRewarded(Placement placement, String rewardName, int rewardValue) {
            System.out.println("onAdRewarded(" + placement.getName() + ", " + rewardName + ", " + rewardValue + ")");
        }

        @Override
        public void onAdAvailable(Placement placement) {
            System.out.println("onAdAvailable(" + placement.getName() + ")");
        }

        @Override
        public void onAdExpired(Placement placement) {
            System.out.println("onAdExpired(" + placement.getName() + ")");
        }

        @Override
        public void onAdNotAvailable(Placement placement) {
            System.out.println("onAdNotAvailable(" + placement.getName() + ")");
        }

        @Override
        public void onAdStarted(Placement placement) {
            System.out.println("onAdStarted(" + placement.getName() + ")");
        }

        @Override
        public void onAdDisplayError(Placement placement, HyprMXErrors error) {
            System.out.println("onAdDisplayError(" + placement.getName() + ", " + error + ")");
        }

        @Override
        public void onAdClosed(Placement placement, boolean finished) {
            System.out.println("onAdClosed(" + placement.getName() + ", " + finished + ")");
        }
    }
}
