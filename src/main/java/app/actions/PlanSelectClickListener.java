/*
 * Click handler that calls selectFreeTrialPlan on the stored ProActivity on every click,
 * regardless of any checked state.
 */
package app.actions;

import android.view.View;

import com.billing.pro.ProActivity;

public class PlanSelectClickListener implements View.OnClickListener {

    public final ProActivity activity;

    public PlanSelectClickListener(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
                activity.selectFreeTrialPlan();
    }
}
