/*
 * Click handler that shows a "Restoring purchases..." toast, then calls
 * BillingManager.updateSubscription for the stored activity with type "subs" and
 * "pro_activity_show_menu_dialog" as its last argument.
 */
package app.actions;

import android.view.View;

import com.billing.pro.ProActivity;

import app.billing.BillingManager;
import app.toast.ToastBuilder;

public class RestorePurchasesClickListener implements View.OnClickListener {

    public final ProActivity activity;

    public RestorePurchasesClickListener(ProActivity proActivity) {
        this.activity = proActivity;
    }

    @Override
    public void onClick(View v) {
        ToastBuilder.makeToastFromContext(activity.getApplicationContext(), "Restoring purchases...").show();
        BillingManager.getInstance().updateSubscription(activity, "subs", "pro_activity_show_menu_dialog");
    }
}
