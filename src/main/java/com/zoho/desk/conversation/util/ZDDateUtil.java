package com.zoho.desk.conversation.util;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the chat. A message's createdTime is its time in milliseconds since the epoch, as text.
 */
public class ZDDateUtil {

    public static long toMillis(String createdTime) {
        try {
            return Long.parseLong(createdTime);
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    public static Date convertStringToDate(String createdTime) {
        return new Date(toMillis(createdTime));
    }

    public static String convertMillisToString(String createdTime, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(convertStringToDate(createdTime));
    }

    /** A date line goes above a message written on another day than the one before it. */
    public static boolean canShowDate(String previousTime, String time) {
        Calendar previous = Calendar.getInstance();
        previous.setTimeInMillis(toMillis(previousTime));
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(toMillis(time));
        return previous.get(Calendar.YEAR) != current.get(Calendar.YEAR)
                || previous.get(Calendar.DAY_OF_YEAR) != current.get(Calendar.DAY_OF_YEAR);
    }

    public static String relativeTime(Date date, Context context) {
        if (DateUtils.isToday(date.getTime())) {
            return "Today";
        }
        if (DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS)) {
            return "Yesterday";
        }
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
    }

    /** A message written here now, but never before the one it follows. */
    public static String getCurrentDateForDummyMessage(String previousTime) {
        return String.valueOf(Math.max(System.currentTimeMillis(), toMillis(previousTime) + 1));
    }

    /** The typing row sorts right after the message it answers. */
    public static String getCurrentDateAsStringForTyping(String previousTime) {
        return String.valueOf(toMillis(previousTime) + 1);
    }

    /** "HH:mm" as the user's clock shows it ("hh:mm a"). */
    public static String convertTimeString(String time) {
        try {
            return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new SimpleDateFormat("HH:mm", Locale.US).parse(time));
        } catch (Exception e) {
            return time;
        }
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date());
    }

    public static DatePickerDialog getDatePickerDialog(Context context, Calendar calendar, DatePickerDialog.OnDateSetListener listener) {
        return new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static TimePickerDialog getTimePickerDialog(Context context, Calendar calendar, TimePickerDialog.OnTimeSetListener listener) {
        return new TimePickerDialog(context, listener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
    }
}
