// Stand-in for the consent SDK's form-load failure callback (the consent SDK is not served).
package app.consentsdk;

public interface OnConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(FormError formError);
}
