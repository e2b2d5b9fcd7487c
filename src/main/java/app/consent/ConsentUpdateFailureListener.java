/*
 * Handles a failed consent information update by continuing the flow anyway. The FormError message
 * is placed in proceedToNext's logged reason, so the flow moves past the consent step instead of
 * waiting.
 */
package app.consent;

import android.util.Log;

import androidx.annotation.NonNull;

import app.consentsdk.ConsentInformation;
import app.consentsdk.FormError;

public class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final ConsentActivity activity;

    public ConsentUpdateFailureListener(ConsentActivity consentActivity) {
        this.activity = consentActivity;
    }

    public void onConsentInfoUpdateFailure(@NonNull FormError formError) {
        Log.d(ConsentActivity.TAG, "formError");
        this.activity.proceedToNext(new StringBuilder()
                .append("onConsentInfoUpdateFailure, formError = ")
                .append(formError.message)
                .toString());
    }
}
