/*
 * Deletes a failed message and closes its bottom sheet. One constructor serves an attachment row
 * through an ErrorIconClickListener; the other serves a ChatMessageViewHolder2 with explicit
 * messages.
 */
package app.chat.holder;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.util.ChatActionUtil;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.desk.conversation.pojo.ZDMessage;

public final class DeleteClickListener implements View.OnClickListener  {
    public final ErrorIconClickListener this_;
    public final BottomSheetDialog dialog;
    public final ChatMessageViewHolder2 holder;
    public final ZDMessage previousMessage;
    public final ZDMessage message;

    @Override
    public final void onClick(View it) {
        // The constructors set exactly one source. A non-null holder means the second constructor,
        // so its view model and stored messages are used; otherwise all three come from the
        // error-icon listener and its holder.
        if (holder != null) {
            ChatWindowViewModel chatHelper = holder.chatHelper;
            ChatActionUtil.deleteFailedMessage(chatHelper, previousMessage, message);
            dialog.dismiss();
            return;
        }
        ChatActionUtil.deleteFailedMessage(this_.holder.chatWindow, this_.previousMessage, this_.message);
        this.dialog.dismiss();
    }

    /**
     * Leaves holder and both messages null, so onClick takes the error-icon path.
     */
    public DeleteClickListener(ErrorIconClickListener this_, BottomSheetDialog dialog) {
        this.this_ = this_;
        this.dialog = dialog;
        this.holder = null;
        this.previousMessage = null;
        this.message = null;
    }

    public DeleteClickListener(ChatMessageViewHolder2 holder, ZDMessage previousMessage, ZDMessage message, BottomSheetDialog dialog) {
        this.holder = holder;
        this.previousMessage = previousMessage;
        this.message = message;
        this.dialog = dialog;
        this.this_ = null;
    }
}
