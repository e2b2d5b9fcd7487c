/*
 * Shows a list of language rows, each with a name, a flag image and a selected or unselected
 * marker, and reports row clicks to listener. onCreateViewHolder inflates a row, and
 * onBindViewHolder fills it from items and attaches a LanguageClickListener carrying the row's
 * position and item. The adapter never changes selected itself, so a new selection shows only
 * after items is updated and the rows are rebound.
 */
package language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import listeners.OnItemClickListener;

public final class LanguageAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
    /**
     * May stay null, in which case clicks are ignored, because the click listener reads this field
     * at click time.
     */
    public OnItemClickListener<Object> listener;
    public List<LanguageItem> items = new ArrayList();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // The cast holds because onCreateViewHolder only ever creates LanguageViewHolder.
        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
        LanguageItem data = items.get(position);
        Intrinsics.checkNotNullParameter(data, "data");

        ((AppCompatTextView) viewHolder.itemView.findViewById(R.id.txtLanguage)).setText(data.language);
        ((AppCompatImageView) viewHolder.itemView.findViewById(R.id.imgFlag)).setImageResource(data.flag);
        if (data.selected) {
            ((AppCompatImageView) viewHolder.itemView.findViewById(R.id.imgSelection)).setImageResource(R.drawable.ic_selection_green);
        } else {
            ((AppCompatImageView) viewHolder.itemView.findViewById(R.id.imgSelection)).setImageResource(R.drawable.ic_un_selected_grey);
        }
        View view = viewHolder.itemView;
        // A new listener is attached on every bind, so it always holds the position and item of
        // the current binding.
        view.setOnClickListener(
                new LanguageClickListener(
                        this,
                        position,
                        data,
                        viewHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater from = LayoutInflater.from(parent.getContext());

        View inflate = from.inflate(R.layout.adapter_select_language, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        return new LanguageViewHolder(inflate);
    }

    public final class LanguageViewHolder
            extends RecyclerView.ViewHolder {

        public LanguageViewHolder(View itemView) {
            // The view is inflated with attachToRoot false and has no parent, so getRootView
            // returns that same view.
            super(itemView.getRootView());
        }
    }
}
