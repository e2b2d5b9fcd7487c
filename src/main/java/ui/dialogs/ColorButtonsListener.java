/*
 * Recolors an AlertDialog's buttons once it is shown, turning the positive text blue and the
 * negative text red. The colors are resolved through the owning fragment.
 */
package ui.dialogs;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.pelteno.qr.scanner.R;

public final class ColorButtonsListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final BarcodeOptionsDialogFragment fragment;

    public ColorButtonsListener(AlertDialog dialog, BarcodeOptionsDialogFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = this.dialog;
        BarcodeOptionsDialogFragment frag = this.fragment;
        int defaultValue = BarcodeOptionsDialogFragment.defaultValue;

        // Both positive and negative buttons must be defined on the dialog, since the getButton
        // results are used without null checks.
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

        // requireContext throws if the fragment is no longer attached when the dialog shows.
        int blue = ContextCompat.getColor(frag.requireContext(), R.color.blue);
        positive.setTextColor(blue);

        Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        int red = ContextCompat.getColor(frag.requireContext(), R.color.red);
        negative.setTextColor(red);
    }
}
