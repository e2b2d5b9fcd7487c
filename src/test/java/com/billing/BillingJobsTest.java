/*
 * Drives the billing screens under Robolectric: where Go Pro sends a user, the Pro screen's prices
 * and plan choice, restoring purchases, the subscription plan and details screens, the support
 * buttons and log-in. Before each test the BillingManager, chat repository and subscription
 * database singletons are nulled and FirebaseAuth is signed out; after it the owned purchases are
 * cleared, so a purchase added with TestPurchases.own lives for one test only. Activities are
 * built through start, which also runs the main looper until idle, and results that arrive later
 * are polled with waitFor.
 */
package com.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.DalnoVo.SubscriptionDatabase;
import com.android.billingclient.api.TestPurchases;
import com.billing.freeTrial.FreeTrialActivity;
import com.billing.pro.LoginActivity;
import com.billing.pro.ProActivity;
import com.billing.pro.SubscriptionPlan;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.a_2;
import com.pelteno.qr.scanner.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.actions.RestorePurchasesClickListener;
import app.billing.BillingManager;
import repository.ChatDataRepository;

@RunWith(RobolectricTestRunner.class)
public class BillingJobsTest {

    /**
     * Nulling the singletons forces each test to build a new BillingManager, repository and
     * database, so no premium flag or stored plan carries over from an earlier test.
     */
    @Before
    public void reset() {
        BillingManager.instance = null;
        ChatDataRepository.instance = null;
        SubscriptionDatabase.instance = null;
        // Signing out keeps a user signed in by the log-in test from changing what the next screen
        // shows.
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void clearPurchases() {
        // The owned purchases are held in a static list, so without clearing them a purchase added
        // in one test would make the next test's user premium.
        TestPurchases.clear();
    }

    private static void idle() {
        // The main looper is paused under Robolectric, so work posted to the main thread runs only
        // when it is idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of idling plus a 10 ms sleep give background threads about 2 seconds of
        // real time; the check is repeated after the loop so a timeout fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A restored monthly subscription, as the app stores it on any billing screen. */
    private static void premiumUser() {
        // The monthly purchase is owned before the screen starts, so the purchases the screen
        // reads include it; the assertion proves premium was set before the caller goes on.
        TestPurchases.own("monthly_subscription");
        start(PurchaseHistoryActivity.class);
        assertTrue(BillingManager.getInstance().isPremium());
    }

    private static <T extends Activity> T start(Class<T> type) {
        // setup drives the activity through create, start and resume; idling then runs the work
        // those steps posted.
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /** A screen of a build whose bools turn the paywall off (fenteno_screen_for_dialogs false). */
    public static class PaywallOffScreen extends Activity {
        @Override
        public Resources getResources() {
            Resources resources = super.getResources();
            return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                @Override
                public boolean getBoolean(int id) {
                    // For the one bool id the && answers false without a lookup; every other id
                    // returns the real resource value.
                    return id != R.bool.fenteno_screen_for_dialogs && super.getBoolean(id);
                }
            };
        }
    }

    // M1: with the paywall off, Go Pro opens the Pro screen for a free user
    @Test
    public void paywallOffRoutesToProScreen() {
        PaywallOffScreen current = start(PaywallOffScreen.class);
        // A free user with this screen's resources asks for the feature explainer of the
        // remove-ads banner key.
        BillingManager.getInstance().openFeatureExplainer(current, "remove_ads_native_banner_ad");
        Intent next = shadowOf(current).getNextStartedActivity();
        assertEquals(ProActivity.class.getName(), next.getComponent().getClassName());
        // The feature key travels to the Pro screen as the pro_opened_from extra.
        assertEquals("remove_ads_native_banner_ad", next.getStringExtra("pro_opened_from"));
    }

    // M1: the Pro screen shows the stand-in's prices; buying is refused and the user stays free
    @Test
    public void refusedPurchaseLeavesUserFree() {
        ProActivity pro = start(ProActivity.class);
        // The prices shown come from the billing client's product details.
        assertEquals("$4.99/mo", ((TextView) pro.findViewById(R.id.pricing_mo)).getText().toString());
        assertEquals("$29.99/yr", ((TextView) pro.findViewById(R.id.pricing_yr)).getText().toString());
        // Tapping the monthly card selects its SKU before continuing.
        pro.findViewById(R.id.monthly_plan_card).performClick();
        assertEquals("monthly_subscription", pro.selectedSku);
        pro.findViewById(R.id.pro_continue).performClick();
        // Idling lets the purchase flow's answer arrive on the main thread before premium is
        // checked.
        idle();
        assertFalse(BillingManager.getInstance().isPremium());
        assertFalse(BillingManager.getInstance().prefs.getBoolean("premium_user", false));
    }

    // M1: remote config's default_plan "monthly" preselects the monthly plan, any other value the free trial
    @Test
    public void remoteConfigChoosesDefaultPlan() {
        // remoteValues is static, so the finally block removes the key even if the assertion fails
        // and later starts see no default_plan.
        a_2.remoteValues.put("default_plan", "monthly");
        try {
            assertEquals("monthly_subscription", start(ProActivity.class).selectedSku);
        } finally {
            a_2.remoteValues.remove("default_plan");
        }
        // With the key removed the Pro screen preselects annual_subscription.
        assertEquals("annual_subscription", start(ProActivity.class).selectedSku);
    }

    // M2: restore with nothing to restore keeps the user free and clears the stored pro row
    @Test
    public void restoreWithNothingToRestore() {
        ProActivity pro = start(ProActivity.class);
        // The listener is invoked directly with a null view; the Pro activity it was built with is
        // what it works on.
        new RestorePurchasesClickListener(pro).onClick(null);
        idle();
        assertEquals("Restoring purchases...", ShadowToast.getTextOfLatestToast());
        assertFalse(BillingManager.getInstance().isPremium());
        // The default of true means the assertion passes only if premium_user was actually written
        // as false.
        assertFalse(BillingManager.getInstance().prefs.getBoolean("premium_user", true));
    }

    // M2 + M1: a restored subscription makes the user premium, and Go Pro then opens the subscription plan
    @Test
    public void restoredSubscriptionRoutesToSubscriptionPlan() {
        // The purchase must be owned before the restore runs so the restore finds it.
        TestPurchases.own("monthly_subscription");
        ProActivity pro = start(ProActivity.class);
        new RestorePurchasesClickListener(pro).onClick(null);
        idle();
        assertTrue(BillingManager.getInstance().isPremium());
        // The restored SKU is stored under subs_type.
        assertEquals("monthly_subscription", BillingManager.getInstance().prefs.getString("subs_type", null));
        BillingManager.getInstance().openFeatureExplainer(pro, "test");
        // For a premium user Go Pro opens SubscriptionPlan instead of the Pro screen.
        assertEquals(SubscriptionPlan.class.getName(), shadowOf(pro).getNextStartedActivity().getComponent().getClassName());
    }

    // M1: the subscription plan screen shows the stored plan; without a stored plan it sends the user to buy one
    @Test
    public void subscriptionPlanShowsStoredPlan() throws InterruptedException {
        premiumUser();
        SubscriptionPlan plan = start(SubscriptionPlan.class);
        TextView planName = plan.findViewById(R.id.planNameTxt);
        // The plan name is filled in after the screen starts, so it is polled instead of read at
        // once.
        waitFor(() -> planName.getText().toString().equals("Monthly Plan"));
        assertEquals("annual_subscription", plan.savedText);
    }

    @Test
    public void subscriptionPlanSendsFreeUserToBuy() throws InterruptedException {
        SubscriptionPlan free = start(SubscriptionPlan.class);
        // The screen finishes itself only once it has found no stored plan, which happens after
        // start returns, so it is polled.
        waitFor(free::isFinishing);
        // A free user is sent to the free trial screen.
        assertEquals(FreeTrialActivity.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());
    }

    // M2: subscription details marks the active plan and links to the store's subscription page
    @Test
    public void subscriptionDetailsLinksToStore() {
        TestPurchases.own("annual_subscription");
        // With the annual purchase owned, the details screen marks the yearly row Active.
        SubscriptionDetailsActivity details = start(SubscriptionDetailsActivity.class);
        assertEquals("Active", ((TextView) details.findViewById(R.id.year_status)).getText().toString());
        details.findViewById(R.id.monthly_sub).performClick();
        Intent store = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Tapping the monthly row opens a view intent whose data names the monthly SKU.
        assertTrue(store.getDataString().contains("sku=monthly_subscription"));
    }

    // M3: e-mail and WhatsApp buttons send their intents
    @Test
    public void supportButtonsSendIntents() {
        premiumUser();
        SubscriptionPlan plan = start(SubscriptionPlan.class);
        plan.findViewById(R.id.emailAskButton).performClick();
        Intent mail = shadowOf(plan).getNextStartedActivity();
        // The e-mail button sends a SENDTO intent with a mailto address.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:support@company.example"));
        plan.findViewById(R.id.whatappAppAskButton).performClick();
        // The second support button opens a market details link.
        assertEquals("market://details?id=com.whatsapp", shadowOf(plan).getNextStartedActivity().getDataString());
    }

    // M3: logging in hides the log-in section; a refused log-in keeps it
    @Test
    public void loginUpdatesSubscriptionPlan() {
        premiumUser();
        ActivityController<SubscriptionPlan> controller = Robolectric.buildActivity(SubscriptionPlan.class).setup();
        SubscriptionPlan plan = controller.get();
        plan.findViewById(R.id.loginButton).performClick();
        // The log-in screen is started for result, and its intent is captured to build it and
        // later to deliver the result.
        Intent loginIntent = shadowOf(plan).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        // Building LoginActivity from the captured intent keeps any extras SubscriptionPlan put in
        // it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.loginEmail)).setText("user@example.com");
        ((EditText) login.findViewById(R.id.loginPassword)).setText("123");
        // A three-character password is refused, so the log-in screen stays open.
        login.findViewById(R.id.loginSubmit).performClick();
        assertFalse(login.isFinishing());
        ((EditText) login.findViewById(R.id.loginPassword)).setText("secret1");
        // The longer password is accepted and the log-in screen finishes.
        login.findViewById(R.id.loginSubmit).performClick();
        assertTrue(login.isFinishing());

        // The result is fed back by hand with the captured intent, which is how the shadow matches
        // it to the request that started the log-in.
        shadowOf(plan).receiveResult(loginIntent, Activity.RESULT_OK, null);
        // After a successful log-in the log-in section is hidden and a toast confirms it.
        assertEquals(View.GONE, plan.findViewById(R.id.loginLayout).getVisibility());
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
    }
}
