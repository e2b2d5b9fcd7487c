/*
 * Click handler that calls selectSubscriptionPlan on the stored ProActivity on every click, with
 * no checked-state test, unlike MonthlyPlanCheckListener.
 */
package app.actions;

import android.view.View;

import com.billing.pro.ProActivity;

public class MonthlyPlanClickListener implements View.OnClickListener {

    public final ProActivity activity;

    public MonthlyPlanClickListener(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
                activity.selectSubscriptionPlan();
    }
}
