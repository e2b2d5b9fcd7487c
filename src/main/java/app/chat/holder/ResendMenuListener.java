/*
 * Opens a bottom sheet for a failed message in a ChatMessageViewHolder row, and the sheet offers
 * only resend. It inflates the shared action layout, fills its labels and hides the delete entry.
 * Resending goes through the holder's view model with an empty second argument, then the sheet
 * closes.
 */
package app.chat.holder;

import com.zoho.desk.conversation.util.ChatActionUtil;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDResourceUtil;

public final class ResendMenuListener implements View.OnClickListener  {
    public final ChatMessageViewHolder adapter;
    public final LinearLayout actionContainer;
    public final ZDMessage message;

    @Override
    public final void onClick(View view) {
        // The action container supplies layout params only and nothing is attached. Each tap
        // builds a fresh layout and dialog.
        LinearLayout layout = (LinearLayout) adapter.inflater.inflate(R.layout.zd_chat_more_action, actionContainer, false);
        final BottomSheetDialog dialog = new BottomSheetDialog(view.getContext());
        TextView resend = layout.findViewById(R.id.resend);
        resend.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.RESEND));

        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View var1) {
                // Resends the message captured at construction, then dismisses the dialog built by
                // this tap.
                ChatActionUtil.resend(message, "", adapter.chatWindow);
                dialog.dismiss();
            }
        });
        TextView msgFailed = layout.findViewById(R.id.message_failed);
        msgFailed.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.MESSAGE_FAILED));
        TextView msgFailedInfo = layout.findViewById(R.id.message_failed_info);
        msgFailedInfo.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.MESSAGE_FAILED_INFO));
        TextView delete = layout.findViewById(R.id.delete);
        delete.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.DELETE));
        // Delete gets its label but stays hidden, so the sheet shows only the failure text and
        // resend.
        delete.setVisibility(View.GONE);

        dialog.setContentView(layout);
        dialog.show();
    }


    public ResendMenuListener(ChatMessageViewHolder adapter, LinearLayout actionContainer, ZDMessage message) {
        this.adapter = adapter;
        this.actionContainer = actionContainer;
        this.message = message;
    }
}
