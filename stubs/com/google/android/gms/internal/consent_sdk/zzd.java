// Stand-in for the consent SDK's internal holder of the app's consent information (the consent SDK is not served).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import app.consentsdk.ConsentInformation;

public class zzd {
    private static zzd instance;
    private final ConsentInformation consentInformation = new ConsentInformation();

    public static synchronized zzd zza(Context context) {
        if (instance == null) {
            instance = new zzd();
        }
        return instance;
    }

    public ConsentInformation zzb() {
        return consentInformation;
    }
}
