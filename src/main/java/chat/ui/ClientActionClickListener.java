/*
 * Click handler for a card's client-action row. It keeps the row's message, action name, label and
 * name, and on click scans ActionStore.actions for an entry with the same chat id and the same
 * three values.
 */
package chat.ui;

import android.view.View;

import app.core2.AttachmentItem;
import app.core2.ChatSupport;
import clientactions.ActionStore;
import models.ChatMessage2;

import java.util.ArrayList;
import java.util.Hashtable;

public class ClientActionClickListener implements View.OnClickListener {
    public final ChatMessage2 message;
    public final String actionName;
    public final String label;
    public final String name;

    public ClientActionClickListener(CardMessageHolder2.ActionsAdapter adapter, ChatMessage2 msg, String clientActionName, String label, String name) {
        this.message = msg;
        this.actionName = clientActionName;
        this.label = label;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        // Stays true only when no stored entry for this chat matches all three values. Every entry
        // is checked, because the loop does not stop at the first match.
        boolean isAnonymousAction = true;
        ArrayList<Hashtable> actions = ActionStore.actions;
        if (actions != null && actions.size() > 0) {
            for (int i = 0; i < actions.size(); i++) {
                Hashtable actionItem = actions.get(i);
                if (actionItem != null) {
                    AttachmentItem item = (AttachmentItem) actionItem.get(message.chatId);
                    if (item != null) {
                        if (item.localPath.equals(actionName)
                                && item.previewUrl.equals(label)
                                && item.url.equals(name)) {
                            isAnonymousAction = false;
                        }
                    }
                }
            }
        }
        if (isAnonymousAction) {
            // When nothing matched, the handler reads the shared list of client-action names from
            // ChatSupport.IdHolder.
            ArrayList list = ChatSupport.IdHolder.list;
        }
    }
}
