/*
 * Exports every saved code into a file whose name and format the user picks. On the export tap it
 * loads all codes for export from the database, hands them to a CSV or JSON saver, and reports the
 * result on the main thread. Views are looked up once and cached by id, and the pending work is
 * disposed of in onDestroy.
 */
package com.pelteno.qr.scanner.scanner_feature.tabs.history.export;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.usecase.BarcodeDatabase;
import com.pelteno.qr.scanner.usecase.BarcodeSaver;

import java.util.HashMap;
import java.util.List;

import exporthistory.ExportDoneAction;
import exporthistory.ExportErrorHandler;
import exporthistory.FileNameWatcher;
import exporthistory.SaveBarcodesAction;
import exporthistory.SaveCsvReference;
import exporthistory.SaveJsonReference;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Exports every saved code into a named CSV or JSON file in Downloads.
 */
public final class ExportHistoryActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();
    /**
     * Holds the export chain so that onDestroy can dispose of it.
     */
    public final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Maps a view id to the found view. A null lookup is stored, but it reads back as null, so it
     * is looked up again next time.
     */
    public final HashMap<Integer, View> viewCache = new HashMap<>();

    public static final class Companion {
        public void start(Context context) {
            context.startActivity(new Intent(context, ExportHistoryActivity.class));
        }
    }

    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_history);
        ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());
        ((EditText) findCachedViewById(R.id.edit_text_file_name)).addTextChangedListener(new FileNameWatcher(this));
        findCachedViewById(R.id.button_export).setOnClickListener(v -> exportHistory());
    }

    public void exportHistory() {
        String fileName = ((EditText) findCachedViewById(R.id.edit_text_file_name)).getText().toString();
        // Spinner position 1 selects JSON; every other position, including none selected, selects
        // CSV.
        boolean json = ((Spinner) findCachedViewById(R.id.spinner_export_as)).getSelectedItemPosition() == 1;
        SaveBarcodesAction save = new SaveBarcodesAction(json ? new SaveJsonReference(BarcodeSaver.INSTANCE) : new SaveCsvReference(BarcodeSaver.INSTANCE), this, fileName);
        // The progress bar replaces the button before the query starts; showLoading(true) hides
        // the button with INVISIBLE.
        showLoading(true);
        // The database read and the file write both run on the io scheduler. The completion and
        // error handlers run on the main thread.
        disposable.add(BarcodeDatabase.getInstance(this).getBarcodeDao().getAllForExport()
                .flatMapCompletable(barcodes -> (CompletableSource) save.invoke((List) barcodes))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExportDoneAction(this), error -> new ExportErrorHandler(this).invoke(error)));
    }

    public void showLoading(boolean show) {
        // INVISIBLE keeps the button's space in the layout, so nothing shifts while loading.
        findCachedViewById(R.id.progress_bar_loading).setVisibility(show ? View.VISIBLE : View.GONE);
        findCachedViewById(R.id.button_export).setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.clear();
    }
}
