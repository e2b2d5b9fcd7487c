/*
 * Resends a failed message from the bottom sheet through ChatActionUtil.resendMessage, using the
 * message and view model reached through MoreActionsClickListener, then dismisses the sheet.
 */
package com.zoho.desk.conversation.chatwindow.adapter;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.desk.conversation.util.ChatActionUtil;

public final class ResendClickListener implements View.OnClickListener {

    public final MoreActionsClickListener moreActionsListener;
    public final BottomSheetDialog dialog;

    public ResendClickListener(MoreActionsClickListener moreActionsListener, BottomSheetDialog dialog) {
        this.moreActionsListener = moreActionsListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ChatActionUtil.resendMessage(moreActionsListener.message, "", moreActionsListener.holder.chatAdapter);
        // Dismissing right after the call closes the sheet whatever the resend outcome.
        this.dialog.dismiss();
    }
}
