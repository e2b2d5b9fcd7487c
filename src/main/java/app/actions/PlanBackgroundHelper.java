/*
 * Replaces planCard's background with drawable id, loaded from the SubscriptionPlan activity's
 * Resources.
 */
package app.actions;

import android.widget.LinearLayout;

import com.billing.pro.SubscriptionPlan;

public final class PlanBackgroundHelper {

    public static void setPlanBackground(SubscriptionPlan plan, int id, LinearLayout planCard) {
        planCard.setBackground(plan.getResources().getDrawable(id));
    }
}
