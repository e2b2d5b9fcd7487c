/*
 * Shows a list dialog of six search engines with a single negative button. Labels are built in the
 * same order as SEARCH_ENGINES. Item clicks go to an ItemClickListener holding the activity's
 * SearchEngineListener, or null when the activity does not implement it. The negative button's
 * handler does nothing, and NegativeButtonColorizer turns that button red on show.
 */
package ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_model.SearchEngine;

import io.fenteno.common.ItemClickListener;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SearchEngineDialogFragment extends DialogFragment {
    /**
     * Same order as the labels built in onCreateDialog; the two line up by position, so reorder
     * both together.
     */
    public static final SearchEngine[] SEARCH_ENGINES = new SearchEngine[]{
            SearchEngine.BING,
            SearchEngine.DUCK_DUCK_GO,
            SearchEngine.GOOGLE,
            SearchEngine.QWANT,
            SearchEngine.YAHOO,
            SearchEngine.YANDEX
    };

    /**
     * Emptied in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = this.requireActivity();
        // Unlike the delete dialog, only the activity is checked, not a parent fragment.
        SearchEngineDialogFragment.SearchEngineListener listener = activity instanceof SearchEngineDialogFragment.SearchEngineListener ? (SearchEngineDialogFragment.SearchEngineListener) activity : null;
        String[] names = new String[]{this.getString(R.string.activity_choose_search_engine_bing), this.getString(R.string.activity_choose_search_engine_duck_duck_go), this.getString(R.string.activity_choose_search_engine_google), this.getString(R.string.activity_choose_search_engine_qwant), this.getString(R.string.activity_choose_search_engine_yahoo), this.getString(R.string.activity_choose_search_engine_yandex)};
        // An AlertDialog closes by default on a list item or button click, so neither handler
        // needs to dismiss it.
        AlertDialog dialog = (new AlertDialog.Builder(this.requireActivity(), R.style.DialogTheme)).setItems(names, new ItemClickListener(listener)).setNegativeButton(R.string.activity_barcode_choose_search_engine_dialog_negative_button, DismissClickListener.instance).create();
        dialog.setOnShowListener(new NegativeButtonColorizer(dialog, this));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }


    /**
     * Looked up on the host activity in onCreateDialog.
     */
    public interface SearchEngineListener {
        void onSearchEngineSelected(SearchEngine searchEngine);
    }
}
