/*
 * Exercises the paywall that the remove-ads button opens for a free user: its animation and plan
 * list with store prices, a refused purchase, the close button, an image component loaded over
 * http, and the redirect after a reported purchase. openPaywall goes from a billing screen through
 * RemoveAdsClickListener to the FreeTrialActivity it starts for result, keeps that activity's
 * controller in a field and waits until the close button shows; the @After hook finishes and
 * pauses it, so the shared PLYViewController does not keep a presentation into the next test.
 * Views are found by exact text or by type with recursive searches, and asynchronous work is
 * awaited with waitFor.
 */
package com.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import androidx.core.view.inputmethod.TaggedDelegateListener;

import com.billing.freeTrial.FreeTrialActivity;
import com.billing.pro.SubscriptionPlan;

import io.fenteno.ext.PLYProductViewResult;
import io.fenteno.models.PLYPlan;
import io.fenteno.views.ViewsKt;
import io.fenteno.views.template.PLYViewController;
import io.fenteno.views.template.models.Image;
import io.fenteno.views.template.models.Style;
import io.fenteno.views.template.views.FentenoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.ads.RemoveAdsClickListener;
import app.billing.BillingManager;
import purchase.PurchaseFlow;
import repository.ChatDataRepository;

@RunWith(RobolectricTestRunner.class)
public class PaywallJobsTest {

    @Before
    public void reset() {
        // Nulling the singletons makes every test start with a free user and a new repository.
        BillingManager.instance = null;
        ChatDataRepository.instance = null;
    }

