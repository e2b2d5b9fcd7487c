/*
 * Builds an alert dialog from the BarcodeEntity in the fragment's arguments: its format label is
 * the title and its text the message. The open button hands that barcode and the listener to
 * BarcodeClickListener, and the scan-again button hands the listener to ClickRouter. The listener
 * may be null. ColorButtonsListener runs when the dialog is shown.
 */
package ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelteno.qr.scanner.R;

import app.barcode2.BarcodeEntity;
import scannerui.BarcodeFormatLabels;

/**
 * Shows a scanned code and asks whether to open it or to go on scanning.
 */
public final class BarcodeOptionsDialogFragment extends DialogFragment {
    public static final int defaultValue = 0;

    @Override
    public Dialog onCreateDialog(Bundle args) {
        // The parent fragment is tried first, then the activity. If neither implements the
        // listener, the buttons only dismiss the dialog.
        Fragment parent = this.getParentFragment();
        FragmentActivity activity = this.requireActivity();
        BarcodeOptionsListener listener = null;
        if (parent instanceof BarcodeOptionsListener) {
            listener = (BarcodeOptionsListener) parent;
        } else if (activity instanceof BarcodeOptionsListener) {
            listener = (BarcodeOptionsListener) activity;
        }

        // The arguments must hold a BarcodeEntity under this key. requireArguments throws when the
        // fragment has no arguments bundle.
        BarcodeEntity barcode = (BarcodeEntity) this.requireArguments().getSerializable("BARCODE_FORMAT_MESSAGE_ID_KEY");
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.DialogTheme)
                .setTitle(BarcodeFormatLabels.getFormatLabelRes(barcode.format))
                .setMessage(barcode.text)
                .setPositiveButton(R.string.dialog_barcode_options_open, new BarcodeClickListener(listener, barcode))
                .setNegativeButton(R.string.dialog_barcode_options_scan_again, new ClickRouter(listener))
                .create();

        // It gets both the dialog and this fragment, and it runs only once the dialog is on
        // screen.
        dialog.setOnShowListener(new ColorButtonsListener(dialog, this));

        return dialog;
    }

    /**
     * The parent fragment or the host activity implements this to receive the dialog's choices.
     */
    public interface BarcodeOptionsListener {
        void onBarcodeSelected(BarcodeEntity barcode);

        void onActionSelected();
    }
}
