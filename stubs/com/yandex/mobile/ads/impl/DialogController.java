// Stand-in for Yandex Mobile Ads' dialog controller (obfuscated internal, not served): a tap on its dialog closes it.
package com.yandex.mobile.ads.impl;

import android.app.Dialog;
import android.view.View;

public final class DialogController {
    public static void onDialogClick(DialogController controller, Dialog dialog, View view) {
        dialog.dismiss();
    }
}
