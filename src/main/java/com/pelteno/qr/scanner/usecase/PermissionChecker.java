/*
 * Reports whether the app already holds a given runtime permission, through one shared instance.
 */
package com.pelteno.qr.scanner.usecase;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Tells whether a runtime permission is granted.
 */
public final class PermissionChecker {
    public static final PermissionChecker instance = new PermissionChecker();

    public boolean hasPermission(Context context, String permission) {
        // Any result other than PERMISSION_GRANTED counts as false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
