/*
 * A paged RecyclerView adapter that binds history entries to rows. DIFF lets the paging list
 * redraw only the rows that changed, and a tap on a row goes to the listener given at
 * construction.
 */
package barcode.history.ui;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;

import app.barcode2.BarcodeEntity;

/**
 * Rows of the history list: date, format, name or text, and a star for favourites. A tap opens
 * the code through the listener.
 */
public final class ScannerFragment extends PagedListAdapter<BarcodeEntity, ScannerFragment.ViewHolder> {
    /**
     * Rows match by id and are redrawn only when BarcodeEntity.equals reports a difference.
     */
    public static final DiffUtil.ItemCallback<BarcodeEntity> DIFF = new DiffUtil.ItemCallback<BarcodeEntity>() {
        @Override
        public boolean areItemsTheSame(BarcodeEntity oldItem, BarcodeEntity newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(BarcodeEntity oldItem, BarcodeEntity newItem) {
            return oldItem.equals(newItem);
        }
    };

    public final Listener listener;

    public ScannerFragment(Listener listener) {
        super(DIFF);
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_barcode_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BarcodeEntity barcode = getItem(position);
        // A paged list gives null for placeholders not yet loaded; the row then keeps whatever an
        // earlier bind left in it.
        if (barcode == null) {
            return;
        }
        // Two-digit day and month, four-digit year and 24-hour time.
        holder.date.setText(DateFormat.format("dd.MM.yyyy HH:mm", barcode.date));
        holder.format.setText(barcode.format.name());
        // The user's own name for the code is shown in place of its formatted text when set.
        holder.text.setText(barcode.name != null ? barcode.name : barcode.formattedText);
        // GONE rather than INVISIBLE, so rows that are not favourites leave no gap.
        holder.favorite.setVisibility(barcode.isFavorite ? View.VISIBLE : View.GONE);
        // Set on every bind because a recycled view would otherwise open the entry it showed
        // before.
        holder.itemView.setOnClickListener(view -> listener.openItem(barcode));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView date;
        public final TextView format;
        public final TextView text;
        public final TextView favorite;

        public ViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.text_view_date);
            format = itemView.findViewById(R.id.text_view_format);
            text = itemView.findViewById(R.id.text_view_text);
            favorite = itemView.findViewById(R.id.text_view_favorite);
        }
    }

    public interface Listener {
        void openItem(BarcodeEntity barcodeEntity);
    }
}
