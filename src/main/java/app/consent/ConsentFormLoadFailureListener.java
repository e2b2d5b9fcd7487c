/*
 * Forwards a consent form load failure to ConsentActivity.proceedToNext so the flow continues; the
 * FormError details are not passed on.
 */
package app.consent;

import app.consentsdk.FormError;
import app.consentsdk.OnConsentFormLoadFailureListener;

public class ConsentFormLoadFailureListener implements OnConsentFormLoadFailureListener {

    public final ConsentActivity activity;

    public ConsentFormLoadFailureListener(ConsentActivity consentActivity) {
        this.activity = consentActivity;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        this.activity.proceedToNext("OnConsentFormLoadFailure");
    }
}
