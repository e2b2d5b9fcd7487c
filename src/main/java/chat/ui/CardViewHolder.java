/*
 * Recycled chat row for a bot card message, showing formatted text, an optional image and a row of
 * suggestion chips. The constructor looks up the views once and styles the fixed parts. Each bind
 * call rebuilds everything that depends on the message: the text, the image's visibility and click
 * target, and the chips. A tapped chip hands its phrase to a SuggestionClickListener, which sends
 * it through chatHandler. The image tap goes through cardHandler, which must be a
 * ChatActionHandler for the cast in the click listener to succeed.
 */
package chat.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.ui.customviews.FlowLayout;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;
import java.util.Hashtable;

import com.nostra13.universalimageloader.core.ImageLoader;
import app.listeners.ActionCallback;
import app.listeners.ChatActionListener;
import models.ChatMessage;
import models.ChatMessage2;
import models.MessageAttachment;
import app.articles.ChatActionHandler;
import app.system.UiUtils;
import app.chat.media.ChatThemeUtils;
import app.chat.media.SpannableUtils;

public class CardViewHolder extends MessageViewHolder implements View.OnClickListener {
    public ActionCallback chatHandler;
    public LinearLayout textParent;
    public TextView text;
    public LinearLayout typePhrases;
    public ImageView image;
    public FlowLayout phrases;
    public ChatActionListener cardHandler;

    /**
     * The same callback is stored both in the inherited actionListener and in chatHandler, so
     * suggestion chips can reach it through this class's own field.
     */
    public CardViewHolder(View itemView, boolean isLeft, ActionCallback actionListener, ChatActionListener cardActionListener) {
        super(itemView, isLeft);
        this.actionListener = actionListener;
        this.chatHandler = actionListener;
        this.cardHandler = cardActionListener;
        image = itemView.findViewById(R.id.siq_chat_card_image);

        typePhrases = itemView.findViewById(R.id.siq_chat_card_type_phrases);
        // The phrase container gets a transparent rounded shape with a 12dp radius and no stroke;
        // the operator background colour is resolved from the current theme.
        Drawable drawable = ChatThemeUtils.createStrokedRoundShape(Color.TRANSPARENT, ChatThemeUtils.resolveThemeColor(typePhrases.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), UiUtils.dpToPx(12), 0, Color.TRANSPARENT);
        typePhrases.setBackground(drawable);

        textParent = itemView.findViewById(R.id.siq_chat_card_text_parent);
        text = itemView.findViewById(R.id.siq_chat_card_text);
        text.setTypeface(UiUtils.regularFont);

        phrases = itemView.findViewById(R.id.siq_phrases_flowlayout);
    }

    /**
     * Called each time the holder is reused for a message, so every view that a previous message
     * may have changed is set again here.
     */
    @Override
    public void bind(ChatMessage conversation, ChatMessage2 message, boolean isNext) {
        super.bind(conversation, message, isNext);
        SpannableStringBuilder ssb;
        boolean isNoText = true;
        Context context = itemView.getContext();
        // The raw text first passes through e_2.x1; then links, quotes and bullets are styled with
        // colours taken from the theme before the delimiter span is applied.
        ssb = SpannableUtils.formatMessage(context, new SpannableStringBuilder(e_2.x1(message.text)), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor), false);
        SpannableUtils.applyDelimiterSpan(ssb, "__________");
        text.setText(ssb);
        // The text is kept 28dp narrower than the bubble's maximum width, which leaves room for
        // the bubble's padding around it.
        text.setMaxWidth(getMaxWidth()-UiUtils.dpToPx(28));
        boolean isImageNotAvailable = true;
        MessageAttachment attchment = message.meta;
        // The image is shown only when the meta, its content and the image url are all non-null;
        // otherwise it is hidden, and the layout decision below treats the card as having no
        // image.
        if (attchment != null && attchment.content != null && attchment.content.imageUrl != null) {
            image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(attchment.content.imageUrl, image);
            isImageNotAvailable = false;
        } else {
            image.setVisibility(View.GONE);
        }
        // The listener is set even when the image is hidden; it captures the message bound this
        // time, so a recycled row opens the right card.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChatActionHandler) cardHandler).openBotCardImage(message);
            }
        });
        // Chips from the previously bound message are cleared first, otherwise a recycled row
        // would keep piling up old suggestions.
        phrases.removeAllViews();
        if(attchment != null && attchment.content != null) {
            ArrayList<Hashtable<String, String>> suggestions = attchment.content.suggestions;
            // An empty or null suggestion list adds no chips and leaves isNoText true.
            if (suggestions != null && suggestions.size() > 0) {
                isNoText = false;
                phrases.setVisibility(View.VISIBLE);
                for(int i= 0; i < suggestions.size(); i++){
                    // Each suggestion is a map, and only its "text" entry is used, both as the
                    // chip label and as the value sent on tap.
                    String phrase = suggestions.get(i).get("text");
                    View view = LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.siq_item_bot_suggestions, null);
                    FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    LinearLayout suggestionParent = view.findViewById(R.id.siq_suggestion_parent);
                    suggestionParent.setLayoutParams(layoutParam);

                    Drawable drawabale = ChatThemeUtils.createStrokedRoundShape(Color.TRANSPARENT, ChatThemeUtils.resolveThemeColor(suggestionParent.getContext(), R.attr.siq_chat_card_suggestionview_backgroundcolor), UiUtils.dpToPx(20), UiUtils.dpToPx(1.5f), ChatThemeUtils.resolveThemeColor(suggestionParent.getContext(), R.attr.siq_chat_card_suggestionview_strokecolor));
                    suggestionParent.setBackground(drawabale);
                    RelativeLayout suggestionView = view.findViewById(R.id.siq_suggestion_view);
                    TextView suggestionText = view.findViewById(R.id.siq_suggestion_text);
                    suggestionText.setTypeface(UiUtils.regularFont);
                    suggestionText.setText(phrase);
                    // The click target is the inner suggestion view, not the whole inflated chip.
                    suggestionView.setOnClickListener(new SuggestionClickListener(this, phrase));
                    phrases.addView(view);
                }
            }
        }
        // Without suggestions and without an image the bubble only wraps its content
        if(isNoText && isImageNotAvailable){
            RelativeLayout.LayoutParams typeparams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            typePhrases.setLayoutParams(typeparams);
        }else{
            // With an image or chips present, the text parent's background is tinted with the
            // operator colour and the container is stretched to the full maximum width instead of
            // wrapping.
            textParent.getBackground().setColorFilter(ChatThemeUtils.resolveThemeColor(textParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
            typePhrases.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
    }

}
