/*
 * Main-thread task posted by BillingManager.removePremium. It deletes stored pro user details
 * through the repository's data source, which it reaches from AdManager's current activity. The
 * manager argument is ignored.
 */
package app.billing;

import app.ads.AdManager;
import repository.ChatDataRepository;
import persistence.BillingQueries;
import threading.MainThreadRunner;

public class ProRefreshTask implements MainThreadRunner.Callback {

    public ProRefreshTask(BillingManager manager) {
    }

    @Override
    public void run() {
        BillingQueries dao = (BillingQueries) ChatDataRepository.getInstance(AdManager.getCurrentActivity().getApplication())
                .dataSource;
        dao.deleteProUserDetails();
    }
}
