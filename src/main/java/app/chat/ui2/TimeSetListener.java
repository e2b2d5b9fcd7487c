/*
 * Turns a time chosen in a picker dialog into a chat answer: it shows the time on the given text
 * view and inserts a clone of the chat carrying that time as its value through
 * ChatWindowViewModel.insertChats.
 */
package app.chat.ui2;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.util.ZDDateUtil;

import java.util.ArrayList;
import java.util.Locale;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final TextView view;
    public final ZDChat chat;
    public final ChatWindowViewModel chatWindow;

    public TimeSetListener(TextView textView, ZDChat chat, ChatWindowViewModel chatWindow){
        this.view = textView;
        this.chat = chat;
        this.chatWindow = chatWindow;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // Zero-pads both fields with US digits, so hour 9 and minute 5 become "09:05" before
        // ZDDateUtil converts the string.
        String str = String.format("%1$s:%2$s", String.format(Locale.US,
                "%02d", hour), String.format(Locale.US, "%02d", minute));
        str = ZDDateUtil.convertTimeString(str);
        view.setText(str);
        try {
            // If cloning fails the text view still shows the time, but no chat is inserted.
            ZDChat clonedChat = chat.clone();
            clonedChat.setValue(str);
            ArrayList<ZDChat> list = new ArrayList<>();
            list.add(clonedChat);
            chatWindow.insertChats(list);
        } catch (CloneNotSupportedException cloneNotSupportedException2){
        }
    }
}
