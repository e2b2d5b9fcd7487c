/*
 * Handles a date picked in the required-information DatePickerDialog. It formats the date as
 * yyyy-MM-dd into the given EditText. It also stores year, month and day in the activity's h
 * holder, which ClickActionListener reads as the starting date for the next picker. The activity's
 * shared Calendar i is reused for the formatting, and each read of it is checked for null before
 * use.
 */
package activity.coroutines;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import webview.presenter.actions.Intrinsics;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    public DatePickedListener(HyprMXRequiredInformationActivity activity,
            EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    public final HyprMXRequiredInformationActivity activity;
    public final EditText editText;

    @Override
    public final void onDateSet(DatePicker datePicker,
            int selectedYear,
            int selectedMonth,
            int selectedDay) {
        int year = selectedYear;
        int month = selectedMonth;
        int day = selectedDay;
        HyprMXRequiredInformationActivity activity = this.activity;
        EditText editText = this.editText;
        int q = HyprMXRequiredInformationActivity.q;
        Intrinsics.h(activity, "this$0");
        Intrinsics.h(editText, "$editText");
        // Locale.US keeps ASCII digits and the fixed pattern whatever the device locale is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = activity.i;
        if (calendar == null) {
            Intrinsics.q("calendar");
            throw null;
        }
        // clear resets every field, so leftover time-of-day values from earlier use do not carry
        // into the formatted result.
        calendar.clear();
        Calendar calendar2 = activity.i;
        if (calendar2 == null) {
            Intrinsics.q("calendar");
            throw null;
        }
        // DatePicker months are zero-based like Calendar's, so selectedMonth 2 and selectedDay 5
        // are set as they are and format as "-03-05".
        calendar2.set(year, month, day);
        Calendar calendar3 = activity.i;
        if (calendar3 == null) {
            Intrinsics.q("calendar");
            throw null;
        }
        editText.setText(simpleDateFormat.format(calendar3.getTime()));
        HyprMXRequiredInformationActivity.a_2 datePickerDate = activity.h;
        if (datePickerDate == null) {
            Intrinsics.q("datePickerDate");
            throw null;
        }
        // Written after the text is set; the next picker opens on this date.
        datePickerDate.a = year;
        datePickerDate.b = month;
        datePickerDate.c = day;
    }
}
