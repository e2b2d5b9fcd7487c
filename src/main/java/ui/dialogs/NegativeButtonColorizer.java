/*
 * Colors the negative button text red when the search-engine dialog is shown, resolving the color
 * through the owning fragment's context.
 */
package ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_model.SearchEngine;

public final class NegativeButtonColorizer implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final SearchEngineDialogFragment ownerFragment;

    public NegativeButtonColorizer(AlertDialog dialog, SearchEngineDialogFragment fragment) {
        this.dialog = dialog;
        this.ownerFragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        SearchEngineDialogFragment fragment = this.ownerFragment;
        SearchEngine[] searchEngines = SearchEngineDialogFragment.SEARCH_ENGINES;
        // Only the negative button is touched. The dialog must define one, since the lookup result
        // is used without a null check.
        Button negativeBtn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Context ctx = fragment.requireContext();
        int redColor = ContextCompat.getColor(ctx, R.color.red);
        negativeBtn.setTextColor(redColor);
    }
}
