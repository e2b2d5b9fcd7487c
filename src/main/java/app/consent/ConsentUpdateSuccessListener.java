package app.consent;

import app.consentsdk.ConsentInformation;

public class ConsentUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final ConsentActivity activity;

    public ConsentUpdateSuccessListener(ConsentActivity consentActivity) {
        this.activity = consentActivity;
    }

    /**
     * The body is empty, so a successful update triggers nothing from this class.
     */
    @Override
    public void onConsentInfoUpdateSuccess() {
    }
}
