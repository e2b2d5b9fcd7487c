package app.consent;

import app.consentsdk.ConsentInformation;
import app.consentsdk.UserMessagingPlatform;

public class ConsentUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final ConsentActivity activity;

    public ConsentUpdateSuccessListener(ConsentActivity consentActivity) {
        this.activity = consentActivity;
    }

    /**
     * A successful update loads the consent form; its listeners decide whether to show it.
     */
    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadConsentForm(this.activity, new ConsentFormLoadSuccessListener(this.activity), new ConsentFormLoadFailureListener(this.activity));
    }
}
