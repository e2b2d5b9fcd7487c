/*
 * Keeps the export button enabled only while the file name field holds text. After every edit it
 * looks up both views through the activity's cached view lookup and sets the button's enabled
 * state from JsonUtils.isEditTextNotEmpty. The other two TextWatcher callbacks do nothing, since
 * only the final text matters.
 */
package exporthistory;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.tabs.history.export.ExportHistoryActivity;

import app.ads.JsonUtils;

/**
 * 实现了 android.text.TextWatcher 接口，使用EditText & Button
 */
public final class FileNameWatcher implements TextWatcher {
    public final ExportHistoryActivity activity;

    public FileNameWatcher(ExportHistoryActivity ctx) {
        activity = ctx;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Button exportButton = (Button) activity.findCachedViewById(R.id.button_export);
        EditText fileNameText = (EditText) activity.findCachedViewById(R.id.edit_text_file_name);
        zc.a_2.g(fileNameText, "edit_text_file_name");
        // This runs after each change, deletions included, so clearing the field disables the
        // button again.
        exportButton.setEnabled(JsonUtils.isEditTextNotEmpty(fileNameText));
    }
}
