/*
 * Handles a loaded consent form. Depending on the consent status stored on the activity, it either
 * shows the form and continues once it is dismissed, or continues at once without showing it.
 */
package app.consent;

import android.util.Log;

import androidx.annotation.Nullable;

import app.consentsdk.ConsentForm;
import app.consentsdk.FormError;
import app.consentsdk.OnConsentFormLoadSuccessListener;

import java.util.Objects;

public class ConsentFormLoadSuccessListener implements OnConsentFormLoadSuccessListener {

    public final ConsentActivity activity;

    public ConsentFormLoadSuccessListener(ConsentActivity consentActivity) {
        this.activity = consentActivity;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        // The result is discarded; this only fails fast on a missing activity, while
        // consentInformation must already have been set by ConsentActivity.onCreate.
        Objects.requireNonNull(this.activity);
        // status 2: consent is required, so the form is shown
        if (this.activity.consentInformation.getConsentStatus() == 2) {

            consentForm.show(
                    this.activity,
                    new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(@Nullable FormError formError) {
                            // Continues the same way whether or not a FormError is reported.
                            activity.proceedToNext("dismissed by user");
                        }
                    });
        } else {
            Log.d(ConsentActivity.TAG, "loadForm");
            this.activity.proceedToNext("Consent not required");
        }
    }
}
