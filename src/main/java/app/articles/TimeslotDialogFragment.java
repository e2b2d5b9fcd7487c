/*
 * Shows a full-screen picker for a date and time slot from a chat widget's config and hands the
 * choice back through sendCallback. onCreateView inflates the layout, installs the toolbar as the
 * action bar and looks up the views. onActivityCreated then parses the "data" argument, fills the
 * slot list and sets up the optional timezone row, so it relies on those views being set first.
 * The done menu item builds a type/value table and a readable summary, passes both to sendCallback
 * and goes back.
 */
package app.articles;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.CustomTypefaceSpan;
import com.zoho.livechat.android.utils.e_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import app.adapters.TimeSlotAdapter;
import app.chat.media.ChatThemeUtils;
import app.chat.media.TimeZoneUtils;
import app.system.UiUtils;
import app.util.LabelFormatter;
import models.MessageAttachment;
import models.TimeslotEntry;
import json.JsonConverter;
import listeners.ResultCallback;
import callbacks.TimezoneSelectedListener;

public class TimeslotDialogFragment extends DialogFragment {

    public Toolbar toolbar;
    public TimeSlotAdapter timeslotAdapter;
    public RecyclerView timeslotList;
    /**
     * Must be set before done is pressed; it receives the summary text and the result table.
     */
    public ResultCallback sendCallback;
    public MessageAttachment.Input timeslotConfig;

    /**
     * For the "timeslots" type selectedDate is today; otherwise both are filled from the adapter's
     * selectedKey when done is pressed.
     */
    public String selectedDate, selectedSlot;

    public RelativeLayout timezoneParent;
    public TextView timezoneTitle, timezoneText;

