/*
 * Switches the billing screen between two card layouts using the premium flag from BillingManager.
 * Premium users see only the manage card; everyone else sees the yearly and monthly cards, and the
 * manage card is gone. The flag is read when run() executes, and because run() changes views it
 * has to run on the UI thread.
 */
package app.billing;

import android.util.Log;
import android.view.View;

import com.billing.FeatureExplainerBillingActivityNative;
import com.pelteno.qr.scanner.R;

public class PremiumCardsUpdater implements Runnable {

    public final FeatureExplainerBillingActivityNative activity;

    public PremiumCardsUpdater(FeatureExplainerBillingActivityNative activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (BillingManager.getInstance().isPremium()) {
            Log.d("FeatureExplainerBillingActivityNative", "is premium");
            this.activity.findViewById(R.id.manage_card).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.year_card).setVisibility(View.GONE);
            this.activity.findViewById(R.id.mo_card).setVisibility(View.GONE);
            return;
        }
        Log.d("FeatureExplainerBillingActivityNative", "is non premium user");
        this.activity.findViewById(R.id.year_card).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.mo_card).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.manage_card).setVisibility(View.GONE);
    }
}
