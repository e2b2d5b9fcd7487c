/*
 * Deletes a failed message from the resend/delete bottom sheet. It passes the holder's view model
 * and the previous and current messages to ChatActionUtil.deleteMessage, then closes the sheet.
 */
package com.zoho.desk.conversation.chatwindow.adapter;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.desk.conversation.util.ChatActionUtil;

public final class DeleteClickListener implements View.OnClickListener {

    public final MoreActionsClickListener moreActionsListener;
    public final BottomSheetDialog dialog;

    public DeleteClickListener(MoreActionsClickListener moreActionsListener, BottomSheetDialog dialog) {
        this.moreActionsListener = moreActionsListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ChatActionUtil.deleteMessage(moreActionsListener.holder.chatAdapter, moreActionsListener.previousMessage, moreActionsListener.message);
        // Dismissing after the delete call closes the sheet opened by MoreActionsClickListener.
        this.dialog.dismiss();
    }
}