    private static void idle() {
        // idleFor advances the looper clock by 100 ms as well as running due tasks, so work posted
        // with short delays also runs in each round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds give about 10 seconds of looper time and about 1 second of real time
        // for loads on other threads.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string; null
     * when none matches, so texts with a line break must be given with it, as in "Pro
     * monthly\n$4.99".
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first Lottie view under the given view; null when there is none.
     */
    private static LottieAnimationView findAnimation(View view) {
        if (view instanceof LottieAnimationView) return (LottieAnimationView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LottieAnimationView found = findAnimation(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private ActivityController<FreeTrialActivity> paywall;

    /** Closes the paywall left open, as leaving its screen does, so that the next test opens a new one. */
    @After
    public void closePaywall() {
        // A paywall already finishing, as after the close button, is left alone so it is not
        // finished a second time.
        if (paywall != null && !paywall.get().isFinishing()) {
            paywall.get().finish();
            paywall.pause();
        }
    }

    /** The paywall as the remove-ads button opens it for a free user, shown once it has loaded. */
    private ActivityController<FreeTrialActivity> openPaywall() throws InterruptedException {
        PurchaseHistoryActivity current = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
        // The listener reaches the screen through the clicked view, so a View made with the
        // current activity as its context lets that activity start the paywall.
        new RemoveAdsClickListener(null).onClick(new View(current));
        ShadowActivity.IntentForResult next = shadowOf(current).getNextStartedActivityForResult();
        assertEquals(FreeTrialActivity.class.getName(), next.intent.getComponent().getClassName());
        // The paywall is started for result with request code 10002.
        assertEquals(10002, next.requestCode);
        // Building the paywall from the started intent carries over the extras the listener put in
        // it.
        ActivityController<FreeTrialActivity> controller = Robolectric.buildActivity(FreeTrialActivity.class, next.intent).setup();
        paywall = controller;
        View close = controller.get().findViewById(io.fenteno.R.id.buttonCloseTemplate);
        // The close button becomes visible only after the paywall's content has loaded.
        waitFor(() -> close.getVisibility() == View.VISIBLE);
        return controller;
    }

    // M4: remove ads opens the paywall of the placement crown_android, with its animation playing and the store's prices of its plans
    @Test
    public void removeAdsShowsPaywallWithStorePrices() throws InterruptedException {
        View screen = openPaywall().get().getWindow().getDecorView();
        LottieAnimationView animation = findAnimation(screen);
        // it has played (under Robolectric a looping animation runs twice, then stops at its last frame)
        waitFor(() -> animation.getComposition() != null && animation.getFrame() > 0);
        waitFor(() -> findText(screen, "Pro monthly\n$4.99") != null);
        // The plan list is three parents above a plan's text view, so this climbs the plan cell's
        // nesting to the RecyclerView.
        RecyclerView plans = (RecyclerView) findText(screen, "Pro monthly\n$4.99").getParent().getParent().getParent();
        // RecyclerView binds only rows near the visible ones, so it is scrolled to the third plan
        // before its text can be found.
        plans.scrollToPosition(2);
        waitFor(() -> findText(screen, "E-signature\n$9.99") != null);
    }

    // M4: its buy button buys the plan tapped, through the billing stand-in, which refuses: an alert says why and the user stays free
    @Test
    public void refusedPurchaseShowsAlert() throws InterruptedException {
        View screen = openPaywall().get().getWindow().getDecorView();
        waitFor(() -> findText(screen, "Pro monthly\n$4.99") != null);
        ((RecyclerView) findText(screen, "Pro monthly\n$4.99").getParent().getParent().getParent()).scrollToPosition(1);
        waitFor(() -> findText(screen, "Pro annual\n$29.99") != null);
        ((View) findText(screen, "Pro annual\n$29.99").getParent()).performClick();
        // Selection is applied asynchronously, so the selected plan id is polled before Continue
        // is tapped.
        waitFor(() -> "annual".equals(PLYViewController.INSTANCE.getCurrent().getSelectedPlanId()));
        findText(screen, "Continue").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The alert's text is read from the platform message view of the latest dialog.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Purchases are not available in this build", message.getText().toString());
        // The plan chosen for purchase maps to the annual store product.
        assertEquals("annual_subscription", PLYViewController.INSTANCE.getPlanToBuy().getStoreProductId());
        assertFalse(BillingManager.getInstance().isPremium());
    }

    // M1/M4: the close button cancels the paywall: no premium flag, the host closes and the paywall lets go of its presentation
    @Test
    public void closeButtonCancelsPaywall() throws InterruptedException {
        ActivityController<FreeTrialActivity> controller = openPaywall();
        FreeTrialActivity activity = controller.get();
        activity.findViewById(io.fenteno.R.id.buttonCloseTemplate).performClick();
        assertTrue(activity.isFinishing());
        // Pausing the finishing activity runs the paywall's teardown.
        controller.pause();
        // Six seconds of looper time let work the teardown delays run before the presentations are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(PLYViewController.INSTANCE.getPresentations().isEmpty());
        assertFalse(BillingManager.getInstance().prefs.getBoolean("fenteno_premium_user", false));
    }

    // M4: an image component whose address is http shows the picture that it loads, as the animation loads from its address
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageComponentLoadsItsHttpAddress() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 bitmap encoded as PNG is the body every request to the server gets.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, read back below to build the address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The content length is the PNG's byte count, so the client reads exactly the image.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        server.start();
        try {
            PurchaseHistoryActivity activity = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/logo.png";
            // A view is built for an Image component pointing at the local http address, then
            // added at 64 by 64.
            FentenoView<?> image = ViewsKt.getComponentView(content, new Image(url, new Style(), Collections.emptyList()));
            content.addView(image.getComponentView(), 64, 64);
            // The drawable is set only once the image has been downloaded and decoded.
            waitFor(() -> ((ImageView) image.getComponentView()).getDrawable() != null);
        } finally {
            // Stopping the server in finally frees its port even when the wait fails.
            server.stop(0);
        }
    }

    // M1 free-trial route: a purchase reported by the paywall stores its flag and redirects to the subscription plan
    @Test
    public void purchasedPaywallRedirectsToSubscriptionPlan() {
        PurchaseFlow.PurchaseFlowParams params = new PurchaseFlow.PurchaseFlowParams();
        params.action = "redirect_to_subscription_plan";
        params.openedFrom = "test";
        // The static PurchaseFlow instance is what FreeTrialActivity reads to decide what to do
        // after a purchase; openedFrom is passed on as the pro_opened_from extra.
        PurchaseFlow.instance = new PurchaseFlow(params);
        FreeTrialActivity activity = Robolectric.buildActivity(FreeTrialActivity.class).setup().get();
        // The result is reported straight to the listener with PURCHASED and a monthly plan,
        // without going through the paywall's views.
        new TaggedDelegateListener(activity).onResult(PLYProductViewResult.PURCHASED,
                new PLYPlan("monthly", "Monthly", "monthly_subscription"));
        // A reported purchase writes the fenteno_premium_user flag.
        assertTrue(BillingManager.getInstance().prefs.getBoolean("fenteno_premium_user", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscriptionPlan.class.getName(), next.getComponent().getClassName());
        assertEquals("test", next.getStringExtra("pro_opened_from"));
        // After redirecting, the free trial screen finishes itself.
        assertTrue(activity.isFinishing());
    }
}
