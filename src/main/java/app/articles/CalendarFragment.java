package app.articles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import app.system.UiUtils;
import json.JsonConverter;
import listeners.ResultCallback;

/**
 * The date and time picker of a bot's calendar card (arguments: the card's meta as JSON under
 * "data"). It shows the picked date and time; tapping either opens its picker within the card's
 * bounds, and the send button hands the pick to the listener and closes the picker.
 */
public class CalendarFragment extends Fragment {
    public ResultCallback listener;
    public FieldConfig fieldConfig;
    public long selectedMillis;
    public Date selectedDate;
    public LinearLayout dateLayout;
    public TextView dateText;
    public LinearLayout timeLayout;
    public TextView timeText;
    public Button sendButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_fragment_calendar, container, false);
        view.setClickable(true);
        Hashtable meta = null;
        if (getArguments() != null) {
            Object data = JsonConverter.parseJson(getArguments().getString("data"));
            meta = data instanceof Hashtable ? (Hashtable) data : null;
        }
        Object input = meta == null ? null : meta.get("input_card");
        fieldConfig = new FieldConfig(input instanceof Hashtable ? (Hashtable) input : new Hashtable());
        selectedMillis = System.currentTimeMillis();
        selectedDate = new Date(selectedMillis);
        dateLayout = view.findViewById(R.id.siq_calendar_date_layout);
        dateText = view.findViewById(R.id.siq_calendar_date);
        dateText.setTypeface(UiUtils.regularTypeface);
        dateText.setText(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(selectedDate));
        dateLayout.setOnClickListener(new DateFieldClickListener(this));
        timeLayout = view.findViewById(R.id.siq_calendar_time_layout);
        timeText = view.findViewById(R.id.siq_calendar_time);
        timeText.setTypeface(UiUtils.regularTypeface);
        timeText.setText(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(selectedDate));
        timeLayout.setOnClickListener(new TimeFieldClickListener(this));
        // A "date" card asks for the day alone.
        timeLayout.setVisibility("date".equals(fieldConfig.type) ? View.GONE : View.VISIBLE);
        sendButton = view.findViewById(R.id.siq_calendar_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return view;
    }

    public void onDateChanged() {
        sendButton.setEnabled(true);
    }

    public void onTimeChanged() {
        sendButton.setEnabled(true);
    }

    /**
     * Hands the shown date (and time) with its milliseconds to the listener, then closes.
     */
    public void send() {
        String result = timeLayout.getVisibility() == View.VISIBLE ? dateText.getText() + " " + timeText.getText() : dateText.getText().toString();
        Hashtable<String, Object> data = new Hashtable<>();
        data.put("type", fieldConfig.type == null ? "calendar" : fieldConfig.type);
        data.put("value", String.valueOf(selectedMillis));
        if (listener != null) {
            listener.onResult(result, data);
        }
        getParentFragmentManager().popBackStack();
    }

    /**
     * What the card allows: its type ("date", "calendar" or "range-calendar"), the earliest and
     * latest choice (a time in milliseconds, or "+n"/"-n" days from today) and whether the latest
     * is included.
     */
    public static class FieldConfig {
        public String type;
        public String minValue;
        public String maxValue;
        public boolean inclusive;

        public FieldConfig(Hashtable input) {
            type = e_2.w0(input.get("type"));
            minValue = e_2.w0(input.get("min"));
            maxValue = e_2.w0(input.get("max"));
            inclusive = Boolean.parseBoolean(e_2.w0(input.get("inclusive")));
        }
    }
}
