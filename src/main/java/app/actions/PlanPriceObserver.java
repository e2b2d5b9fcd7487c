/*
 * One Observer class serves two screens. The constructor fixes mode and target together, and
 * onChanged casts both the target and the incoming value to match that mode. In the price mode,
 * each ProductInfo in the list is matched by productId to fill the SubscriptionPlan bottom-card
 * price views. In the auth mode, a FAILURE AuthState empties the HostFragment's inputText.
 */
package app.actions;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.billing.pro.SubscriptionPlan;
import com.firebase.ui.auth.data.model.State;
import com.pelteno.qr.scanner.R;

import authdata.AuthState;
import authui.HostFragment;
import persistence.ProductInfo;

import java.util.List;

// Mode 0 fills in the plan prices, mode 1 clears the input after a failed auth state
public final class PlanPriceObserver implements Observer {
    public final int mode;
    public final Object target;

    public PlanPriceObserver(SubscriptionPlan activity) {
        this.mode = 0;
        this.target = activity;
    }

    public PlanPriceObserver(HostFragment fragment) {
        this.mode = 1;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (mode) {
            case 0: {
                SubscriptionPlan plan = (SubscriptionPlan) target;
                List<ProductInfo> products = (List<ProductInfo>) o;
                for (ProductInfo info : products) {
                    // Product ids are matched case-insensitively, and ids other than the two plan
                    // ids are skipped; the continue stops a monthly entry from also being tested
                    // against the annual id.
                    if (info.productId.equalsIgnoreCase("monthly_subscription")) {
                        String price = info.price + " /month";
                        Log.d("BillingEnabledActivity", "setBottomCardPrices:monthly " + price);
                        plan.bottomMonthlyPrice.setText(price);
                        plan.bottomPerMonthPrice.setText(price);
                        continue;
                    }
                    if (info.productId.equalsIgnoreCase("annual_subscription")) {
                        String price = info.price + " /year";
                        plan.bottomYearlyPrice.setText(price);
                        // micros per year to whole currency units per month
                        long perMonth = info.priceAmountMicros / 12000000L;
                        String monthlyPrice = plan.getResources().getString(R.string.rs_symbol) + " " + (int) perMonth + " /month";
                        plan.bottomPerYearPrice.setText(monthlyPrice);
                    }
                }
                return;
            }
            default: {
                HostFragment fragment = (HostFragment) target;
                AuthState authState = (AuthState) o;
                // Any other state leaves the input untouched.
                if (authState.state == State.FAILURE) {
                    fragment.inputText.setText("");
                }
                return;
            }
        }
    }
}
