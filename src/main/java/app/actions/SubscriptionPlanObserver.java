/*
 * Observer for the user's ProUserDetails on the SubscriptionPlan screen.
 */
package app.actions;

import androidx.lifecycle.Observer;

import com.billing.pro.SubscriptionPlan;

import app.billing.BillingManager;
import persistence.ProUserDetails;

public final class SubscriptionPlanObserver implements Observer {
    public final SubscriptionPlan plan;

    public SubscriptionPlanObserver(SubscriptionPlan activity) {
        this.plan = activity;
    }

    @Override
    public final void onChanged(Object o) {
        ProUserDetails details = (ProUserDetails) o;
        // With details present, their productId is posted to currentSku. A null value opens the
        // feature explainer and finishes the screen, so a user without details leaves it.
        if (details != null) {
            plan.currentSku.postValue(details.productId);
        } else {
            BillingManager.getInstance().openFeatureExplainer(plan, "subscription_plan_screen_not_premium_redirection");
            plan.finish();
        }
    }
}
