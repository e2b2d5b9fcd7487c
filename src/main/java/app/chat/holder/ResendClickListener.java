package app.chat.holder;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ResendClickListener implements View.OnClickListener {
    public final ErrorIconClickListener this_;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        // Resends this listener's message with an empty string as the second argument, then closes
        // the sheet.
        com.zoho.desk.conversation.util.a_2.f(this_.message, "", this_.holder.chatWindow);
        this.dialog.dismiss();
    }

    public ResendClickListener(ErrorIconClickListener this_, BottomSheetDialog dialog) {
        this.this_ = this_;
        this.dialog = dialog;
    }
}
