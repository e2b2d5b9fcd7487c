/*
 * Dialog button handler that closes the clicked dialog when the controller's J dialog is showing,
 * then hands a new com.hyprmx.android.sdk.activity.a_2 for the controller to BuildersKt.a.
 */
package activity.coroutines;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;

import on.BuildersKt;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(HyprMXBaseViewController controller) {
        this.controller = controller;
    }

    public final HyprMXBaseViewController controller;

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
        AlertDialog alertDialog = controller.J;
        boolean showing = (alertDialog != null && alertDialog.isShowing());
        // If J is null or hidden, the clicked dialog is left alone.
        if (showing) {
            dialog.dismiss();
        }

        // Runs whether or not the dialog was dismissed.
        BuildersKt.a(controller, null, null, new com.hyprmx.android.sdk.activity.a_2(controller, null), 3, null);
    }
}
