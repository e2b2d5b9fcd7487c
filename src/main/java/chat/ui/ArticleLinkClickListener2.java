/*
 * Checks, on click, whether a product card's action button matches an action recorded for its
 * message. It scans every Hashtable in ActionStore.actions, looks up the AttachmentItem stored
 * under the message's msgId, and compares four stored fields with the four strings given at
 * construction.
 */
package chat.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.Hashtable;

import app.core2.AttachmentItem;
import app.core2.ChatSupport;
import models.ChatMessage2;
import clientactions.ActionStore;

public class ArticleLinkClickListener2 implements View.OnClickListener {

    public final ProductCardHolder.ActionsAdapter holder;
    public final String categoryId;
    public final String title;
    public final String subtitle;
    public final String extra;
    public final ChatMessage2 message;

    public ArticleLinkClickListener2(ProductCardHolder.ActionsAdapter holder, ChatMessage2 message, String categoryId, String title, String subtitle,String extra) {
        this.holder = holder;
        this.message = message;
        this.categoryId = categoryId;
        this.title = title;
        this.subtitle = subtitle;
        this.extra = extra;
    }


    @Override
    public void onClick(View v) {
        // Stays disabled unless a stored action for this message matches these values
        boolean isDisabled = true;
        if (ActionStore.actions != null && ActionStore.actions.size() > 0) {
            // Any one matching entry clears isDisabled, and later entries that don't match never
            // set it back, so the result is true only if no entry matches; a null or empty list
            // leaves it true.
            for (int i=0;i<ActionStore.actions.size(); i++) {
                Hashtable item = ActionStore.actions.get(i);
                if (item != null) {
                    // A null stored name, localPath, previewUrl or url throws NullPointerException
                    // from equals, while a null constructor argument only fails the match.
                    AttachmentItem data = (AttachmentItem) item.get(message.msgId);
                    // Pairs checked: stored name (card id) with categoryId, localPath (client action)
                    // with title, previewUrl (label) with subtitle, and url with extra.
                    if (data != null&& data.name.equals(categoryId) && data.localPath.equals(title) && data.previewUrl.equals(subtitle) && data.url.equals(extra)){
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
