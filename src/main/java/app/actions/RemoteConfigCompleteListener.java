/*
 * Completion callback for a Task<Boolean>. It logs whether the task succeeded, then picks the
 * default plan on the stored ProActivity from the string remoteConfig.c returns for
 * "default_plan".
 */
package app.actions;

import android.util.Log;

import androidx.annotation.NonNull;

import com.billing.pro.ProActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.a_2;

public class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {

    public final ProActivity activity;
    public final a_2 remoteConfig;

    public RemoteConfigCompleteListener(ProActivity activity, a_2 remoteConfig) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
                // The outcome is only logged; the plan choice below runs after success and failure
                // alike.
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                    Log.d("ProActivity", "Config params updated: " + updated);
                } else {
                    Log.d("ProActivity", "Config params not updated");
                }
                String defPlanNew = remoteConfig.c("default_plan");
                // Only the exact, case-sensitive "monthly" selects the subscription plan; any
                // other string, such as "Monthly" or "annual", selects the free trial.
                if (defPlanNew.equals("monthly")) {
                    activity.selectSubscriptionPlan();
                } else {
                    activity.selectFreeTrialPlan();
                }
    }
}
