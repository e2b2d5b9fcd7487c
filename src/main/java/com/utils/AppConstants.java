/*
 * Small app helpers: naming the store that installed the app, taking a file's extension, and
 * opening an e-mail composer.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class AppConstants {

    /**
     * A null context gives null. The two known installer ids become readable names. Any other id,
     * or the null the package manager returns when no installer is recorded, is returned
     * unchanged.
     */
    public static String getInstallerId(Context context) {
        if (context == null) {
            return null;
        }
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if ("com.huawei.appmarket".equals(installer)) {
            return "huawei app store";
        } else if ("com.android.vending".equals(installer)) {
            return "google play store";
        }
        return installer;
    }

    /**
     * The extension of a file name with its dot, such as ".pdf", or "" when it has none.
     */
    public static String getFileExtension(String fileName) {
        // Uses the last dot: "report.v2.pdf" gives ".pdf", "README" gives "" and "archive." gives
        // ".".
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }

    public static String getStoreName(Context context) {
        return getInstallerId(context);
    }

    public static void sendEmail(Activity activity, String to, String subject, String body) {
        // ACTION_SENDTO with a mailto URI limits the chooser to e-mail apps; the address also goes
        // into EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            activity.startActivity(Intent.createChooser(intent, "Send e-mail"));
        } catch (Exception e) {
            Toast.makeText(activity, "No e-mail app found", Toast.LENGTH_SHORT).show();
        }
    }
}
