package androidx.work.impl;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.tabs.history.export.ExportHistoryActivity;

import barcode.history.ui.BarcodeHistoryFragment;
import ui.dialogs.DeleteConfirmDialogFragment;

/**
 * Toolbar menu of the history screen: "export" opens the export screen; "clear history" asks
 * first, and the fragment deletes all codes when confirmed. For the sign-in handler, a failed
 * credential request goes on without a credential.
 */
public final class a_2 implements Toolbar.OnMenuItemClickListener, com.google.android.gms.tasks.OnFailureListener {
    public final BarcodeHistoryFragment fragment;
    public final d3.l_2 signInHandler;

    public a_2(BarcodeHistoryFragment fragment) {
        this.fragment = fragment;
        this.signInHandler = null;
    }

    public a_2(d3.l_2 signInHandler) {
        this.fragment = null;
        this.signInHandler = signInHandler;
    }

    @Override
    public void onFailure(Exception exception) {
        signInHandler.g();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.item_export_history) {
            ExportHistoryActivity.Companion.start(fragment.requireContext());
            return true;
        }
        if (item.getItemId() != R.id.item_clear_history) {
            return false;
        }
        DeleteConfirmDialogFragment.newInstance(R.string.dialog_delete_clear_history_message).show(fragment.getChildFragmentManager(), "");
        return true;
    }
}
