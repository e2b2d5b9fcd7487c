/*
 * Chooses a file in one of two ways, decided in onCreate. When the intent has a specific type, the
 * media store is queried for matching files, newest first, and shown in a three-column grid whose
 * preview answers with request code 100. Otherwise the system ACTION_GET_CONTENT picker is
 * launched with request code 1. onActivityResult handles both paths, returning the chosen path
 * under "uri" together with the caller's "payLoad" parcelable, and then finishes.
 */
package com.zoho.desk.filechooser;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaViewModel;
import app.media.MediaViewModelFactory;

import com.pelteno.qr.scanner.R;

import java.io.File;
import java.util.ArrayList;

import mediapicker.MediaAdapter;

/**
 * Picks an image, video or audio file for the chat (the intent's type, "MIME_TYPES" to narrow it) from the device's
 * media grid, or through the system picker where there is no media store, and returns its local path as "uri", with
 * the "payLoad" it was given.
 */
public class ZDFileChooserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        String type = getIntent().getType();
        Cursor media = type == null || type.equals("*/*") ? null : getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.DISPLAY_NAME},
                MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ?", new String[]{type.replace('*', '%')},
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
        if (media != null) {
            // The device's media of the asked type in a grid; a tapped item opens its preview, whose choice comes back as 100.
            setContentView(R.layout.zd_media_chooser);
            RecyclerView list = findViewById(R.id.media_list);
            list.setLayoutManager(new GridLayoutManager(this, 3));
            // The view model is scoped to this activity and fed the cursor; each change of its
            // items LiveData replaces the adapter's whole list.
            MediaViewModel viewModel = new ViewModelProvider(this, new MediaViewModelFactory()).get(MediaViewModel.class);
            MediaAdapter adapter = new MediaAdapter(viewModel);
            list.setAdapter(adapter);
            viewModel.items.observe(this, items -> {
                adapter.items = items;
                adapter.notifyDataSetChanged();
            });
            viewModel.loadMedia(media);
        } else if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.setType(getIntent().getType() == null ? "*/*" : getIntent().getType());
            // MIME_TYPES narrows the picker beyond the single intent type; a missing or empty list
            // adds nothing.
            ArrayList<String> types = getIntent().getStringArrayListExtra("MIME_TYPES");
            if (types != null && !types.isEmpty()) {
                pick.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
            }
            startActivityForResult(pick, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request 100 returns without a result, the activity does not finish, so the grid
        // stays open for another pick.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK && data != null) {
                Intent result = new Intent();
                result.putExtra("uri", data.getStringExtra("path"));
                result.putExtra("payLoad", (android.os.Parcelable) getIntent().getParcelableExtra("payLoad"));
                setResult(RESULT_OK, result);
                finish();
            }
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // The picked content is copied into the cache under its display name, so the
                // returned path is a local file; any failure while copying reports
                // RESULT_CANCELED.
                File file = ZDFileChooserUtil.getInputStream(this, data.getData(), ZDFileChooserUtil.getDataColumn(this, data.getData()));
                Intent result = new Intent();
                result.putExtra("uri", file.getAbsolutePath());
                result.putExtra("payLoad", (android.os.Parcelable) getIntent().getParcelableExtra("payLoad"));
                setResult(RESULT_OK, result);
            } catch (Exception e) {
                setResult(RESULT_CANCELED);
            }
        }
        // Every picker outcome finishes the activity, including a cancel, which leaves the default
        // canceled result.
        finish();
    }
}
