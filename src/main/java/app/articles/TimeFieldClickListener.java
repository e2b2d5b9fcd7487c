/*
 * Opens an hour-and-minute picker for a CalendarFragment field, starting from the owner's
 * selectedMillis. A chosen time replaces the hour and minute of selectedDate and updates both
 * selectedMillis and selectedDate. It is then shown as "hh:mm a" and reported through
 * owner.onTimeChanged. Only absolute min and max values set the picker's limits; offset values
 * starting with "+" or "-" are ignored here.
 */
package app.articles;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.chat.media.ChatThemeUtils;
import views.HourMinutePickerDialog;
import com.zoho.livechat.android.utils.e_2;

public class TimeFieldClickListener implements View.OnClickListener {
	public final CalendarFragment owner;

	public TimeFieldClickListener(CalendarFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(owner.selectedMillis);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int mins = cal.get(Calendar.MINUTE);

		HourMinutePickerDialog mTimePicker = new HourMinutePickerDialog(owner.getContext(), ChatThemeUtils.getDatePickerTheme(owner.timeLayout.getContext()),
				new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
						SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
						Calendar cal = Calendar.getInstance();
						cal.setTime(owner.selectedDate);
						// Only minute and hour are set, so the day, seconds and milliseconds stay
						// those of selectedDate.
						cal.set(Calendar.MINUTE, minuteOfHour);
						cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
						owner.selectedMillis = cal.getTimeInMillis();
						owner.selectedDate = new Date(owner.selectedMillis);

						owner.timeText.setText(timeFormat.format(owner.selectedMillis));
						owner.onTimeChanged();
					}
				}, hour, mins, false);
		if (owner.fieldConfig.minValue != null && !owner.fieldConfig.minValue.startsWith("+") && !owner.fieldConfig.minValue.startsWith("-")) {
			Calendar minTime = Calendar.getInstance();
			// Only the hour and minute of the converted value become the lower limit; its date
			// part has no effect.
			minTime.setTimeInMillis(e_2.g0(owner.fieldConfig.minValue));
			int minHours = minTime.get(Calendar.HOUR_OF_DAY);
			int minMins = minTime.get(Calendar.MINUTE);
			mTimePicker.minHour = minHours;
			mTimePicker.minMinute = minMins;
		}
		if (owner.fieldConfig.maxValue != null && !owner.fieldConfig.maxValue.startsWith("+") && !owner.fieldConfig.maxValue.startsWith("-")) {
			Calendar pickerDate = Calendar.getInstance();
			long maxDate = e_2.g0(owner.fieldConfig.maxValue);
			if ("range-calendar".equals(owner.fieldConfig.type)) {
				// For range calendars the upper limit is moved back one minute. For example, a
				// maximum at 18:00 lets the picker reach 17:59 at most.
				pickerDate.setTimeInMillis(maxDate - (60 * 1000));
			} else {
				pickerDate.setTimeInMillis(maxDate);
			}
			int maxHours = pickerDate.get(Calendar.HOUR_OF_DAY);
			int maxMins = pickerDate.get(Calendar.MINUTE);
			mTimePicker.maxHour = maxHours;
			mTimePicker.maxMinute = maxMins;
		}
		mTimePicker.show();
	}
}
