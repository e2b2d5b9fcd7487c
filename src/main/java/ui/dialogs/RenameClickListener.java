/*
 * On a dialog button click, reads the current text of the name field in the stored view and passes
 * it to the rename listener.
 */
package ui.dialogs;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.pelteno.qr.scanner.R;

public final class RenameClickListener implements DialogInterface.OnClickListener {
    public final View view;
    public final RenameDialogFragment.RenameListener listener;

    public RenameClickListener(View view, RenameDialogFragment.RenameListener listener) {
        super();
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        View view = this.view;
        RenameDialogFragment.RenameListener renameListener = this.listener;
        int defaultValue = RenameDialogFragment.defaultValue;

        // Read at click time so the latest edit is used. The view must contain
        // edit_text_barcode_name, or findViewById returns null.
        String editView = ((EditText) view.findViewById(R.id.edit_text_barcode_name)).getText()
                .toString();

        // With a null listener the text is read and dropped.
        if (renameListener != null) {
            renameListener.onRenamed(editView);
        }
    }
}
