/*
 * Dialog cancel handler: cancelling whichever dialog it is attached to finishes the stored
 * ProActivity, closing that screen.
 */
package app.actions;

import android.content.DialogInterface;

import com.billing.pro.ProActivity;

public class CancelFinishListener implements DialogInterface.OnCancelListener {

    public final ProActivity activity;

    public CancelFinishListener(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
