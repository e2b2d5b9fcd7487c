package com.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import androidx.core.view.inputmethod.TaggedDelegateListener;

import com.billing.freeTrial.FreeTrialActivity;
import com.billing.pro.SubscriptionPlan;

import io.fenteno.ext.PLYProductViewResult;
import io.fenteno.models.PLYPlan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.billing.BillingManager;
import purchase.PurchaseFlow;
import repository.ChatDataRepository;

@RunWith(RobolectricTestRunner.class)
public class PaywallJobsTest {

    @Before
    public void reset() {
        BillingManager.instance = null;
        ChatDataRepository.instance = null;
    }

    /** The free-trial host as BillingManager.openFeatureExplainer opens it on the paywall route. */
    private static FreeTrialActivity openFreeTrial() {
        PurchaseFlow.PurchaseFlowParams params = new PurchaseFlow.PurchaseFlowParams();
        params.placement = "crown_android";
        params.action = "redirect_to_subscription_plan";
        params.openedFrom = "test";
        PurchaseFlow.instance = new PurchaseFlow(params);
        FreeTrialActivity activity = Robolectric.buildActivity(FreeTrialActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // M1 free-trial route: closing the paywall stores no premium flag and the host closes after the interstitial
    @Test
    public void cancelledPaywallClosesFreeTrial() {
        FreeTrialActivity activity = openFreeTrial();
        new TaggedDelegateListener(activity).onResult(PLYProductViewResult.CANCELLED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(activity.isFinishing());
        assertFalse(BillingManager.getInstance().prefs.getBoolean("fenteno_premium_user", false));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    // M1 free-trial route: a purchase reported by the paywall stores its flag and redirects to the subscription plan
    @Test
    public void purchasedPaywallRedirectsToSubscriptionPlan() {
        FreeTrialActivity activity = openFreeTrial();
        new TaggedDelegateListener(activity).onResult(PLYProductViewResult.PURCHASED,
                new PLYPlan("monthly", "Monthly", "monthly_subscription"));
        assertTrue(BillingManager.getInstance().prefs.getBoolean("fenteno_premium_user", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscriptionPlan.class.getName(), next.getComponent().getClassName());
        assertEquals("test", next.getStringExtra("pro_opened_from"));
        assertTrue(activity.isFinishing());
    }
}
