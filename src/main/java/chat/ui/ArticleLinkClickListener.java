package chat.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.Hashtable;

import app.core2.AttachmentItem;
import app.core2.ChatSupport;
import models.ChatMessage2;
import clientactions.ActionStore;

/**
 * On click, looks up whether this message's choice of category, title and subtitle is recorded in
 * ActionStore.
 */
public class ArticleLinkClickListener implements View.OnClickListener {

    public final String categoryId;
    public final String title;
    public final String subtitle;
    public final ChatMessage2 message;

    public ArticleLinkClickListener(LinksWidgetHolder.LinkHolder viewHolderBase, ChatMessage2 message, String categoryId, String title, String subtitle) {
        this.message = message;
        this.categoryId = categoryId;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void onClick(View v) {
        // Stays disabled unless a stored action for this message matches these values
        boolean isDisabled = true;
        // A null or empty store leaves the link disabled. Null entries are skipped, and the scan
        // does not stop at a match.
        if (ActionStore.actions != null && ActionStore.actions.size() > 0) {
            for (int i=0;i<ActionStore.actions.size(); i++) {
                Hashtable item = ActionStore.actions.get(i);
                if (item != null) {
                    AttachmentItem data = (AttachmentItem) item.get(message.msgId);
                    // equals is called on the stored fields, so a null stored localPath, previewUrl
                    // or url throws; null arguments only fail the match.
                    if (data != null&& data.localPath.equals(categoryId) && data.previewUrl.equals(title) && data.url.equals(subtitle)){
                        isDisabled = false;
                    }
                }
            }
        }
        if (isDisabled) {
            ArrayList selectedValue = ChatSupport.IdHolder.list;
        }
    }
}
