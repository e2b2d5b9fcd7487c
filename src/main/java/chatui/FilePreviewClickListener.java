/*
 * Opens the chosen attachment in the library's detail view when tapped, taking the file path from
 * the chat's attachment URL.
 */
package chatui;

import android.view.View;

import com.zoho.desk.conversation.util.ZDUtil;

import java.io.File;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;

/**
 * Opens the file chosen for an input.
 */
public final class FilePreviewClickListener implements View.OnClickListener {
    public final ZDChat chat;
    public final View itemView;

    public FilePreviewClickListener(ZDChat chat, View itemView) {
        this.chat = chat;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // Without an attachment or a URL, the tap does nothing.
        if (chat.getAttachment() != null && chat.getAttachment().getUrl() != null) {
            File file = new File(chat.getAttachment().getUrl());
            // The URL is treated as a local path. A file that is no longer on disk, or a URL that
            // is not a local path, is ignored.
            if (file.exists()) {
                ZDUtil.openDetailView(itemView.getContext(), file, chat);
            }
        }
    }
}
