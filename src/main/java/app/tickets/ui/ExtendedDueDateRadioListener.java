/*
 * Fills a date field from a second set of four quick-pick radio buttons, setting four through
 * seven days ahead in the supplied format. After writing the date it clears the group's selection,
 * so the same choice can be picked again.
 */
package app.tickets.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.asap_tickets.activities.AddEditTicketActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class ExtendedDueDateRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final SimpleDateFormat dateFormat;
    public final View rootView;
    public final EditText dateInput;
    public final RadioGroup optionGroup;

    public ExtendedDueDateRadioListener(AddEditTicketActivity host, View rootView, SimpleDateFormat dateFormat, EditText dateInput, RadioGroup optionGroup) {

        this.rootView = rootView;
        this.dateFormat = dateFormat;
        this.dateInput = dateInput;
        this.optionGroup = optionGroup;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        String dateSelectedText;
        Calendar calendar = new GregorianCalendar();
        // Each id maps to a day offset: dateFive 4, dateSix 5, dateSeven 6, dateEight 7.
        if (checkedId == R.id.dateFive) {
            RadioButton dateRadioFive = rootView.findViewById(R.id.dateFive);
            // The guard returns when the button was unchecked rather than checked.
            if (dateRadioFive.isChecked()) {
                // Example: four days after today; Calendar.add carries the result into the next
                // month or year when needed.
                calendar.add(Calendar.DATE, 4);
            } else {
                return;
            }
        } else if (checkedId == R.id.dateSix) {
            RadioButton dateRadioSix = rootView.findViewById(R.id.dateSix);
            if (dateRadioSix.isChecked()) {
                calendar.add(Calendar.DATE, 5);
            } else {
                return;
            }
        } else if (checkedId == R.id.dateSeven) {
            RadioButton dateRadioSeven = rootView.findViewById(R.id.dateSeven);
            if (dateRadioSeven.isChecked()) {
                calendar.add(Calendar.DATE, 6);
            } else {
                return;
            }
        } else if (checkedId == R.id.dateEight) {
            RadioButton dateRadioEight = rootView.findViewById(R.id.dateEight);
            if (dateRadioEight.isChecked()) {
                calendar.add(Calendar.DATE, 7);
            } else {
                return;
            }
        } else {
            // Unknown ids, including the -1 sent after clearCheck, change nothing.
            return;
        }
        // The supplied format decides the text, so both quick-pick listeners write dates in the
        // same form.
        dateSelectedText = dateFormat.format(calendar
                .getTime());
        dateInput.setText(dateSelectedText);
        // Clearing fires this listener again with -1, which returns at the final else without
        // touching the field.
        optionGroup.clearCheck();
    }
}
