/*
 * Extends the detailed preview, whose onCreate first sets the layout, title and Choose button;
 * this class then loads the file at "path" into the preview image with Glide.
 */
package com.zoho.desk.filechooser;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.pelteno.qr.scanner.R;

/**
 * The file preview with the picture itself.
 */
public class ZDFileChooserImagePreviewActivity extends ZDFileChooserDetailedPreviewActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Glide.with(this).load(getIntent().getStringExtra("path")).into((ImageView) findViewById(R.id.preview_image));
    }
}
