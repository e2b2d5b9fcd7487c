/*
 * Shows system, light and dark theme rows and checks the row for the stored theme number: 1 is
 * light, 2 is dark, and any other value is system. Each row gets a theme action bound to this
 * activity as its change listener. selectButton keeps exactly one of the three rows checked. It
 * takes the activity as an argument, so it needs no instance to be called. Views are served from
 * viewCache through findCachedViewById.
 */
package com.pelteno.qr.scanner.scanner_feature.tabs.settings.theme;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.common.view.SettingsRadioButton;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ads.CameraSettings;
import app.settings.theme.DarkThemeAction;
import app.settings.theme.LightThemeAction;
import app.settings.theme.SystemThemeAction;

/**
 * Lets the user pick the system, light or dark theme; the pick is stored and applied at once.
 */
public final class ChooseThemeActivity extends AppCompatActivity {
    /**
     * These are the rows that selectButton treats as one group.
     */
    public static final int[] BUTTON_IDS = new int[]{R.id.button_system_theme, R.id.button_light_theme, R.id.button_dark_theme};

    /**
     * Maps a view id to its view and is filled lazily, in the order the ids are first asked for.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the cached view, or finds and caches it. An id that is not found gives null and is
     * not cached, so later calls search again. Call this only after setContentView.
     */
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Checks the given button and unchecks the others.
     */
    public static void selectButton(ChooseThemeActivity activity, SettingsRadioButton button) {
        // Compares by identity. With the light row passed in, light is checked and system and dark
        // are unchecked.
        for (int id : BUTTON_IDS) {
            SettingsRadioButton other = (SettingsRadioButton) activity.findCachedViewById(id);
            other.setChecked(other == button);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_theme);
        ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        int theme = CameraSettings.getInstance(this).getTheme();
        // For example, a theme of 2 gives the dark row, and 0 or -1 falls through to the system
        // row.
        int checkedId = theme == 1 ? R.id.button_light_theme : theme == 2 ? R.id.button_dark_theme : R.id.button_system_theme;
        // Runs before any row has a listener, so marking the start state triggers no theme action.
        selectButton(this, (SettingsRadioButton) findCachedViewById(checkedId));
        ((SettingsRadioButton) findCachedViewById(R.id.button_system_theme)).setCheckedChangedListener(new SystemThemeAction(this));
        ((SettingsRadioButton) findCachedViewById(R.id.button_light_theme)).setCheckedChangedListener(new LightThemeAction(this));
        ((SettingsRadioButton) findCachedViewById(R.id.button_dark_theme)).setCheckedChangedListener(new DarkThemeAction(this));
    }
}
