/*
 * Stores and reads product details and the pro user's record. Every read returns LiveData that
 * observers follow.
 */
package persistence;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.billing.pro.SubscriptionPlanRes;

import java.util.List;

public interface BillingQueries {
    void insertSkuDetails(ProductInfo productInfo);

    void insertProUserDetails(ProUserDetails proUserDetails);

    void deleteProUserDetails();

    LiveData<List<ProductInfo>> getAllSkuDetails();

    LiveData<ProductInfo> getSkuDetails(String productId);

    LiveData<ProUserDetails> getProUserDetails();

    /**
     * Maps the product list to a SubscriptionPlanRes each time the list emits. The mapping runs
     * only while the result is observed.
     */
    default LiveData<SubscriptionPlanRes> getSubscriptionPlan() {
        return Transformations.map(getAllSkuDetails(), SubscriptionPlanRes::fromProducts);
    }
}
