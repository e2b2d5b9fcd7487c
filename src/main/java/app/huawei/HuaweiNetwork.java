/*
 * Acts as one level in a chain of ad networks, keyed by an int level, and reports failure instead
 * of showing ads. Each preload and render override first lets VendorAdHelp run its own step for
 * the call, then reports a failure with the NO_HMS message for the same level. The interstitial
 * and splash methods skip the base step and report their failure directly.
 */
package app.huawei;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ads.control.vendors.VendorAdHelp;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Huawei Ads network. Its ads come from HMS Core, which this build does not contain, so the
 * network never initialises and every request is handed on to the next level.
 */
public class HuaweiNetwork extends VendorAdHelp {
    /**
     * Created lazily on the first getInstance call and shared by every later caller.
     */
    private static HuaweiNetwork instance;
    public static final String NO_HMS = "HMS Core is not available";

    public static HuaweiNetwork getInstance() {
        if (instance == null) {
            instance = new HuaweiNetwork();
        }
        return instance;
    }

    @Override
    public void preloadNative(int level, Activity activity, boolean preload) {
        super.preloadNative(level, activity, preload);
        onNativePreloadFailed(level, activity, NO_HMS, 0, "NA");
    }

    @Override
    public void preloadNativeBanner(int level, Activity activity, boolean preload) {
        super.preloadNativeBanner(level, activity, preload);
        onNativeBannerPreloadFailed(level, activity, NO_HMS);
    }

    @Override
    public void renderPreloadedNative(int level, Activity activity, ShimmerFrameLayout shimmer, FrameLayout container, View mainView) {
        super.renderPreloadedNative(level, activity, shimmer, container, mainView);
        onFailedToRenderPreloadedNative(level, activity, mainView, NO_HMS);
    }

    @Override
    public void renderPreloadedBanner(int level, Activity activity, ShimmerFrameLayout shimmer, FrameLayout container, LinearLayout bannerContainer, View mainView) {
        super.renderPreloadedBanner(level, activity, shimmer, container, bannerContainer, mainView);
        onFailedToRenderPreloadedBanner(level, activity, mainView);
    }

    /**
     * Loading is reported as failed only when loadInter returns true; on false this method makes
     * no callback at all.
     */
    public void loadInterstitial(int level, String reason, boolean isShowLongerDelay) {
        if (loadInter(level, reason, isShowLongerDelay)) {
            onInterLoadFailed(level, reason, NO_HMS, 0, "NA");
        }
    }

    /**
     * Reports a show failure at once, passing forceShow through unchanged.
     */
    public void showInterstitial(int level, String reason, boolean forceShow) {
        onInterFailedToShow(level, reason, forceShow, NO_HMS);
    }

    public void showSplash(int level) {
        // The splash goes through the app-open failure path under the fixed reason HUAWEI_SPLASH.
        onAppOpenFailedToShow(level, "HUAWEI_SPLASH", false, NO_HMS);
    }
}
