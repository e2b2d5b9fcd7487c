/*
 * Shows the time picker dialog it was built with whenever the attached view is clicked; the same
 * dialog is reused on every click.
 */
package app.chat.ui2;

import android.app.TimePickerDialog;
import android.view.View;

public final class TimePickerShowListener implements View.OnClickListener {
    public final TimePickerDialog dialog;

    public TimePickerShowListener(TimePickerDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.show();
    }
}
