/*
 * Opens a bottom sheet for a failed message with a failure title, an explanation and two actions.
 * Resend and delete each get a listener that holds this object, for the message pair and holder,
 * and the shared dialog, so either action can reach the view model and close the sheet.
 */
package com.zoho.desk.conversation.chatwindow.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDResourceUtil;

public final class MoreActionsClickListener implements View.OnClickListener {

    public final AttachmentViewHolder holder;
    public final ZDMessage message;
    public final ZDMessage previousMessage;

    public MoreActionsClickListener(AttachmentViewHolder holder, ZDMessage message, ZDMessage previousMessage) {
        this.holder = holder;
        this.message = message;
        this.previousMessage = previousMessage;
    }

    @Override
    public void onClick(View v) {
        // The container is given only for layout parameters; attachToRoot is false because the
        // dialog takes the view through setContentView.
        LinearLayout bottomSheetView = (LinearLayout) holder.inflater.inflate(R.layout.zd_chat_more_action, holder.rightContainer, false);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(v.getContext());

        TextView resend = bottomSheetView.findViewById(R.id.resend);
        resend.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.RESEND));
        // Both action listeners receive the same dialog instance, which lets each one dismiss the
        // sheet after acting.
        resend.setOnClickListener(new ResendClickListener(this, bottomSheetDialog));

        ((TextView) bottomSheetView.findViewById(R.id.message_failed)).setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.MESSAGE_FAILED));
        ((TextView) bottomSheetView.findViewById(R.id.message_failed_info)).setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.MESSAGE_FAILED_INFO));

        TextView delete = bottomSheetView.findViewById(R.id.delete);
        delete.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.DELETE));
        delete.setOnClickListener(new DeleteClickListener(this, bottomSheetDialog));

        // The content is set only after every label and listener is in place, then shown.
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }
}
