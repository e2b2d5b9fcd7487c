// Stand-in for the consent SDK's entry point (the consent SDK is not served): loads the form of
// the app's consent information on the main thread.
package app.consentsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.consent_sdk.zzd;

public class UserMessagingPlatform {

    public static void loadConsentForm(Context context, final OnConsentFormLoadSuccessListener successListener,
            OnConsentFormLoadFailureListener failureListener) {
        final ConsentInformation consentInformation = zzd.zza(context).zzb();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                successListener.onConsentFormLoadSuccess(new ConsentForm(consentInformation));
            }
        });
    }
}
