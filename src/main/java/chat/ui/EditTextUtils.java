/*
 * Places an EditText's caret after the last character of its text.
 */
package chat.ui;

import android.widget.EditText;

public final class EditTextUtils {

    public static void moveCursorToEnd(EditText editText) {
        int len = editText.getText().toString().length();
        editText.setSelection(len);
    }
}
