/*
 * Resends a failed message, with an empty second argument, and closes its sheet. It works for an
 * attachment row via ErrorIconClickListener or for a ChatMessageViewHolder2.
 */
package app.chat.holder;

import com.zoho.desk.conversation.util.ChatActionUtil;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.desk.conversation.pojo.ZDMessage;

public final class ResendClickListener implements View.OnClickListener {
    public final ErrorIconClickListener this_;
    public final BottomSheetDialog dialog;
    public final ChatMessageViewHolder2 holder;
    public final ZDMessage message;

    @Override
    public final void onClick(View view) {
        // A non-null holder selects the second constructor's message and view model; otherwise
        // both come from the error-icon listener and its holder.
        if (holder != null) {
            ChatActionUtil.resend(message, "", holder.chatHelper);
            dialog.dismiss();
            return;
        }
        ChatActionUtil.resend(this_.message, "", this_.holder.chatWindow);
        this.dialog.dismiss();
    }

    /**
     * Leaves holder and message null, so onClick takes the error-icon path.
     */
    public ResendClickListener(ErrorIconClickListener this_, BottomSheetDialog dialog) {
        this.this_ = this_;
        this.dialog = dialog;
        this.holder = null;
        this.message = null;
    }

    public ResendClickListener(ChatMessageViewHolder2 holder, ZDMessage message, BottomSheetDialog dialog) {
        this.holder = holder;
        this.message = message;
        this.dialog = dialog;
        this.this_ = null;
    }
}
