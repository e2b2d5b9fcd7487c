/*
 * Removes a finished upload from a file input. The static showEmpty resets the views to their
 * empty look, and the chat's saved value is cleared so no file goes with the answer. Because
 * showEmpty is static, the cancel listener reuses the same reset.
 */
package chatui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;

/**
 * Takes an uploaded file off the input before the answer is sent.
 */
public final class FileDeleteClickListener implements View.OnClickListener {
    public final Group uploadGroup;
    public final View preview;
    public final View attachmentName;
    public final View cancel;
    public final View remove;
    public final ProgressBar progressBar;
    public final ZDChat chat;
    public final ChatWindowViewModel chatWindow;

    public FileDeleteClickListener(Group uploadGroup, View preview, View attachmentName, View cancel, View remove, ProgressBar progressBar,
                                   ZDChat chat, ChatWindowViewModel chatWindow) {
        this.uploadGroup = uploadGroup;
        this.preview = preview;
        this.attachmentName = attachmentName;
        this.cancel = cancel;
        this.remove = remove;
        this.progressBar = progressBar;
        this.chat = chat;
        this.chatWindow = chatWindow;
    }

    /**
     * Leaves only the upload group visible and hides the preview, name, cancel, remove and
     * progress views. Each view passed in is called directly, so none may be null.
     */
    public static void showEmpty(Group uploadGroup, View preview, View attachmentName, View cancel, View remove, ProgressBar progressBar) {
        uploadGroup.setVisibility(View.VISIBLE);
        preview.setVisibility(View.GONE);
        attachmentName.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        remove.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        showEmpty(uploadGroup, preview, attachmentName, cancel, remove, progressBar);
        // The value is cleared after the views are reset, with an empty string, exactly as the
        // cancel path does.
        ChatValues.saveValue(chat, "", chatWindow);
    }
}
