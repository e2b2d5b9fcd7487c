// Stand-in for the consent SDK's form-loaded callback (the consent SDK is not served).
package app.consentsdk;

public interface OnConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentForm consentForm);
}
