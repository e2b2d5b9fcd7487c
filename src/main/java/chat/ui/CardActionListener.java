/*
 * Click handler that, when its view is tapped, casts the holder's listener to ChatActionHandler
 * and asks it to open the image of the stored card message.
 */
package chat.ui;

import android.view.View;

import models.ChatMessage2;
import app.articles.ChatActionHandler;

public class CardActionListener implements View.OnClickListener {
    public final CardMessageHolder owner;
    public final ChatMessage2 message;

    public CardActionListener(CardMessageHolder owner, ChatMessage2 message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        ((ChatActionHandler) owner.listener).openBotCardImage(message);
    }
}
