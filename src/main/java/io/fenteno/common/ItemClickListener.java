package io.fenteno.common;

import android.content.DialogInterface;

import ui.dialogs.SearchEngineDialogFragment;

/**
 * Hands the search engine picked in the dialog's list to the listener, when there is one.
 */
public final class ItemClickListener implements DialogInterface.OnClickListener {
    public final SearchEngineDialogFragment.SearchEngineListener listener;

    public ItemClickListener(SearchEngineDialogFragment.SearchEngineListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onSearchEngineSelected(SearchEngineDialogFragment.SEARCH_ENGINES[which]);
        }
    }
}
