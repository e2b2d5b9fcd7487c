/*
 * Shows a debug screen with the app version name and the ads_enabled resource flag, plus two
 * buttons that open the ad and analytics debug activities. Before wiring the views it creates the
 * shared ServiceHolder instance if none exists, so it is non-null from here on.
 */
package com.quatetia;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ads.DebugAdActivity;
import com.analytics.DebugAnalayticsActivity;
import com.pelteno.qr.scanner.R;

import java.util.Objects;

import v1.ServiceHolder;

public class DebugActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_debug_activity);

        //makes sure service holder has been instantiated
        {
            // The holder is created only when no instance exists yet, which is why the
            // requireNonNull after it cannot fail.
            if (ServiceHolder.instance == null) {
                ServiceHolder.instance = new ServiceHolder();
            }
            Objects.requireNonNull(ServiceHolder.instance);
        }

        findViewById(R.id.debug_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DebugActivity.this, DebugAdActivity.class));
            }
        });

        findViewById(R.id.debug_analytics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DebugActivity.this, DebugAnalayticsActivity.class));
            }
        });

        // getPackageInfo throws when the package name is not found; any exception is logged and
        // the version label keeps its layout text.
        try {
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            String version = pInfo.versionName;
            ((TextView) findViewById(R.id.app_version)).setText("Version Name = " + version);
        } catch (Exception e) {
            Log.e("DebugActivity", "e = " + e.getMessage());
        }

        // The flag comes from a build resource, not runtime state, and is shown as "True" or
        // "False".
        boolean ads_enabled = getResources().getBoolean(R.bool.ads_enabled);
        ((TextView) findViewById(R.id.ads_enabled)).setText(ads_enabled ? "True" : "False");
    }

    /**
     * Both overrides only call super, so back and destroy behave as in AppCompatActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
