package app.billing;

import app.ads.AdManager;
import database.ChatDataRepository;
import storage.BillingQueries;
import threading.MainThreadRunner;

public class ProRefreshTask implements MainThreadRunner.Callback {

    public ProRefreshTask(BillingManager manager) {
    }

    @Override
    public void run() {
        BillingQueries dao = (BillingQueries) ChatDataRepository.getInstance(AdManager.getCurrentActivity().getApplication())
                .billingQueries;
        dao.deleteAll();
    }
}
