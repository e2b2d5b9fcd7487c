/*
 * Lists attachment menu options as icon-and-title rows and tints each icon with the theme's
 * attachment icon colour. The options list starts empty and, like the listener, is a public field
 * with no setter, so it is assigned directly. Taps are routed to AttachmentClickListener only when
 * a listener is present, and that handler casts the listener to a concrete callback type.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;

import app.actions.ViewInflater;
import app.chat.media.ChatThemeUtils;
import app.system.UiUtils;
import app.models.MenuOption;

public class AttachmentAdapter extends RecyclerView.Adapter {

    public AttachmentListener listener;
    public ArrayList<MenuOption> attachments = new ArrayList<MenuOption>();

    @Override
    public int getItemCount() {
        return attachments == null ? 0 : attachments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AttachmentHolder viewHolder = (AttachmentHolder) holder;
        MenuOption attachment = attachments.get(position);
        viewHolder.text.setText(attachment.title);
        viewHolder.image.setImageDrawable(e_2.l(viewHolder.itemView.getContext(), attachment.iconRes, ChatThemeUtils.resolveThemeColor(viewHolder.itemView.getContext(), R.attr.siq_chat_input_attachment_iconcolor)));

        // Without a listener no click handler is attached to the row.
        if (listener != null) {
            viewHolder.itemView.setOnClickListener(new AttachmentClickListener(this, viewHolder));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AttachmentHolder(ViewInflater.inflate(parent, R.layout.siq_item_attachment_dialog, parent, false));
    }

    /**
     * Declares no methods. AttachmentClickListener casts it to DialogHostCallback, so any listener
     * assigned here must be of that type or the click will fail on the cast.
     */
    public interface AttachmentListener {
    }

    /**
     * This is an inner class rather than a static nested one, so each holder is tied to an
     * enclosing adapter instance.
     */
    public class AttachmentHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView text;

        public AttachmentHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.siq_attachment_dialog_image);
            text = itemView.findViewById(R.id.siq_attachment_dialog_text);
            // The typeface is applied once when the holder is created, not on every bind.
            text.setTypeface(UiUtils.regularTypeface);
        }

    }

}
