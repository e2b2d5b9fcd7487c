package com.pelteno.qr.scanner.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelteno.qr.scanner.R;

import settings.ClearHistoryFragment;

/**
 * The settings screen opened from the home tile; it shows the same fragment as the settings tab.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.setting_container, new ClearHistoryFragment())
                    .commit();
        }
    }
}
