/*
 * Runs the consent step, then hands control to a caller-supplied callback. On the Play build it
 * builds debug and request parameters, asks the consent SDK for updated consent information, and
 * leaves it to the listener classes to decide whether a form is shown. On other stores it skips
 * straight ahead. Those listeners and the skip path all end in proceedToNext, which runs the
 * callback after a one-second delay.
 */
package app.consent;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;

import app.ads.AdManager;
import analytics.AnalyticsTracker;
import app.consentsdk.ConsentDebugSettings;
import app.consentsdk.ConsentInformation;
import app.consentsdk.ConsentRequestParameters;
import com.billing.BillingEnabledActivity;
import com.google.android.gms.internal.consent_sdk.zzd;
import com.pelteno.qr.scanner.R;

import java.util.concurrent.Callable;

public class ConsentActivity extends BillingEnabledActivity {
    static final String TAG = "e";
    public static final int ZERO = 0;

    /**
     * Must be assigned before onCreate runs, or onCreate throws; proceedToNext uses it to pass
     * control on.
     */
    public Callable callback = null;
    public ConsentInformation consentInformation;

    public void proceedToNext(String str) {
        Log.d(TAG, new StringBuilder()
                .append("proceedToNext, reason = ")
                .append(str)
                .toString());
        // Without a callback there is nowhere to go, so the reason is dropped and only an
        // analytics event records it.
        if (this.callback == null) {
            Log.e(TAG, "callback is null");
            AnalyticsTracker.getInstance().logEvent("gdpr_callback_notfound", null);
            return;
        }
        Log.d(TAG, "callback is not null");
        // The no-argument Handler posts to the calling thread's looper, so the callback runs there
        // one second later; an exception it throws is logged, not rethrown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.call();
                } catch (Exception exception) {
                    Log.e(TAG, new StringBuilder()
                            .append("msg = ")
                            .append(exception.getMessage())
                            .toString());
                }
            }
        }, 1000);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Log.d(TAG, "onCreate");
        super.onCreate(bundle);
        if (this.callback == null) {
            throw new RuntimeException("callback needs to be set before calling onCreate");
        }
        String formatStore = getResources().getString(R.string.build_for_store);
        // Only the Play build requests consent. Any other build_for_store value, compared
        // case-insensitively, goes straight to proceedToNext with the store name in the reason.
        if (formatStore.equalsIgnoreCase(getResources().getString(R.string.store_play))) {
            Log.d(TAG, "setupGDPR");
            // debug geography applied to the listed test devices
            ConsentDebugSettings.Builder builder = new ConsentDebugSettings.Builder(this);
            builder.debugGeography = 1;
            // AdManager.testDeviceIds needs at least three entries, otherwise get throws and
            // onCreate fails.
            builder.testDeviceHashedIds.add(AdManager.testDeviceIds.get(0));
            builder.testDeviceHashedIds.add(AdManager.testDeviceIds.get(1));
            builder.testDeviceHashedIds.add(AdManager.testDeviceIds.get(2));
            ConsentDebugSettings consentDebugSettings = builder.build();
            ConsentRequestParameters.Builder builder2 = new ConsentRequestParameters.Builder();
            builder2.tagForUnderAgeOfConsent = false;
            builder2.consentDebugSettings = consentDebugSettings;
            ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters(builder2);
            // Stored in the field so ConsentFormLoadSuccessListener can read the consent status
            // after the form loads.
            this.consentInformation = zzd.zza(this).zzb();
            this.consentInformation.requestConsentInfoUpdate(this, consentRequestParameters, new ConsentUpdateSuccessListener(this), new ConsentUpdateFailureListener(this));
            return;
        }
        proceedToNext(new StringBuilder().append("GDPR unsupported store - ").append(formatStore).toString());
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
