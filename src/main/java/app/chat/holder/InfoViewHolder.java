/*
 * Holds the info text view of an informational row, found once at creation; callers set its text.
 */
package app.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.pelteno.qr.scanner.R;
import androidx.recyclerview.widget.RecyclerView;

public final class InfoViewHolder extends RecyclerView.ViewHolder {
    public TextView infoText =  itemView.findViewById(R.id.info);

    public InfoViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
