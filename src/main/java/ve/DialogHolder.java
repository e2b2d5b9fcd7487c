/*
 * Keeps one shared DialogHolder and at most one loading dialog shown by it: loadDialog shows a
 * dialog holding only a ProgressBar, under the tag loading_dialog, unless the last one it showed
 * is still added.
 */
package ve;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class DialogHolder {
    public static DialogHolder instance;
    public static DialogFragment dialogFragment;

    public static DialogHolder get() {
        if (instance == null) {
            instance = new DialogHolder();
        }
        return instance;
    }

    public static DialogHolder getDialog() {
        return get();
    }

    public void loadDialog(FragmentManager manager) {
        // The check uses the static dialogFragment, so a second call while the first dialog is
        // still added shows nothing new.
        if (dialogFragment != null && dialogFragment.isAdded()) {
            return;
        }
        dialogFragment = new LoadingDialog();
        dialogFragment.show(manager, "loading_dialog");
    }

    public static class LoadingDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setView(new ProgressBar(requireContext()))
                    .create();
        }
    }
}
