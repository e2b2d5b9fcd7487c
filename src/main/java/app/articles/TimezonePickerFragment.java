/*
 * Shows the zones TimeZoneUtils.searchZones returns and narrows them as the user types. The
 * fragment is the search field's TextWatcher: each edit asks searchZones again and swaps the
 * adapter's whole list. The inner adapter binds each zone map's "name" and "gmt" into a row and
 * gives the row a click listener for that zone.
 */
package app.articles;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;
import java.util.Map;

import app.chat.media.TimeZoneUtils;
import app.system.UiUtils;
import callbacks.TimezoneSelectedListener;

/**
 * A full-screen list of time zones, by their current offset, with a search field; a tap hands the
 * zone to the listener and closes the picker.
 */
public class TimezonePickerFragment extends Fragment implements TextWatcher {
    public TimezoneSelectedListener listener;
    public EditText searchInput;
    public RecyclerView zoneList;
    public TimezoneAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_fragment_timezone_picker, container, false);
        // The picker lies over the chat: it takes the touches that would reach the screen below.
        view.setClickable(true);
        searchInput = view.findViewById(R.id.siq_timezone_search);
        searchInput.setTypeface(UiUtils.regularTypeface);
        // The fragment itself watches the text, so afterTextChanged below runs on every edit.
        searchInput.addTextChangedListener(this);
        zoneList = view.findViewById(R.id.siq_timezone_list);
        zoneList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // A null term asks for every zone, which fills the list before anything is typed.
        adapter = new TimezoneAdapter(TimeZoneUtils.searchZones(null));
        zoneList.setAdapter(adapter);
        return view;
    }

    /**
     * Only the finished text matters, so the before and during callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The term is trimmed and lowercased, so " Asia " searches for "asia"; blank text goes
        // back to the full list.
        String term = s.toString().trim().toLowerCase();
        adapter.zones = TimeZoneUtils.searchZones(term.length() == 0 ? null : term);
        adapter.notifyDataSetChanged();
    }

    public class TimezoneAdapter extends RecyclerView.Adapter<TimezoneAdapter.TimezoneViewHolder> {
        /**
         * A reference to the enclosing picker, which owns this adapter.
         */
        public final TimezonePickerFragment fragment = TimezonePickerFragment.this;
        public ArrayList<Map<String, Object>> zones;

        public TimezoneAdapter(ArrayList<Map<String, Object>> zones) {
            this.zones = zones;
        }

        @NonNull
        @Override
        public TimezoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row inflates siq_item_timezone without attaching it; the RecyclerView attaches
            // it.
            return new TimezoneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_timezone, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TimezoneViewHolder holder, int position) {
            Map<String, Object> zone = zones.get(position);
            holder.nameText.setText(e_2.w0(zone.get("name")));
            holder.gmtText.setText(e_2.w0(zone.get("gmt")));
            // A fresh listener on each bind carries the zone now at this position, because
            // recycled rows get other zones.
            holder.itemView.setOnClickListener(new TimezoneItemClickListener(holder, zone));
        }

        @Override
        public int getItemCount() {
            // The count follows whichever list afterTextChanged last set.
            return zones.size();
        }

        public class TimezoneViewHolder extends RecyclerView.ViewHolder {
            public final TimezoneAdapter adapter = TimezoneAdapter.this;
            public final TextView nameText;
            public final TextView gmtText;

            public TimezoneViewHolder(View view) {
                super(view);
                nameText = view.findViewById(R.id.siq_timezone_name);
                nameText.setTypeface(UiUtils.regularTypeface);
                gmtText = view.findViewById(R.id.siq_timezone_gmt);
                gmtText.setTypeface(UiUtils.regularTypeface);
            }
        }
    }
}
