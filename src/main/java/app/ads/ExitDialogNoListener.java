/*
 * Click handler for the exit dialog's "no" button, whose action depends on a premium flag fixed at
 * construction. When the flag is true it logs an analytics event and opens the billing feature
 * explainer. Otherwise it logs the activity's class name and dismisses the dialog held in
 * AdManager.exitDialog.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import analytics.AnalyticsTracker;
import app.billing.BillingManager;

import java.util.HashMap;

public class ExitDialogNoListener implements View.OnClickListener {
    public final Boolean isPremium;
    public final Activity activity;
    public final AdManager adManager;

    public ExitDialogNoListener(AdManager adManager, Boolean isPremium, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
        this.isPremium = isPremium;
    }

    @Override
    public void onClick(View view) {
        // The premium branch leaves the dialog open; only the non-premium branch dismisses it.
        if (isPremium) {
            AnalyticsTracker.getInstance().logEvent("event_app_exit_dialog_go_premium", null);
            BillingManager.getInstance().openFeatureExplainer(this.activity, "exit_dialog_go_premium_pressed");
        } else {
            HashMap<String, String> mapValue = new HashMap<>();
            mapValue.put("activity", activity.getClass().getSimpleName());
            AnalyticsTracker.getInstance().logEvent("event_app_exit_dialog_no", mapValue);
            // Dismissal is skipped for a destroyed activity, and the null and isShowing checks
            // avoid dismissing a dialog that was never created or is already closed; any exception
            // during dismissal is swallowed.
            if (!activity.isDestroyed()) {
                try {
                    Dialog alertDialog = adManager.exitDialog;
                    if (alertDialog != null && alertDialog.isShowing()) {
                        adManager.exitDialog.dismiss();
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
