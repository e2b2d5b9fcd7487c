/*
 * Shows a back-camera row and a front-camera row, and checks one of them from the stored
 * front-camera flag. Each row hands its change events to a listener object built with this
 * activity. Views are found once and then served from viewCache. The toolbar's navigation button
 * closes the screen.
 */
package com.pelteno.qr.scanner.scanner_feature.tabs.settings.camera;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.common.view.SettingsRadioButton;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ads.CameraSettings;
import app.camera.settings.BackCameraListener;
import app.camera.settings.FrontCameraListener;

/**
 * Lets the user pick the back or the front camera for scanning.
 */
public final class ChooseCameraActivity extends AppCompatActivity {
    /**
     * Maps a view id to its view and is filled lazily, in the order the ids are first asked for.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the cached view, or finds the view in the current content view and caches it. An id
     * that is not found gives null and is not cached, so later calls search again. Call this only
     * after setContentView.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_camera);
        ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        boolean isFrontCameraEnabled = CameraSettings.getInstance(this).isFrontCameraEnabled();
        SettingsRadioButton backButton = (SettingsRadioButton) findCachedViewById(R.id.button_back_camera);
        SettingsRadioButton frontButton = (SettingsRadioButton) findCachedViewById(R.id.button_front_camera);
        // One row starts checked: with the flag false, back is checked and front is not.
        backButton.setChecked(!isFrontCameraEnabled);
        frontButton.setChecked(isFrontCameraEnabled);
        // The listeners are attached only after the start state is set, so the two setChecked
        // calls above cannot reach them.
        backButton.setCheckedChangedListener(new BackCameraListener(this));
        frontButton.setCheckedChangedListener(new FrontCameraListener(this));
    }
}
