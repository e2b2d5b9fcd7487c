/*
 * Requests only the permissions in the list that are not held yet. The activity's
 * onRequestPermissionsResult receives the answer either way: from the system dialog, or directly
 * from here.
 */
package com.pelteno.qr.scanner.usecase;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions that are not granted yet; when all are granted, the activity gets its
 * result at once.
 */
public final class PermissionsHelper {
    public static final PermissionsHelper INSTANCE = new PermissionsHelper();

    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionChecker.instance.hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        // When nothing is missing, even for an empty array, an all-granted result sized to the
        // full array is delivered at once with the same request code.
        if (missing.isEmpty()) {
            int[] results = new int[permissions.length];
            java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(requestCode, permissions, results);
        } else {
            // Only the missing permissions are asked for. With CAMERA held and storage not, the
            // dialog asks for storage alone, so the result arrays cover just that subset.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }
}
