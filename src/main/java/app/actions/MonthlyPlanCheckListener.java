/*
 * Checked-change handler that calls selectSubscriptionPlan on the stored ProActivity when its
 * button becomes checked.
 */
package app.actions;

import android.widget.CompoundButton;

import com.billing.pro.ProActivity;

public class MonthlyPlanCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ProActivity activity;

    public MonthlyPlanCheckListener(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing here.
        if (isChecked) {
            activity.selectSubscriptionPlan();
        }
    }
}
