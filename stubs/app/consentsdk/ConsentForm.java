// Stand-in for the consent SDK's form (the consent SDK is not served): showing it records the
// consent as obtained and reports the form dismissed.
package app.consentsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentForm {
    final ConsentInformation consentInformation;

    ConsentForm(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    public void show(Activity activity, final OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                consentInformation.consentStatus = ConsentInformation.STATUS_OBTAINED;
                listener.onConsentFormDismissed(null);
            }
        });
    }
}
