/*
 * Shows a list of barcode formats, one row each with a label, a separator line and a check box
 * whose state comes from a parallel list of flags. Binding looks up the label for the format and
 * hides the separator on the last row. It also wires the check box to a FormatCheckedListener,
 * which writes the new state back into formatSelection at the format's index and then notifies the
 * FormatListener. formats and formatSelection must stay the same length and in the same order,
 * because rows are read by position from both.
 */
package app.barcode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.d0_2;
import com.google.android.play.core.assetpacks.d1_2;
import com.google.zxing.BarcodeFormat;
import com.pelteno.qr.scanner.R;

import java.util.List;

import scannerui.BarcodeFormatLabels;

public final class BarcodeFormatAdapter extends RecyclerView.Adapter {
    public final FormatListener listener;
    public final List<BarcodeFormat> formats;
    public final List<Boolean> formatSelection;

    /**
     * @param formatSelection List with the same size as {@param formats}. It's a flag to show the check box state.
     * */
    public BarcodeFormatAdapter(
            FormatListener listener,
            List<? extends BarcodeFormat> formats,
            List<Boolean> formatSelection
    ) {
        super();
        this.listener = listener;
        this.formats = (List<BarcodeFormat>) formats;
        this.formatSelection = formatSelection;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view to the parent
        // itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_barcode_format, parent, false);
        return new FormatViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.formats.size();
    }

    public final class FormatViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;


        public FormatViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface FormatListener {
        void onFormatToggled(BarcodeFormat format, boolean checked);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FormatViewHolder formatHolder = (FormatViewHolder) holder;
        BarcodeFormat format = this.formats.get(position);
        TextView textView = formatHolder.itemView.findViewById(R.id.text_view_text);
        textView.setText(formatHolder.itemView.getContext().getResources().getString(BarcodeFormatLabels.getFormatLabelRes(format)));
        View view = formatHolder.itemView.findViewById(R.id.delimiter);
        // The last row has no delimiter below it
        view.setVisibility(position == d1_2.h(this.formats) ? View.INVISIBLE : View.VISIBLE);

        CheckBox checkBox = formatHolder.itemView.findViewById(R.id.check_box);
        // setChecked fires whatever listener is attached, so a recycled holder's old listener is
        // removed first. Otherwise, binding row 7 into a view last used for row 3 would write row
        // 7's state into row 3's flag and report it as a toggle of row 3's format.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(this.formatSelection.get(position));
        checkBox.setOnCheckedChangeListener(new FormatCheckedListener(this, format));
        formatHolder.itemView.setOnClickListener(new d0_2(formatHolder));
    }
}
