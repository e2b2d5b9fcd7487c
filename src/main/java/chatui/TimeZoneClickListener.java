/*
 * Lets the user choose a time zone for a date-time input. A tap shows a dialog titled with the
 * TIME_ZONE label and lists ZDResourceUtil.timeZoneList. The date, time and zone are
 * AtomicReference cells. The zone chosen here is combined with whatever the date and time cells
 * hold at that moment, and the result is saved as the chat's answer.
 */
package chatui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zoho.desk.conversation.util.ZDResourceUtil;

import java.util.concurrent.atomic.AtomicReference;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;

/**
 * Offers the bot's time zones in a list; the one chosen is shown and kept with the date and time
 * as the answer.
 */
public final class TimeZoneClickListener implements View.OnClickListener {
    public final View itemView;
    public final LayoutInflater inflater;
    public final View timeZoneView;
    public final TextView view;
    public final AtomicReference<String> timeZone;
    public final AtomicReference<String> time;
    public final AtomicReference<String> date;
    public final ZDChat chat;
    public final ChatWindowViewModel chatWindow;

    public TimeZoneClickListener(View itemView, LayoutInflater inflater, View timeZoneView, TextView view, AtomicReference<String> timeZone,
                                 AtomicReference<String> time, AtomicReference<String> date, ZDChat chat, ChatWindowViewModel chatWindow) {
        this.itemView = itemView;
        this.inflater = inflater;
        this.timeZoneView = timeZoneView;
        this.view = view;
        this.timeZone = timeZone;
        this.time = time;
        this.date = date;
        this.chat = chat;
        this.chatWindow = chatWindow;
    }

    @Override
    public void onClick(View v) {
        // The list is copied on each tap. The dialog shows that copy, and the index it returns is
        // read from the same copy.
        final String[] zones = ZDResourceUtil.timeZoneList.toArray(new String[0]);
        new AlertDialog.Builder(itemView.getContext())
                .setTitle(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.TIME_ZONE))
                .setItems(zones, (dialog, which) -> {
                    timeZone.set(zones[which]);
                    view.setText(zones[which]);
                    // The whole answer is rebuilt from all three cells and saved on every choice,
                    // not just the zone.
                    ChatValues.saveValue(chat, DateTimeValue.of(date, time, timeZone), chatWindow);
                })
                .show();
    }
}
