/*
 * Dialog click handler that hands its stored barcode to the options listener, whatever button or
 * item index was clicked.
 */
package ui.dialogs;

import android.content.DialogInterface;

import app.barcode2.BarcodeEntity;

public final class BarcodeClickListener implements DialogInterface.OnClickListener {
    public final BarcodeOptionsDialogFragment.BarcodeOptionsListener listener;
    public final BarcodeEntity barcode;

    public BarcodeClickListener(BarcodeOptionsDialogFragment.BarcodeOptionsListener listener, BarcodeEntity barcode) {
        this.listener = listener;
        this.barcode = barcode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        BarcodeOptionsDialogFragment.BarcodeOptionsListener listener = this.listener;
        BarcodeEntity barcode = this.barcode;
        int defaultValue = BarcodeOptionsDialogFragment.defaultValue;

        // With a null listener the click does nothing beyond the dialog's own behavior.
        if (listener != null) {
            listener.onBarcodeSelected(barcode);
        }
    }
}
