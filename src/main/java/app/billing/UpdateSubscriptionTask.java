/*
 * Runs on the main thread to record a subscription state: it sets BillingManager's isPremium flag,
 * then stores a ProUserDetails row with the product id and flag through the repository's data
 * source.
 */
package app.billing;

import app.ads.AdManager;
import persistence.BillingQueries;
import persistence.ProUserDetails;
import repository.ChatDataRepository;
import threading.MainThreadRunner;

public class UpdateSubscriptionTask implements MainThreadRunner.Callback {
    public final boolean premium;
    public final String subsType;

    public UpdateSubscriptionTask(boolean premium, String subsType) {
        this.premium = premium;
        this.subsType = subsType;
    }

    @Override
    public void run() {
        BillingManager.getInstance().isPremium = premium;
        ProUserDetails details = new ProUserDetails();
        details.productId = subsType;
        details.isPremium = premium;
        // Needs a current activity for its application, and a data source that is a
        // BillingQueries, or this cast fails.
        BillingQueries dao = (BillingQueries) ChatDataRepository.getInstance(AdManager.getCurrentActivity().getApplication())
                .dataSource;
        dao.insertProUserDetails(details);
    }
}
