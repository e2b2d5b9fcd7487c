/*
 * Shows a bot card whose text and three face icons come from the bound message. bind keeps the
 * message and wires the faces only on the latest card when an action callback exists. onClick
 * turns the tapped face into a "happiness" answer, writes it into the kept message's meta, hands
 * that message with the content resolver to CursorUtility's p, then sends it through the callback
 * cast to ChatActionHandler. The card therefore needs a bind before any tap.
 */
package chat.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.utils.e_2;

import java.util.Hashtable;

import app.articles.ChatActionHandler;
import app.chat.media.ChatThemeUtils;
import app.chat.media.SpannableUtils;
import app.listeners.ActionCallback;
import app.listeners.ChatActionListener;
import app.system.UiUtils;
import models.ChatMessage;
import models.ChatMessage2;
import models.MessageAttachment;

/**
 * A bot card that asks how happy the visitor is: sad, neutral or happy. Only the latest card takes
 * a tap; the choice is stored in the message's meta and sent as a "happiness" answer.
 */
public class HappinessRatingHolder extends MessageViewHolder implements View.OnClickListener {
    public ActionCallback listener;
    public ChatActionListener callback;
    public LinearLayout ratingCard;
    public TextView cardText;
    public LinearLayout facesParent;
    public ImageView sadIcon;
    public ImageView neutralIcon;
    public ImageView happyIcon;
    /**
     * The message from the last bind; onClick writes the chosen answer into its meta, and a tap
     * before any bind skips that write.
     */
    public ChatMessage2 chatMessage;

    public HappinessRatingHolder(View itemView, boolean isOperatorMessage, ActionCallback listener, ChatActionListener callback) {
        super(itemView, isOperatorMessage);
        this.listener = listener;
        this.callback = callback;
        ratingCard = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_type_happiness_rating);
        // The card's width is capped at the holder's getMaxWidth and its height follows the
        // content.
        ratingCard.setLayoutParams(new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT));
        cardText = (TextView) itemView.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(UiUtils.regularTypeface);
        facesParent = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_happiness_parent);
        sadIcon = (ImageView) itemView.findViewById(R.id.siq_chat_card_happiness_sad);
        neutralIcon = (ImageView) itemView.findViewById(R.id.siq_chat_card_happiness_neutral);
        happyIcon = (ImageView) itemView.findViewById(R.id.siq_chat_card_happiness_happy);
    }

    @Override
    public void bind(ChatMessage chat, ChatMessage2 message, boolean isFirst) {
        super.bind(chat, message, isFirst);
        this.chatMessage = message;
        Context context = itemView.getContext();
        SpannableStringBuilder text = SpannableUtils.formatMessage(context, new SpannableStringBuilder(e_2.x1(message.text)), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor), false);
        cardText.setText(text);
        // The faces show only when isFirst is true and there is a callback to send through;
        // otherwise the whole row is GONE, so older cards never take a tap.
        if (isFirst && listener != null) {
            facesParent.setVisibility(View.VISIBLE);
            sadIcon.setOnClickListener(this);
            neutralIcon.setOnClickListener(this);
            happyIcon.setOnClickListener(this);
        } else {
            facesParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the tapped view to the answer: any view other than the sad or neutral icon counts
        // as "happy", so the happy icon gives "happy".
        String value = v == sadIcon ? "sad" : v == neutralIcon ? "neutral" : "happy";
        Hashtable data = new Hashtable();
        data.put("type", "happiness");
        data.put("value", value);
        if (chatMessage != null) {
            // The answer replaces the whole meta of the message, with the same two keys that are
            // sent.
            chatMessage.meta = new MessageAttachment(data);
            CursorUtility.INSTANCE.p(itemView.getContext().getContentResolver(), chatMessage);
        }
        ((ChatActionHandler) listener).sendWithConsent(value, data);
    }
}
