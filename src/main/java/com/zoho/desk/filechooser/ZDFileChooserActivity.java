package com.zoho.desk.filechooser;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks an image, video or audio file for the chat (the intent's type, "MIME_TYPES" to narrow it)
 * and returns its local copy as "uri", with the "payLoad" it was given.
 */
public class ZDFileChooserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.setType(getIntent().getType() == null ? "*/*" : getIntent().getType());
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
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                File file = ZDFileChooserUtil.getInputStream(this, data.getData(), ZDFileChooserUtil.getDataColumn(this, data.getData()));
                Intent result = new Intent();
                result.putExtra("uri", file.getAbsolutePath());
                result.putExtra("payLoad", (android.os.Parcelable) getIntent().getParcelableExtra("payLoad"));
                setResult(RESULT_OK, result);
            } catch (Exception e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
