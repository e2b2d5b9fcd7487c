/*
 * Cancels an upload in progress. The host is asked to stop the upload for the chat's message id.
 * The input's views then go back to their empty look through FileDeleteClickListener.showEmpty,
 * and the chat's stored value is cleared through ChatValues.
 */
package chatui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import com.zoho.desk.conversation.chatwindow.adapter.ZDChatInteractionEventInterface;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;

/**
 * Stops a file's upload and shows the input empty again.
 */
public final class FileCancelClickListener implements View.OnClickListener {
    public final ZDChatInteractionEventInterface eventInterface;
    public final ZDChat chat;
    public final Group uploadGroup;
    public final View preview;
    public final View attachmentName;
    public final View cancel;
    public final View remove;
    public final ProgressBar progressBar;
    public final ChatWindowViewModel chatWindow;

    public FileCancelClickListener(ZDChatInteractionEventInterface eventInterface, ZDChat chat, Group uploadGroup, View preview, View attachmentName,
                                   View cancel, View remove, ProgressBar progressBar, ChatWindowViewModel chatWindow) {
        this.eventInterface = eventInterface;
        this.chat = chat;
        this.uploadGroup = uploadGroup;
        this.preview = preview;
        this.attachmentName = attachmentName;
        this.cancel = cancel;
        this.remove = remove;
        this.progressBar = progressBar;
        this.chatWindow = chatWindow;
    }

    @Override
    public void onClick(View v) {
        // The host is asked to stop first, and only then are the views reset, so the progress bar
        // is hidden after the cancel request has gone out.
        eventInterface.cancelUpload(chat.getMessageId());
        FileDeleteClickListener.showEmpty(uploadGroup, preview, attachmentName, cancel, remove, progressBar);
        // An empty string, not null, is saved as the answer, through the same call the other
        // inputs use to store theirs.
        ChatValues.saveValue(chat, "", chatWindow);
    }
}
