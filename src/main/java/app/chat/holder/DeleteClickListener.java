package app.chat.holder;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DeleteClickListener implements View.OnClickListener  {
    public final ErrorIconClickListener this_;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View it) {
        // The previous message may be null when the failed row is the first one; the sheet closes
        // afterwards.
        com.zoho.desk.conversation.util.a_2.b(this_.holder.chatWindow, this_.previousMessage, this_.message);
        this.dialog.dismiss();
    }

    public DeleteClickListener(ErrorIconClickListener this_, BottomSheetDialog dialog) {
        this.this_ = this_;
        this.dialog = dialog;
    }
}
