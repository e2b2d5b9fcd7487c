/*
 * Reads the permissions this package declares and lists each one as a text row with its short name
 * and its granted or denied state. A button asks the system for every permission not yet granted.
 * When the system answers, the list is rebuilt so the states are current. The permissions field is
 * shared by the button handler and showPermissions. It keeps its empty default when the package
 * declares none or cannot be looked up.
 */
package com.pelteno.qr.scanner.scanner_feature.tabs.settings.permissions;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelteno.qr.scanner.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ActivityClickHandler;

/**
 * Shows each permission the app asks for with its state, and asks for the missing ones.
 */
public final class AllPermissionsActivity extends AppCompatActivity {
    /**
     * Sent with each request; onRequestPermissionsResult does not check it and refreshes the list
     * for any code.
     */
    public static final int REQUEST_CODE = 102;

    /**
     * Starts empty, so both loops do nothing when no permissions are found.
     */
    public String[] permissions = new String[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_permissions);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new ActivityClickHandler(this));
        try {
            // GET_PERMISSIONS is the flag that makes requestedPermissions filled in.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the package declares no permissions.
            if (info.requestedPermissions != null) {
                permissions = info.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        findViewById(R.id.button_request_permissions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Grant states are read on each click, so a permission granted since the screen
                // opened is left out of the request.
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(AllPermissionsActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                // When everything is already granted, the click sends no request.
                if (!missing.isEmpty()) {
                    ActivityCompat.requestPermissions(AllPermissionsActivity.this, missing.toArray(new String[0]), REQUEST_CODE);
                }
            }
        });
        // Runs after the field is set, so the first list already shows the declared permissions.
        showPermissions();
    }

    /**
     * Clearing the layout first means each call replaces the rows instead of adding a second set.
     */
    public void showPermissions() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout_permissions);
        layout.removeAllViews();
        for (String permission : permissions) {
            TextView textView = new TextView(this);
            boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            // Keeps the part after the last dot: android.permission.CAMERA gives "CAMERA: " plus
            // the state text. For a name with no dot, lastIndexOf gives -1, so substring(0) keeps
            // the whole name.
            textView.setText(permission.substring(permission.lastIndexOf('.') + 1) + ": "
                    + getString(granted ? R.string.activity_all_permissions_granted : R.string.activity_all_permissions_denied));
            layout.addView(textView);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        showPermissions();
    }
}
