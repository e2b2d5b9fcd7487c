/*
 * Builds a rename dialog whose text field starts with the name stored by newInstance in the
 * arguments under NAME_KEY. The listener is looked up each time the dialog is created, activity
 * first, and handed with the inflated view to RenameClickListener, which serves the positive
 * button.
 */
package ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelteno.qr.scanner.R;

/**
 * Asks for a code's new name, starting from its current one. The host activity, or else the
 * parent fragment, gets the name if it is a RenameListener.
 */
public final class RenameDialogFragment extends DialogFragment {
    public static final int defaultValue = 0;

    /**
     * Use this rather than the bare constructor: the name lives in the arguments bundle, so it
     * survives the fragment being recreated.
     */
    public static RenameDialogFragment newInstance(String name) {
        RenameDialogFragment fragment = new RenameDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("NAME_KEY", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        RenameListener listener = activity instanceof RenameListener ? (RenameListener) activity : null;
        if (listener == null) {
            Fragment fragment = getParentFragment();
            if (fragment instanceof RenameListener) {
                listener = (RenameListener) fragment;
            }
        }
        // Null root because the AlertDialog hosts the view; there is no parent yet to take layout
        // parameters from.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_rename_barcode, null);
        Bundle args = getArguments();
        ((EditText) view.findViewById(R.id.edit_text_barcode_name)).setText(args == null ? null : args.getString("NAME_KEY"));
        // The negative button has no listener, so it only closes the dialog; its text is the
        // delete dialog's string.
        return new AlertDialog.Builder(activity, R.style.DialogTheme)
                .setTitle(R.string.dialog_rename_barcode_title)
                .setView(view)
                .setPositiveButton(R.string.dialog_rename_barcode_positive_button, new RenameClickListener(view, listener))
                .setNegativeButton(R.string.dialog_delete_negative_button, null)
                .create();
    }

    public interface RenameListener {
        void onRenamed(String name);
    }
}
