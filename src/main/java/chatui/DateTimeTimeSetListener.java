/*
 * Receives a time from a TimePickerDialog, stores its converted text in the time reference and
 * shows it. It then saves the combined value from DateTimeValue.of together with the date and zone
 * references. The constructor takes time before date, the reverse of DateTimeDateSetListener.
 */
package chatui;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zoho.desk.conversation.util.ZDDateUtil;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;

/**
 * The time picked for a date-time input: shown, and kept with the date and zone as the answer.
 */
public final class DateTimeTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final TextView view;
    public final AtomicReference<String> time;
    public final AtomicReference<String> date;
    public final AtomicReference<String> timeZone;
    public final ZDChat chat;
    public final ChatWindowViewModel chatWindow;

    public DateTimeTimeSetListener(TextView view, AtomicReference<String> time, AtomicReference<String> date, AtomicReference<String> timeZone,
                                   ZDChat chat, ChatWindowViewModel chatWindow) {
        this.view = view;
        this.time = time;
        this.date = date;
        this.timeZone = timeZone;
        this.chat = chat;
        this.chatWindow = chatWindow;
    }

    @Override
    public void onTimeSet(TimePicker picker, int hour, int minute) {
        // The picker gives the hour as 0 to 23, and both fields are padded to two digits, so 9 and
        // 5 give "09:05". The result of ZDDateUtil.convertTimeString is what is shown and saved.
        time.set(ZDDateUtil.convertTimeString(String.format(Locale.US, "%02d:%02d", hour, minute)));
        view.setText(time.get());
        // Saved on every time pick, even before a date is chosen, using whatever the shared date
        // reference holds.
        ChatValues.saveValue(chat, DateTimeValue.of(date, time, timeZone), chatWindow);
    }
}
