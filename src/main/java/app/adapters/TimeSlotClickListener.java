/*
 * Toggles selection of one time slot. It updates the shared key in the outer TimeSlotAdapter and
 * restyles the tapped slot at once. It then refreshes the outer adapter, so every date grid
 * redraws against the new key.
 */
package app.adapters;

import android.graphics.Color;
import android.view.View;

import androidx.core.view.ViewCompat;

public class TimeSlotClickListener implements View.OnClickListener {
    public final TimeSlotAdapter.TimeSlotTimesAdapter timesAdapter;
    public final String time;
    public final TimeSlotAdapter.TimeSlotTimesAdapter.TimeSlotTimeViewHolder holder;

    public TimeSlotClickListener(TimeSlotAdapter.TimeSlotTimesAdapter adapter, String time, TimeSlotAdapter.TimeSlotTimesAdapter.TimeSlotTimeViewHolder holder) {
        this.timesAdapter = adapter;
        this.time = time;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Clicking the selected slot again clears the selection
        if (timesAdapter.parentAdapter.selectedKey.equals(timesAdapter.date + " " + time)) {
            timesAdapter.parentAdapter.selectedKey = "";
            ViewCompat.setBackground(this.holder.parentLayout, this.timesAdapter.createDefaultBackground());
        } else {
            // Assigning the new key replaces any earlier one, so only one slot is selected at a
            // time.
            timesAdapter.parentAdapter.selectedKey = timesAdapter.date + " " + time;
            ViewCompat.setBackground(this.holder.parentLayout, this.timesAdapter.createSelectedBackground(this.holder.itemView.getContext()));
            this.holder.timeText.setTextColor(Color.WHITE);
        }
        // The full refresh is what clears the highlight from a slot selected earlier in any date's
        // grid, since only the tapped slot is restyled directly.
        timesAdapter.parentAdapter.notifyDataSetChanged();
    }
}
