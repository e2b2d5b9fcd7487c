/*
 * Shows one radio row for each SearchEngine value, checks the row of the stored engine, and makes
 * the rows act as a single choice. A row that turns checked unchecks every other row and stores
 * its engine. A row that turns unchecked changes nothing. Rows are found through BUTTON_IDS by the
 * engine's ordinal. The navigation button uses a ButtonClickListener bound to this activity.
 */
package com.pelteno.qr.scanner.scanner_feature.tabs.settings.search;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.common.view.SettingsRadioButton;
import com.pelteno.qr.scanner.scanner_model.SearchEngine;

import app.actions.ButtonClickListener;
import app.ads.CameraSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Lets the user pick the search engine used for a code's text, or none.
 */
public final class ChooseSearchEngineActivity extends AppCompatActivity {
    /** Button ids, in the order of SearchEngine's values. */
    public static final int[] BUTTON_IDS = new int[]{R.id.button_none, R.id.button_bing, R.id.button_duck_duck_go,
            R.id.button_google, R.id.button_qwant, R.id.button_yahoo, R.id.button_yandex};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_search_engine);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new ButtonClickListener(this));
        final CameraSettings settings = CameraSettings.getInstance(this);
        SearchEngine current = settings.getSearchEngine();
        for (final SearchEngine searchEngine : SearchEngine.values()) {
            // The ordinal picks the id: NONE has ordinal 0 and maps to R.id.button_none.
            SettingsRadioButton button = (SettingsRadioButton) findViewById(BUTTON_IDS[searchEngine.ordinal()]);
            // The listener is attached on the next line, so this first check cannot reach it.
            button.setChecked(searchEngine == current);
            button.setCheckedChangedListener(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean isChecked) {
                    // Only a true value acts. If unchecking the other rows below reaches their
                    // listeners with false, those listeners store nothing.
                    if (isChecked) {
                        for (int id : BUTTON_IDS) {
                            // Compares ids, so the row that was just checked is skipped and stays
                            // checked.
                            if (id != BUTTON_IDS[searchEngine.ordinal()]) {
                                ((SettingsRadioButton) findViewById(id)).setChecked(false);
                            }
                        }
                        settings.setSearchEngine(searchEngine);
                    }
                    // A Kotlin Function1 returning Unit must give back Unit.INSTANCE from Java.
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
