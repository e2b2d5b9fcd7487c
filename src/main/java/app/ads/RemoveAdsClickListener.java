/*
 * Click handler for the remove-ads banner. It logs an analytics tap event, then opens the billing
 * feature explainer on the current activity.
 */
package app.ads;

import android.view.View;

import analytics.AnalyticsTracker;
import app.billing.BillingManager;
import reporting.ErrorReporter;

import java.util.HashMap;

public class RemoveAdsClickListener implements View.OnClickListener {
    public RemoveAdsClickListener(AdManager adManager) {
    }
    @Override
    public void onClick(View v) {
        // A failure while logging is reported rather than thrown, so the explainer still opens.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("location", "remove_ads_banner_ad");
            AnalyticsTracker.getInstance().logEvent("event_ad_tap_remove_ads", map);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
        }
        // When AdManager holds no current activity, the click does nothing beyond logging.
        if (AdManager.getCurrentActivity() != null) {
            BillingManager.getInstance().openFeatureExplainer(AdManager.getCurrentActivity(), "remove_ads_native_banner_ad");
        }
    }
}
