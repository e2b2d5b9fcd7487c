package chatui;

import android.app.Dialog;
import android.view.View;

/**
 * A tap on the field opens its picker.
 */
public final class DateTimeDateShowListener implements View.OnClickListener {
    public final Dialog dialog;

    public DateTimeDateShowListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.show();
    }
}
