package views;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * A time picker that keeps its choice between a least and a greatest hour and minute: a time
 * turned past a bound is set back to that bound.
 */
public class HourMinutePickerDialog extends TimePickerDialog {
    public int minHour = -1;
    public int minMinute = -1;
    public int maxHour = 25;
    public int maxMinute = 25;

    public HourMinutePickerDialog(Context context, int themeResId, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView) {
        super(context, themeResId, listener, hourOfDay, minute, is24HourView);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        int hour = hourOfDay;
        int mins = minute;
        if (hour < minHour || (hour == minHour && mins < minMinute)) {
            hour = minHour;
            mins = minMinute;
        } else if (hour > maxHour || (hour == maxHour && mins > maxMinute)) {
            hour = maxHour;
            mins = maxMinute;
        }
        if (hour != hourOfDay || mins != minute) {
            updateTime(hour, mins);
        }
        super.onTimeChanged(view, hour, mins);
    }
}
