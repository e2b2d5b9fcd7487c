/*
 * Serves as one dialog click handler for two cases chosen by the constructor. Kind 0 calls
 * onActionSelected on a barcode options listener. Kind 1 runs a Function0 and then dismisses the
 * dialog.
 */
package ui.dialogs;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ClickRouter implements DialogInterface.OnClickListener {
    /**
     * Decides how payload is cast in onClick: 0 means a listener, 1 means a Function0.
     */
    public final int kind;
    public final Object payload;

    public ClickRouter(BarcodeOptionsDialogFragment.BarcodeOptionsListener listener) {
        this.kind = 0x0;
        this.payload = listener;
    }

    public ClickRouter(Function0 action) {
        this.kind = 0x1;
        this.payload = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.kind == 0x0) {
            BarcodeOptionsDialogFragment.BarcodeOptionsListener listener = (BarcodeOptionsDialogFragment.BarcodeOptionsListener) this.payload;
            int defaultValue = BarcodeOptionsDialogFragment.defaultValue;
            // A null listener makes this branch a no-op.
            if (listener != null) {
                listener.onActionSelected();
            }
            return;
        }
        Function0 cb = (Function0) this.payload;

        // The paywall's message dialog: run the action, then close the dialog.
        cb.invoke();
        dialog.dismiss();
    }
}
