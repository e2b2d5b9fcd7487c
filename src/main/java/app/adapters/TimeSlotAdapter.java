/*
 * Shows bookable time slots grouped by date: each outer row holds a date title and a nested
 * four-column grid of times. The selection is a single string in the outer adapter, the date and
 * formatted time joined by a space. Every inner grid shares it, so at most one slot across all
 * dates is highlighted. A TimeSlotClickListener updates that key on tap and refreshes the outer
 * adapter. The refresh rebinds every date row with a new inner adapter that re-reads the key.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;

import models.TimeslotEntry;
import app.system.UiUtils;
import app.chat.media.ChatThemeUtils;
import app.actions.ViewInflater;

public class TimeSlotAdapter extends RecyclerView.Adapter {

    public ArrayList<TimeslotEntry> sections;
    /**
     * An empty string means nothing is selected. A real key always contains the joining space, so
     * it can never equal the empty string.
     */
    public String selectedKey = "";

    public TimeSlotAdapter(ArrayList<TimeslotEntry> sections) {
        this.sections = sections;
    }

    @Override
    public int getItemCount() {
        if(sections == null) {
            return 0;
        }
        return sections.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        TimeSlotHeaderViewHolder vh = (TimeSlotHeaderViewHolder) holder;
        TimeslotEntry section = sections.get(position);
        vh.titleView.setText(section.date);

        // A new inner adapter is created on each bind, so rebinding after a selection change
        // redraws every slot of this date from selectedKey.
        TimeSlotTimesAdapter timesAdapter = new TimeSlotTimesAdapter(section.date, section.times);
        // The layout manager created once in the holder is reused for each bind of that row.
        vh.slotList.setLayoutManager(vh.slotLayoutManager);
        vh.slotList.setAdapter(timesAdapter);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = ViewInflater.inflate(viewGroup, R.layout.siq_item_timeslot, viewGroup, false);
        return new TimeSlotHeaderViewHolder(view);
    }

    public class TimeSlotHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView slotList;
        public GridLayoutManager slotLayoutManager;

        public TimeSlotHeaderViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.siq_timeslot_title);
            titleView.setTypeface(UiUtils.boldTypeface);
            slotList = view.findViewById(R.id.siq_timeslot_slot_layout);
            // Four columns per row, so a date with 10 times lays out as rows of 4, 4 and 2.
            slotLayoutManager = new GridLayoutManager(view.getContext(), 4);
        }
    }

    public class TimeSlotTimesAdapter extends RecyclerView.Adapter {
        /**
         * Link to the enclosing adapter, so bindings and clicks can read and write its
         * selectedKey.
         */
        final TimeSlotAdapter parentAdapter;
        public ArrayList times;
        public String date;

        public TimeSlotTimesAdapter(String date, ArrayList times) {
            parentAdapter = TimeSlotAdapter.this;
            this.date = date;
            this.times = times;
        }

        /**
         * Filled rounded rectangle in the theme's accent color, marking the selected slot.
         */
        public final GradientDrawable createSelectedBackground(Context context) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(UiUtils.dpToPx(4f));
            drawable.setColor(ChatThemeUtils.resolveThemeColor(context, com.applovin.sdk.R.attr.colorAccent));
            return drawable;
        }

        /**
         * Unfilled rounded rectangle with a 1-pixel gray outline, for slots that are not selected.
         */
        public final GradientDrawable createDefaultBackground() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(UiUtils.dpToPx(4f));
            drawable.setStroke(1, Color.parseColor("#545454"));
            return drawable;
        }

        @Override
        public int getItemCount() {
            if(times == null) {
                return 0;
            }
            return times.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            TimeSlotTimeViewHolder vh = (TimeSlotTimeViewHolder) holder;
            // The same formatted string is shown, used in the selection key and passed to the
            // click listener, so both comparisons use identical text.
            String selectedTime = e_2.w0(times.get(position));
            vh.timeText.setText(selectedTime);
            
            // For a date D and a time T the key is "D T". Both parts must match, so the same time
            // on another date stays unselected.
            String selectKey = date + " " + selectedTime;
            if(parentAdapter.selectedKey.equals(selectKey)) {
                ViewCompat.setBackground(vh.parentLayout, createSelectedBackground(vh.itemView.getContext()));
                vh.timeText.setTextColor(Color.WHITE);
            } else {
                ViewCompat.setBackground(vh.parentLayout, createDefaultBackground());
            }
            // The listener gets this holder so it can restyle the tapped slot at once, before the
            // refresh rebinds it.
            vh.slotView.setOnClickListener(new TimeSlotClickListener(this, selectedTime, vh));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = ViewInflater.inflate(viewGroup, R.layout.siq_item_timeslot_times, viewGroup, false);
            return new TimeSlotTimeViewHolder(view);
        }

        public class TimeSlotTimeViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout parentLayout;
            public RelativeLayout slotView;
            public TextView timeText;

            public TimeSlotTimeViewHolder(View view) {
                super(view);
                parentLayout = view.findViewById(R.id.siq_timeslot_parent);
                slotView = view.findViewById(R.id.siq_timeslot_view);
                timeText = view.findViewById(R.id.siq_timeslot_text);
                timeText.setTypeface(UiUtils.regularTypeface);
            }
        }
    }
}
