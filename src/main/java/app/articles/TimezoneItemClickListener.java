/*
 * Handles a tap on one timezone row. The row's zone map goes to the listener of the fragment that
 * owns the row's adapter, the row view is passed to e_2.H0, and a back press closes the picker.
 */
package app.articles;

import android.view.View;

import com.zoho.livechat.android.utils.e_2;

import java.util.Map;

public class TimezoneItemClickListener implements View.OnClickListener {
    public final TimezonePickerFragment.TimezoneAdapter.TimezoneViewHolder holder;
    public final Map timezoneData;

    public TimezoneItemClickListener(TimezonePickerFragment.TimezoneAdapter.TimezoneViewHolder holder, Map data) {
        this.holder = holder;
        this.timezoneData = data;
    }

    @Override
    public void onClick(View view) {
        this.holder.adapter.fragment.listener.onTimezoneSelected(timezoneData);
        e_2.H0(this.holder.itemView);
        this.holder.adapter.fragment.getActivity().onBackPressed();
    }
}
