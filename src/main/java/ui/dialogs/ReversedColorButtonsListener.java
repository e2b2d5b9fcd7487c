/*
 * Counterpart of ColorButtonsListener with the colors swapped: on show, the positive button turns
 * red and the negative button blue. Colors are resolved through the delete-confirm fragment's
 * context. DeleteConfirmDialogFragment installs it on its dialog.
 */
package ui.dialogs;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.pelteno.qr.scanner.R;

public final class ReversedColorButtonsListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final DeleteConfirmDialogFragment fragment;

    public ReversedColorButtonsListener(AlertDialog dialog, DeleteConfirmDialogFragment fragment) {
        super();
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = this.dialog;
        DeleteConfirmDialogFragment frag = this.fragment;
        int defaultValue = DeleteConfirmDialogFragment.defaultValue;

        // Both lookups rely on the delete dialog defining positive and negative buttons, which it
        // does.
        Button posBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        int red = ContextCompat.getColor(frag.requireContext(), R.color.red);
        posBtn.setTextColor(red);

        int blue = ContextCompat.getColor(frag.requireContext(), R.color.blue);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(blue);
    }
}
