/*
 * Click handler for one bot suggestion chip: it sends the phrase through the holder's chatHandler,
 * used both as the visible text and as a "drop-down" payload value.
 */
package chat.ui;

import android.view.View;

import java.util.Hashtable;

import app.articles.ChatActionHandler;

public class SuggestionClickListener implements View.OnClickListener {
    public final CardViewHolder owner;
    public final String value;

    public SuggestionClickListener(CardViewHolder owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        Hashtable<String, String> payload = new Hashtable<String, String>();
        payload.put("type", "drop-down");
        payload.put("value", value);
        ((ChatActionHandler) owner.chatHandler).sendWithConsent(value, payload);
    }
}
