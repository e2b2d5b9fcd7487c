package ui.dialogs;

import android.content.DialogInterface;

import com.pelteno.qr.scanner.scanner_model.SearchEngine;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Nothing to do here; the dialog closes on its own
        SearchEngine[] searchEngines = SearchEngineDialogFragment.SEARCH_ENGINES;
    }
}
