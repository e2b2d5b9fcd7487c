package app.chat.holder;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.desk.conversation.pojo.ZDMessage;

public final class DeleteClickListener implements View.OnClickListener {
    public final ChatMessageViewHolder2 holder;
    public final ZDMessage previousMessage;
    public final ZDMessage message;
    public final BottomSheetDialog dialog;

    public DeleteClickListener(ChatMessageViewHolder2 holder, ZDMessage previousMessage, ZDMessage message, BottomSheetDialog dialog) {
        this.holder = holder;
        this.previousMessage = previousMessage;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        com.zoho.desk.conversation.chatwindow.a_2 chatHelper = holder.chatHelper;
        com.zoho.desk.conversation.util.a_2.b(chatHelper, previousMessage, message);
        dialog.dismiss();
    }
}
