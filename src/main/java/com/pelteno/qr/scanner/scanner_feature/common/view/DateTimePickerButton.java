/*
 * Shows a date and time as the button's text and lets a tap change it through two system dialogs,
 * first a date picker and then a time picker. The picked value is kept in dateTime as epoch
 * milliseconds, and every change goes through setDateTime so that the text stays in step.
 */
package com.pelteno.qr.scanner.scanner_feature.common.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A button that shows a date and time; a tap picks the date, then the time.
 */
public final class DateTimePickerButton extends AppCompatButton {
    /**
     * Day.month.year, then 24-hour hours:minutes, in the device's default locale, so seconds are
     * never shown.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
    /**
     * Epoch milliseconds; starts at the moment the button is created.
     */
    public long dateTime = System.currentTimeMillis();

    public DateTimePickerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        showDateTime();
        setOnClickListener(v -> pickDate());
    }

    public void pickDate() {
        // The calendar is seeded from the current value, so both dialogs open on it.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        new DatePickerDialog(getContext(), (view, year, month, day) -> {
            // Only the date fields change here. Month is zero-based, as DatePickerDialog hands it
            // over, and the hour and minute stay until the time dialog sets them.
            calendar.set(year, month, day);
            // The time dialog opens only after a date is picked. Cancelling either dialog leaves
            // dateTime as it was.
            new TimePickerDialog(getContext(), (timeView, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                // Seconds and milliseconds are never reset, so they carry over from the old value.
                setDateTime(calendar.getTimeInMillis());
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
        showDateTime();
    }

    public void showDateTime() {
        setText(dateFormat.format(dateTime));
    }
}
