/*
 * Listens for the stored pro-user record and sets BillingManager's proUserFound flag from it,
 * logging the record's isPremium value.
 */
package com;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.billing.BillingManager;
import persistence.ProUserDetails;

public final class AppResumeObserver implements Observer {

    public static final AppResumeObserver instance = new AppResumeObserver();

    @Override
    public final void onChanged(Object obj) {
        final ProUserDetails o = (ProUserDetails) obj;
        CommonsMultiDexApplication instance = CommonsMultiDexApplication.instance;
        // The flag tracks whether a record exists at all: a record whose isPremium is false still
        // sets proUserFound to true.
        BillingManager.getInstance().proUserFound = o != null;
        Log.d("CommonsMultiDexApplication", "onActivityResumed: application class " + BillingManager.getInstance().proUserFound + "" + "nfdjsnfjdnsk_  " + (o == null ? "true is null" : String.valueOf(o.isPremium)));
    }
}
