/*
 * Holds the single text view of an informational chat row, looked up once from the layout and
 * given the default typeface.
 */
package chat.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;

import app.system.UiUtils;

public class InfoMessageViewHolder extends RecyclerView.ViewHolder {
    public TextView infoText;

    public InfoMessageViewHolder(View itemView) {
        super(itemView);
        infoText = itemView.findViewById(R.id.siq_info_msg);
        infoText.setTypeface(UiUtils.defaultTypeface);
    }
}
