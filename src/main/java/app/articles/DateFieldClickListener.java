/*
 * Opens a themed date picker for a CalendarFragment field, starting on the owner's selectedDate. A
 * chosen day is written back into selectedMillis and selectedDate, shown as "dd MMM yyyy", and
 * reported through owner.onDateChanged. The picker's minimum and maximum come from
 * fieldConfig.minValue and maxValue when these are set.
 */
package app.articles;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.chat.media.ChatThemeUtils;
import com.zoho.livechat.android.utils.e_2;

public class DateFieldClickListener implements View.OnClickListener {
	public final CalendarFragment owner;

	public DateFieldClickListener(CalendarFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(owner.selectedDate);
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int date = cal.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog dateDialog = new DatePickerDialog(owner.dateLayout.getContext(),
				ChatThemeUtils.getDatePickerTheme(owner.dateLayout.getContext()),
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
						Calendar cal = Calendar.getInstance();
						cal.setTimeInMillis(owner.selectedMillis);
						// Only year, month and day change, and the time of day stays from
						// selectedMillis. For example, 14:30 on 3 May with 10 June picked becomes
						// 14:30 on 10 June.
						cal.set(year, month, dayOfMonth);
						owner.selectedMillis = cal.getTimeInMillis();
						owner.selectedDate = new Date(owner.selectedMillis);

						SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
						owner.dateText.setText(dateFormat.format(owner.selectedDate));
						owner.onDateChanged();
					}
				}, year, month, date);

		// Values starting with "+" or "-" are day offsets from today
		if (owner.fieldConfig.minValue != null) {
			Calendar minDate = Calendar.getInstance();
			long display;
			if (owner.fieldConfig.minValue.startsWith("+") || owner.fieldConfig.minValue.startsWith("-")) {
				// The offset is added to the current moment, so the bound keeps today's time of
				// day.
				minDate.add(Calendar.DATE, e_2.b0(owner.fieldConfig.minValue));
				display = minDate.getTimeInMillis();
			} else {
				// An absolute value is converted to epoch milliseconds by e_2.g0.
				display = e_2.g0(owner.fieldConfig.minValue);
			}
			dateDialog.getDatePicker().setMinDate(display);
		}
		if (owner.fieldConfig.maxValue != null) {
			Calendar maxDate = Calendar.getInstance();
			if (owner.fieldConfig.maxValue.startsWith("+") || owner.fieldConfig.maxValue.startsWith("-")) {
				maxDate.add(Calendar.DATE, e_2.b0(owner.fieldConfig.maxValue));
			} else {
				maxDate.setTimeInMillis(e_2.g0(owner.fieldConfig.maxValue));
			}
			// For a non-inclusive range calendar the last day itself is excluded. For example,
			// "+7" on 1 March gives 8 March, which is moved back to 7 March.
			if (!owner.fieldConfig.inclusive && ("range-calendar").equals(owner.fieldConfig.type)) {
				maxDate.add(Calendar.DATE, -1);
			}
			long display = maxDate.getTimeInMillis();
			dateDialog.getDatePicker().setMaxDate(display);
		}
		dateDialog.show();
	}
}
