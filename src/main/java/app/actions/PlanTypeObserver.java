/*
 * Reacts to a new plan-type string on the SubscriptionPlan screen. It starts observing that SKU's
 * details through SubscriptionUiObserver, then adjusts the plan cards and savedText.
 */
package app.actions;

import android.view.View;

import androidx.lifecycle.Observer;

import com.billing.pro.SubscriptionPlan;
import com.pelteno.qr.scanner.R;

import persistence.BillingQueries;

public final class PlanTypeObserver implements Observer {
    public final SubscriptionPlan plan;

    public PlanTypeObserver(SubscriptionPlan activity) {
        this.plan = activity;
    }

    @Override
    public final void onChanged(Object planType) {
        String type = (String) planType;
        ((BillingQueries) plan.repository.dataSource).getSkuDetails(type)
                .observe(plan, new SubscriptionUiObserver(plan));
        // For "monthly_subscription", the yearly card gets the selected background and the monthly
        // card the unselected one. Every other type hides both cards and the discount header and
        // relabels the upgrade button "Renew Plan". Both branches set savedText to
        // "annual_subscription".
        if (type.equalsIgnoreCase("monthly_subscription")) {
                            PlanBackgroundHelper.setPlanBackground(plan, R.drawable.selected_plan_bg, plan.yearlyPlanCard);
                            plan.savedText = "annual_subscription";
                            PlanBackgroundHelper.setPlanBackground(plan, R.drawable.unselected_plan_bg, plan.monthlyPlanCard);
        }else {
            plan.yearlyPlanCard.setVisibility(View.GONE);
            plan.monthlyPlanCard.setVisibility(View.GONE);
            plan.discountHeader.setVisibility(View.GONE);
            plan.upgradePlanButton.setText("Renew Plan");
            plan.savedText = "annual_subscription";
        }
    }
}
