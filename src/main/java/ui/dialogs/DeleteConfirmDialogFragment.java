/*
 * Builds a non-cancelable confirmation AlertDialog whose message resource id comes from the
 * arguments set by newInstance. onCreateDialog looks for a DeleteConfirmListener on the host
 * activity first and the parent fragment second. It wraps the result, possibly null, in
 * DeleteConfirmClickListener for the positive button. The negative button has no handler and only
 * closes the dialog. On show, ReversedColorButtonsListener paints the positive button red and the
 * negative button blue.
 */
package ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.appupdate.IntUtils;
import com.pelteno.qr.scanner.R;

import java.util.LinkedHashMap;
import java.util.Map;

import webview.presenter.actions.DeleteConfirmClickListener;

public final class DeleteConfirmDialogFragment extends DialogFragment {
    public static final int defaultValue = 0;

    /**
     * Emptied in onDestroyView so no view references outlive the fragment's view.
     */
    public Map<Integer, View> viewCache;

    public DeleteConfirmDialogFragment() {
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * setCancelable(false) blocks dismissal by back press and outside touch, leaving the two
     * buttons as the only way out.
     */
    public static final DeleteConfirmDialogFragment newInstance(int messageId) {
        DeleteConfirmDialogFragment fragment = new DeleteConfirmDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("MESSAGE_ID_KEY", messageId);
        fragment.setArguments(bundle);
        fragment.setCancelable(false);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle args) {
        FragmentActivity activity = this.requireActivity();
        DeleteConfirmDialogFragment.DeleteConfirmListener listener;
        // The activity wins when both it and the parent fragment implement the interface.
        if (activity instanceof DeleteConfirmDialogFragment.DeleteConfirmListener) {
            listener = (DeleteConfirmDialogFragment.DeleteConfirmListener) activity;
        } else {
            listener = null;
        }

        if (listener == null) {
            Fragment fragment = this.getParentFragment();

            if (fragment instanceof DeleteConfirmDialogFragment.DeleteConfirmListener) {
                listener = (DeleteConfirmDialogFragment.DeleteConfirmListener) fragment;
            }
        }

        Bundle args2 = this.getArguments();
        // Bundle.getInt yields 0 when the key is missing from a present bundle.
        int messageId = IntUtils.toInt(args2 == null ? null : Integer.valueOf(args2.getInt("MESSAGE_ID_KEY")));
        AlertDialog dialog = new AlertDialog.Builder(
                this.requireActivity(),
                R.style.DialogTheme
        )
                .setMessage(messageId)
                .setPositiveButton(
                        R.string.dialog_delete_positive_button,
                        new DeleteConfirmClickListener(listener)
                )
                .setNegativeButton(R.string.dialog_delete_negative_button, null)
                .create();

        dialog.setOnShowListener(new ReversedColorButtonsListener(dialog, this));

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    /**
     * The callback that onCreateDialog looks for on the host activity or the parent fragment.
     */
    public interface DeleteConfirmListener {
        void onDeleteConfirmed();
    }
}
