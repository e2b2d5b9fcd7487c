/*
 * Receives a date from a DatePickerDialog, shows it as day/month/year in the given text view and
 * saves it as the chat's value through ChatValues.saveValue.
 */
package chatui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Locale;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;

/**
 * The date picked for a date input: shown and kept as the answer.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final TextView view;
    public final ZDChat chat;
    public final ChatWindowViewModel chatWindow;

    public DateSetListener(TextView view, ZDChat chat, ChatWindowViewModel chatWindow) {
        this.view = view;
        this.chat = chat;
        this.chatWindow = chatWindow;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int day) {
        // The picker's month is zero-based, hence the +1, and Locale.US keeps the digits ASCII.
        // For example, day 7 of month index 0 becomes "07/01/" followed by the four-digit year.
        String date = String.format(Locale.US, "%02d/%02d/%04d", day, month + 1, year);
        view.setText(date);
        ChatValues.saveValue(chat, date, chatWindow);
    }
}
