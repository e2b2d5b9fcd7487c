/*
 * Receives a date from a DatePickerDialog, stores it in the date reference and shows it. It then
 * saves the chat's value, built by DateTimeValue.of from the current date, time and time zone
 * references. Holding these as AtomicReference objects lets a date pick and a time pick made
 * through separate listeners combine, as long as both listeners are given the same references.
 */
package chatui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;

/**
 * The date picked for a date-time input: shown, and kept with the time and zone as the answer.
 */
public final class DateTimeDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final TextView view;
    public final AtomicReference<String> date;
    public final AtomicReference<String> time;
    public final AtomicReference<String> timeZone;
    public final ZDChat chat;
    public final ChatWindowViewModel chatWindow;

    public DateTimeDateSetListener(TextView view, AtomicReference<String> date, AtomicReference<String> time, AtomicReference<String> timeZone,
                                   ZDChat chat, ChatWindowViewModel chatWindow) {
        this.view = view;
        this.date = date;
        this.time = time;
        this.timeZone = timeZone;
        this.chat = chat;
        this.chatWindow = chatWindow;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int day) {
        // Uses the same day/month/year layout as the date-only input, with the zero-based month
        // shifted by one.
        date.set(String.format(Locale.US, "%02d/%02d/%04d", day, month + 1, year));
        view.setText(date.get());
        // The references themselves are passed, so the saved value uses whatever time and zone
        // they hold at this moment.
        ChatValues.saveValue(chat, DateTimeValue.of(date, time, timeZone), chatWindow);
    }
}
