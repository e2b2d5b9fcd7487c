/*
 * Acts as the listener for a Google Play Services security provider install, taking no action on
 * success or on failure.
 */
package app.core2;

import android.content.Intent;

import com.google.android.gms.security.ProviderInstaller;

public class ProviderInstallCallback implements ProviderInstaller.ProviderInstallListener {

    @Override
    public void onProviderInstalled() {
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
    }

}