    /**
     * Zone map read by the keys "gmt", "name" and "tz_name"; it is replaced when the user picks
     * another zone in TimezonePickerFragment.
     */
    public Map<String, Object> timezoneInfo;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            String json = bundle.getString("data");
            // The "data" argument holds the widget JSON; it is parsed to a Hashtable and wrapped
            // in a MessageAttachment, whose input part drives the rest of the setup.
            Hashtable data = (Hashtable) JsonConverter.parseJson(json);
            MessageAttachment messageAttachment = new MessageAttachment(data);
            timeslotConfig = messageAttachment.input;
            // A null title falls back to the default timeslot button label.
            if (timeslotConfig.title == null) {
                toolbar.setTitle(R.string.livechat_widgets_timeslot_button);
            } else {
                toolbar.setTitle(timeslotConfig.title);
            }
            ((TextView) toolbar.getChildAt(0)).setTypeface(UiUtils.regularTypeface);
            ArrayList<TimeslotEntry> dataSource = new ArrayList<>();
            // "timeslots" has one flat slot list, shown as a single entry under today's date in
            // dd/MM/yyyy form. Any other type builds one entry per slotMap key with that key's
            // slot list, in the map's key order.
            if (timeslotConfig.type.equalsIgnoreCase("timeslots")) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                selectedDate = sdf.format(new Date());
                dataSource.add(new TimeslotEntry(selectedDate, timeslotConfig.slots));
            } else {
                for (Object key : timeslotConfig.slotMap.keySet()) {
                    dataSource.add(new TimeslotEntry(String.valueOf(key), (ArrayList) timeslotConfig.slotMap.get(key)));
                }
            }
            timeslotAdapter = new TimeSlotAdapter(dataSource);
            timeslotList.setLayoutManager(new LinearLayoutManager(getContext()));
            timeslotList.setAdapter(timeslotAdapter);
            // When showTimezone is off, the row is hidden and timezoneInfo stays null; done reads
            // timezoneInfo only when showTimezone is set.
            if(timeslotConfig.showTimezone) {
                timezoneParent.setVisibility(View.VISIBLE);
                timezoneTitle.setText(R.string.livechat_widgets_calendar_timezone);
                timezoneInfo = TimeZoneUtils.getCurrentZoneInfo();
                // The label joins the gmt and name values with one space, and the picker's
                // listener below rebuilds it the same way.
                String tz = e_2.w0(timezoneInfo.get("gmt"))+" "+e_2.w0(timezoneInfo.get("name"));
                timezoneText.setText(tz);
                timezoneParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragmentManager manager = getActivity().getSupportFragmentManager();
                        TimezonePickerFragment timezonePickerFragment = new TimezonePickerFragment();
                        timezonePickerFragment.listener = new TimezoneSelectedListener() {
                            @Override
                            public void onTimezoneSelected(Map<String, Object> data) {
                                timezoneInfo = data;
                                String tz = e_2.w0(data.get("gmt"))+" "+e_2.w0(data.get("name"));
                                timezoneText.setText(tz);
                            }
                        };
                        // The picker is added over the activity's content view and pushed on the
                        // back stack, so the back press in TimezoneItemClickListener removes it.
                        // commitAllowingStateLoss lets the commit go through even after the state
                        // has been saved.
                        manager.beginTransaction().add(android.R.id.content, timezonePickerFragment).addToBackStack(null).commitAllowingStateLoss();
                    }
                });
            } else {
                timezoneParent.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window title is removed because the layout brings its own toolbar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared so that only the calendar menu shows. Its first item is given the
        // done label in the regular typeface.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.siq_menu_calendar, menu);
        Typeface tf = UiUtils.regularTypeface;
        CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(tf);
        if (getContext() != null) {
            SpannableString spannableString = new SpannableString(getContext().getString(R.string.livechat_widgets_done));
            spannableString.setSpan(customTypefaceSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            menu.getItem(0).setTitle(spannableString);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_dialog_fragment_timeslot, container, false);
        toolbar = view.findViewById(R.id.siq_dialog_toolbar);
        toolbar.setElevation(UiUtils.dp(7.0F));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // A theme named light gets the light close icon; any other theme gets the dark one.
            if ("LIGHT".equalsIgnoreCase(ChatThemeUtils.getThemeName(toolbar.getContext()))) {
                actionBar.setHomeAsUpIndicator(R.drawable.salesiq_vector_cancel_light);
            } else {
                actionBar.setHomeAsUpIndicator(R.drawable.salesiq_vector_cancel_dark);
            }
        }
        timezoneParent = view.findViewById(R.id.siq_timeslot_tz_parent);
        timezoneTitle = view.findViewById(R.id.siq_tz_title);
        timezoneTitle.setTypeface(UiUtils.mediumTypeface);
        timezoneText = view.findViewById(R.id.siq_tz);
        timezoneText.setTypeface(UiUtils.regularTypeface);
        timeslotList = view.findViewById(R.id.siq_timeslot_list);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not used for this
        // fragment.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.siq_calendar_done) {
            // Done does nothing unless a date and a slot are both known or the adapter has a
            // non-empty selectedKey. For "timeslots" with no slot picked, selectedSlot is null, so
            // the tap falls through.
            if ((selectedDate==null || selectedSlot==null)
                    && (timeslotAdapter==null || timeslotAdapter.selectedKey.length()<=0)) {
                return super.onOptionsItemSelected(item);
            }
            Hashtable<String, Object> data = new Hashtable<>();
            data.put("type", timeslotConfig.type);
            Hashtable<String, String> values = new Hashtable<>();
            if(timeslotConfig.showTimezone) {
                // tz carries only the gmt string of the chosen zone.
                values.put("tz", e_2.w0(timezoneInfo.get("gmt")));
            }
            if (timeslotAdapter!=null && timeslotAdapter.selectedKey.length()>0) {
                // selectedKey is split at the first space: index 0 is the date and index 1 is the slot. For
                // "timeslots" only the slot is taken, because selectedDate is already today.
                String[] selection = timeslotAdapter.selectedKey.split(" ", 2);
                // For example, the key "Mon 10:00 am" splits into date "Mon" and slot "10:00 am".
                if (timeslotConfig.type.equalsIgnoreCase("timeslots")) {
                    selectedSlot = selection[1];
                } else {
                    selectedDate = selection[0];
                    selectedSlot = selection[1];
                }
            }
            String summaryDetails = null;
            // For "timeslots" only the slot is sent, and the summary is the slot in upper case.
            // For other types the slot value is the date, a space and the slot, so "Mon" and
            // "10:00 am" give the summary "Mon 10:00 AM".
            if (timeslotConfig.type.equalsIgnoreCase("timeslots")) {
                values.put("slot", selectedSlot);
                summaryDetails = selectedSlot.toUpperCase();
            } else {
                values.put("slot", selectedDate + " " + selectedSlot);
                summaryDetails = selectedDate + " " + selectedSlot.toUpperCase();
            }
            // value holds the values table as a nested JSON string, not as a table.
            data.put("value", JsonConverter.toJsonString(values));
            if(timeslotConfig.showTimezone) {
                // With the timezone shown, the zone's tz_name is joined to the summary with ", "
                // through LabelFormatter.concat.
                summaryDetails = LabelFormatter.concat(summaryDetails, ", ", e_2.w0(timezoneInfo.get("tz_name")));
            }
            sendCallback.onResult(summaryDetails, data);
            // Going back closes this fragment only after the callback has received the result.
            getActivity().onBackPressed();
            return true;
        } else if (id == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}// end of TimeslotDialogFragment class
