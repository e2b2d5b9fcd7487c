/*
 * Copies a chat message's text to the system clipboard, using the text as both the clip label and
 * its content, then shows a confirmation toast and closes the bottom sheet.
 */
package app.articles;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelteno.qr.scanner.R;

import models.ChatMessage2;

public class CopyMessageClickListener implements View.OnClickListener {

    public final ChatActionHandler owner;

    public final ChatMessage2 message;
    public final BottomSheetDialog dialog;

    public CopyMessageClickListener(ChatActionHandler owner, ChatMessage2 messageQueue, BottomSheetDialog dialog) {
        this.owner = owner;
        this.message = messageQueue;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (owner.getActivity() != null) {
            ClipboardManager clipboard = (ClipboardManager) owner.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(message.text, message.text);

            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
        }
        // The toast and the dismiss run whether or not the clip was set, including when the
        // fragment has no activity or no clipboard service is returned.
        Toast.makeText(owner.getContext(), R.string.livechat_messages_action_copy_success, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
