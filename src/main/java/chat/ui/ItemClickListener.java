/*
 * Handles a tap on a department row by calling the ChatActionHandler that the outer holder uses as
 * its listener. If the holder has no listener, nothing happens.
 */
package chat.ui;

import android.view.View;

import app.articles.ChatActionHandler;
import app.articles.RetryClickListener;
import com.zoho.livechat.android.utils.e_2;
import models.Department2;

public class ItemClickListener implements View.OnClickListener {
    public final MessageViewHolder.DepartmentAdapter holder;
    public final Department2 item;

    public ItemClickListener(MessageViewHolder.DepartmentAdapter adapter, Department2 item) {
        this.holder = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (holder.outer.actionListener != null) {
            ChatActionHandler handler = (ChatActionHandler) holder.outer.actionListener;
            // When e_2.n1() is true, a consent dialog is shown first, carrying a
            // RetryClickListener for this department. Otherwise the initial message for the
            // department is sent straight away.
            if (e_2.n1()) {
                handler.showConsentDialog("", new RetryClickListener(handler, item));
            } else {
                handler.sendInitialMessage(item);
            }
        }
    }
}
