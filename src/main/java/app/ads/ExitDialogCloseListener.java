package app.ads;

import android.view.View;

import analytics.AnalyticsTracker;
import app.billing.BillingManager;

import java.util.HashMap;

//react when the exit dialog's close button is clicked
public class ExitDialogCloseListener implements View.OnClickListener {
    public final AdManager adManager;

    public ExitDialogCloseListener(final AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> mapValue = new HashMap<>();
        mapValue.put("isPremium", String.valueOf(BillingManager.getInstance().isPremium()));
        AnalyticsTracker.getInstance().logEvent("event_app_exit_dialog_close", mapValue);

        // Dismisses whatever dialog the manager holds at click time. exitDialog must be set
        // before this button can be pressed.
        adManager.exitDialog.dismiss();
    }
}
