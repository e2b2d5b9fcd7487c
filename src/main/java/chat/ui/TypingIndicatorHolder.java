/*
 * Shows a row whose bold text view gets three bullet characters on each bind and is emptied by
 * onRecycled.
 */
package chat.ui;

import android.view.View;
import android.widget.TextView;

import com.pelteno.qr.scanner.R;

import app.system.UiUtils;
import models.ChatMessage;
import models.ChatMessage2;

/**
 * The operator's "typing" row: three dots in the operator's bubble.
 */
public class TypingIndicatorHolder extends MessageViewHolder {
    public TextView dotsView;

    public TypingIndicatorHolder(View itemView, boolean isOperatorMessage) {
        super(itemView, isOperatorMessage);
        dotsView = (TextView) itemView.findViewById(R.id.siq_typing_dots);
        dotsView.setTypeface(UiUtils.boldTypeface);
    }

    @Override
    public void bind(ChatMessage chat, ChatMessage2 message, boolean isFirst) {
        super.bind(chat, message, isFirst);
        // Set on every bind because onRecycled clears it and the holder may be reused.
        dotsView.setText("\u2022\u2022\u2022");
    }

    public void onRecycled() {
        dotsView.setText(null);
    }
}
