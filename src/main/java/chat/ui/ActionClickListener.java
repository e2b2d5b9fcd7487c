/*
 * Click handler for one bot suggestion: a tap sends its stored value, with no meta table, through
 * the owning message holder's action listener cast to ChatActionHandler.
 */
package chat.ui;

import android.view.View;

import app.articles.ChatActionHandler;

public class ActionClickListener implements View.OnClickListener {
    public final MessageViewHolder.BotSuggestionAdapter parentHolder;
    public final String actionValue;

    public ActionClickListener(MessageViewHolder.BotSuggestionAdapter parentHolder, String value) {
        this.parentHolder = parentHolder;
        this.actionValue = value;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the tap do nothing.
        if (parentHolder.messageHolder.actionListener != null) {
            ((ChatActionHandler) parentHolder.messageHolder.actionListener).sendWithConsent(actionValue, null);
        }
    }
}
