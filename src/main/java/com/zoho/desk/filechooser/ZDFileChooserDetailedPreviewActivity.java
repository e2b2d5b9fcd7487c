/*
 * Displays a file's name from its intent extras. When launched as a chooser, it also shows a
 * Choose button that returns the "path" extra with RESULT_OK and closes, which is the extra
 * ZDFileChooserActivity reads back.
 */
package com.zoho.desk.filechooser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelteno.qr.scanner.R;

/**
 * Shows a file ("path", "fileName"). Opened from the media grid ("isChooser"), its Choose button hands the path back.
 */
public class ZDFileChooserDetailedPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zd_file_preview);
        final String path = getIntent().getStringExtra("path");
        setTitle(getIntent().getStringExtra("fileName"));
        ((TextView) findViewById(R.id.preview_name)).setText(getIntent().getStringExtra("fileName"));
        View choose = findViewById(R.id.preview_choose);
        // Outside chooser mode the button is gone, so the screen only shows the file.
        choose.setVisibility(getIntent().getBooleanExtra("isChooser", false) ? View.VISIBLE : View.GONE);
        choose.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("path", path));
            finish();
        });
    }
}
