package app.chat.holder;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.desk.conversation.pojo.ZDMessage;

public final class ResendClickListener implements View.OnClickListener {
    public final ChatMessageViewHolder2 holder;
    public final ZDMessage message;
    public final BottomSheetDialog dialog;

    public ResendClickListener(ChatMessageViewHolder2 holder, ZDMessage message, BottomSheetDialog dialog) {
        this.holder = holder;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        com.zoho.desk.conversation.util.a_2.f(message, "", holder.chatHelper);
        dialog.dismiss();
    }
}
