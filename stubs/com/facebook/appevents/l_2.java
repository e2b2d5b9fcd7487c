// Stand-in for an obfuscated Facebook SDK callback that starts app-event logging once app settings are fetched.
package com.facebook.appevents;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

public class l_2 implements FetchedAppSettingsManager.FetchedAppSettingsCallback {
    public FetchedAppSettings settings;

    @Override
    public void onSuccess(FetchedAppSettings fetchedAppSettings) {
        settings = fetchedAppSettings;
    }

    @Override
    public void onError() {
    }
}
