/*
 * Fills the SubscriptionPlan header from one ProductInfo, then starts observing all SKU prices
 * through PlanPriceObserver and dismisses the dialog held in DialogHolder. A null ProductInfo
 * instead triggers a fresh subscription SKU query.
 */
package app.actions;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.billing.pro.SubscriptionPlan;

import app.billing.BillingManager;
import app.util.FileKeys;
import ve.DialogHolder;
import persistence.BillingQueries;
import persistence.ProductInfo;

import java.util.Objects;

public final class SubscriptionUiObserver implements Observer {
    public final SubscriptionPlan plan;

    public SubscriptionUiObserver(SubscriptionPlan activity) {
        this.plan = activity;
    }

    @Override
    public final void onChanged(Object productInfo) {
        ProductInfo info = (ProductInfo) productInfo;
        if (info != null) {
            plan.planDetails.setText(info.title);
            String duration = null;
            // Only the two plan ids set planName and a duration; any other id leaves planName
            // unchanged and passes a null duration to FileKeys.concat.
            if (info.productId.equalsIgnoreCase("annual_subscription")) {
                plan.planName.setText("Annual plan");
                duration = "/year";
            } else if (info.productId.equalsIgnoreCase("monthly_subscription")) {
                plan.planName.setText("Monthly Plan");
                duration = "/month";
            }
            final String priceText = FileKeys.concat(new StringBuilder(), info.price, duration);
            plan.planPrice.setText(priceText);
            ((BillingQueries) plan.repository.dataSource).getAllSkuDetails().observe(plan, new PlanPriceObserver(plan)); // observe prices
            // dismiss the dialog
            Objects.requireNonNull(DialogHolder.get());
            Fragment dialogFragment = DialogHolder.dialogFragment;
            // Dismissal needs a fragment still attached to a FragmentManager.
            // dismissAllowingStateLoss also works after the host has saved its state, where a
            // plain dismiss would throw.
            if (dialogFragment != null && dialogFragment.getFragmentManager() != null) {
                DialogHolder.dialogFragment.dismissAllowingStateLoss();
            }
        } else{
            // try to re-query sub details
            BillingManager.getInstance().querySkuDetails(plan, "subs", BillingManager.getInstance().getSubscriptionSkus());
        }
    }
}
