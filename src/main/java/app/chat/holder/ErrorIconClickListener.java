/*
 * Opens the failed-message sheet for an attachment row, with resend and delete entries. Both
 * actions get this listener and the new dialog. They read the message, its predecessor and the
 * holder's view model from here, then dismiss the dialog.
 */
package app.chat.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDResourceUtil;

public final class ErrorIconClickListener implements View.OnClickListener  {
    public final AttachmentViewHolder holder;
    public final ZDMessage message;
    public final ZDMessage previousMessage;

    @Override
    public final void onClick(View view) {
        // The right container is passed only for layout params (attach is false). A new layout and
        // dialog are built on every tap.
        LinearLayout layout = (LinearLayout) holder.inflater.inflate(R.layout.zd_chat_more_action, holder.rightContainer, false);
        final BottomSheetDialog dialog = new BottomSheetDialog(view.getContext());

        TextView resend = layout.findViewById(R.id.resend);
        resend.setText( ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.RESEND));
        resend.setOnClickListener(new ResendClickListener( this, dialog));

        TextView msgFailed = layout.findViewById(R.id.message_failed);
        msgFailed.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.MESSAGE_FAILED));

        TextView msgFailedInfo = layout.findViewById(R.id.message_failed_info);
        msgFailedInfo.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.MESSAGE_FAILED_INFO));

        TextView delete = layout.findViewById(R.id.delete);
        delete.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.DELETE));

        delete.setOnClickListener(new DeleteClickListener( this, dialog));

        dialog.setContentView(layout);
        dialog.show();
    }


    /**
     * previousMessage may be null for the first row; it goes to the delete action unchanged.
     */
    public ErrorIconClickListener(AttachmentViewHolder holder, ZDMessage message, ZDMessage previousMessage) {
        this.holder = holder;
        this.message = message;
        this.previousMessage = previousMessage;
    }
}
