/*
 * Builds an error dialog fragment whose message is placed in its arguments bundle. onCreateDialog
 * reads the message back when the dialog is built. Use newInstance, because onCreateDialog throws
 * if there are no arguments.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelteno.qr.scanner.R;

/**
 * Shows an error's message, or a general one when it has none.
 */
public final class ErrorDialogFragment extends DialogFragment {

    public static ErrorDialogFragment newInstance(Context context, Throwable error) {
        // A null error and an error with a null message both fall through to the default text.
        String message = error == null ? null : error.getMessage();
        if (message == null) {
            message = context.getString(R.string.error_dialog_default_message);
        }
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Bundle bundle = new Bundle();
        // The message is kept in the arguments rather than in a field, so it is still there when
        // the fragment is recreated.
        bundle.putString("ERROR_MESSAGE_KEY", message);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the error over the fragment, in its child fragment manager.
     */
    public static void showError(Fragment fragment, Throwable error) {
        // The dialog is shown in the fragment's child fragment manager, so it belongs to that
        // fragment, with an empty tag.
        newInstance(fragment.requireContext(), error).show(fragment.getChildFragmentManager(), "");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity(), R.style.DialogTheme)
                .setTitle(R.string.error_dialog_title)
                .setMessage(requireArguments().getString("ERROR_MESSAGE_KEY"))
                .setPositiveButton(R.string.error_dialog_positive_button, null)
                .create();
    }
}
