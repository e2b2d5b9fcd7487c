/*
 * Checked-change handler that calls selectFreeTrialPlan on the stored ProActivity when its button
 * becomes checked; unchecking does nothing.
 */
package app.actions;

import android.widget.CompoundButton;

import com.billing.pro.ProActivity;

public class PlanSelectCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ProActivity activity;

    public PlanSelectCheckListener(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.selectFreeTrialPlan();
        }
    }
}
