package webview.presenter.actions;

import android.content.DialogInterface;

import ui.dialogs.DeleteConfirmDialogFragment;

/**
 * Positive button of the delete dialog: tells the listener, if the host has one.
 */
public final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    public final DeleteConfirmDialogFragment.DeleteConfirmListener listener;

    public DeleteConfirmClickListener(DeleteConfirmDialogFragment.DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onDeleteConfirmed();
        }
    }
}
