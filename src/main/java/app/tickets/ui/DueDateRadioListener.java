/*
 * Fills a date field from four quick-pick radio buttons, setting today through three days ahead in
 * the supplied format. After writing the date it clears the group's selection, so the same choice
 * can be picked again.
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

public final class DueDateRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final SimpleDateFormat dateFormat;
    public final View rootView;
    public final EditText dateInput;
    public final RadioGroup optionGroup;

    public DueDateRadioListener(AddEditTicketActivity host, View rootView, SimpleDateFormat dateFormat, EditText dateInput, RadioGroup optionGroup) {

        this.rootView = rootView;
        this.dateFormat = dateFormat;
        this.dateInput = dateInput;
        this.optionGroup = optionGroup;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        String dateSelectedText;
        Calendar calendar = new GregorianCalendar();
        // Each id maps to a day offset: dateOne 0, dateTwo 1, dateThree 2, dateFour 3.
        if (checkedId == R.id.dateOne) {
            RadioButton dateRadioOne = rootView.findViewById(R.id.dateOne);
            // The guard returns when the button was unchecked rather than checked.
            if (dateRadioOne.isChecked()) {
                // Adding 0 days keeps today's date.
                calendar.add(Calendar.DATE, 0);
            } else {
                return;
            }
        } else if (checkedId == R.id.dateTwo) {
            RadioButton dateRadioTwo = rootView.findViewById(R.id.dateTwo);
            if (dateRadioTwo.isChecked()) {
                calendar.add(Calendar.DATE, 1);
            } else {
                return;
            }
        } else if (checkedId == R.id.dateThree) {
            RadioButton dateRadioThree = rootView.findViewById(R.id.dateThree);
            if (dateRadioThree.isChecked()) {
                calendar.add(Calendar.DATE, 2);
            } else {
                return;
            }
        } else if (checkedId == R.id.dateFour) {
            RadioButton dateRadioFour = rootView.findViewById(R.id.dateFour);
            if (dateRadioFour.isChecked()) {
                calendar.add(Calendar.DATE, 3);
            } else {
                return;
            }
        } else {
            // Unknown ids, including the -1 sent after clearCheck, change nothing.
            return;
        }
        // Calendar.add carries over month ends, so two days after a month's last day is the 2nd of
        // the next month.
        dateSelectedText = dateFormat.format(calendar
                .getTime());
        dateInput.setText(dateSelectedText);
        // Clearing fires this listener again with -1, which returns at the final else without
        // touching the field.
        optionGroup.clearCheck();

    }
}
