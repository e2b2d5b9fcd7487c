/*
 * Runnable that fills ProActivity's price labels from the SKU details BillingManager holds for the
 * monthly and annual subscriptions. When both exist, it also shows a percent-saving label. It ends
 * by either toasting a failure or dismissing the progress dialog, with the activity's pricesLoaded
 * flag carrying the outcome to that last step.
 */
package app.actions;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.billing.pro.ProActivity;
import com.pelteno.qr.scanner.R;

import app.billing.BillingManager;
import app.toast.ToastBuilder;

public class PriceUpdater implements Runnable {

    public final ProActivity activity;

    public PriceUpdater(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("ProActivity", "running runnable");
        // A null result leaves the monthly label as it was.
        SkuDetails skuDetailsMo = BillingManager.getInstance().getSkuDetails("monthly_subscription", "subs");
        if (skuDetailsMo != null) {
            activity.pricesLoaded = true;
            try {
                TextView proPrice = activity.findViewById(R.id.pricing_mo);
                proPrice.setText(skuDetailsMo.getPrice() + "/mo");
            } catch (Exception ex) {
                TextView proPrice = activity.findViewById(R.id.pricing_mo);
                proPrice.setText(skuDetailsMo.getPrice() + "/mo");
            }
        }
        SkuDetails skuDetailsZ = BillingManager.getInstance().getSkuDetails("annual_subscription", "subs");
        if (skuDetailsZ != null) {
            // Finding either SKU is enough to mark prices as loaded.
            activity.pricesLoaded = true;
            try {
                TextView unlockPriceTextView = activity.findViewById(R.id.pricing_yr);
                unlockPriceTextView.setText(skuDetailsZ.getPrice() + "/yr");
            } catch (Exception ignored) {
            }
        }
        // If either SKU was null, the getPrice call throws inside this try and the catch only
        // prints the trace, so no saving text is set.
        try {
            if ((skuDetailsZ.getPrice() != null) &&
                    (skuDetailsMo.getPrice() != null)) {
                Log.d("ProActivity", "price month = " + (skuDetailsMo.getPriceAmountMicros() * 12L));
                Log.d("ProActivity", "price year = " + (skuDetailsZ.getPriceAmountMicros() * 12L));
                double percentage = Double.longBitsToDouble(skuDetailsZ.getPriceAmountMicros()) / Double.longBitsToDouble(skuDetailsMo.getPriceAmountMicros() * 12L);
                Log.d("ProActivity", "%age = " + percentage);
                // The saving is (1 - ratio) * 100 rounded up: a ratio of 0.75 gives 25, and the
                // label reads "25% saving".
                int percentSaving = (int) Math.ceil((1.0 - percentage) * 100);
                TextView percentSavingTv = activity.findViewById(R.id.percent_saving);
                percentSavingTv.setText(percentSaving + "% saving");
                activity.findViewById(R.id.percent_saving).setVisibility(View.VISIBLE);
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }

        // This method never resets pricesLoaded, so a true value left by an earlier run also takes
        // the dismiss branch.
        if (!activity.pricesLoaded) {
            ToastBuilder.makeToast(activity, "Pricing info could not be updated - please try again").show();
        }
        else {
            try {
                // The dialog is dismissed only when it is present and showing; any exception from
                // dismissing is printed rather than thrown out of run.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
