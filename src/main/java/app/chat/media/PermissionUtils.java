package app.chat.media;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;

import androidx.core.app.ActivityCompat;

import com.pelteno.qr.scanner.R;

import app.core2.ChatSupport;

/**
 * Asks the visitor for the chat's permissions (files, camera, microphone) on the screen in front,
 * with the request codes the chat screen answers: 301 files, 302 camera, 305 microphone.
 */
public class PermissionUtils {

    public static void requestPermission(String permission) {
        Activity activity = ChatSupport.manager == null ? null : ChatSupport.manager.g;
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode(permission));
        }
    }

    public static boolean shouldShowRationale(String permission) {
        Activity activity = ChatSupport.manager == null ? null : ChatSupport.manager.g;
        return activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Tells why the permission is needed; OK asks for it.
     */
    public static AlertDialog showPermissionDialog(final Activity activity, final int requestCode, String message) {
        final String permission = requestCode == 305 ? Manifest.permission.RECORD_AUDIO : requestCode == 302 ? Manifest.permission.CAMERA : Manifest.permission.READ_EXTERNAL_STORAGE;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.livechat_common_ok, (d, which) -> ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode))
                .create();
        dialog.show();
        return dialog;
    }

    private static int requestCode(String permission) {
        return Manifest.permission.RECORD_AUDIO.equals(permission) ? 305 : Manifest.permission.CAMERA.equals(permission) ? 302 : 301;
    }
}
