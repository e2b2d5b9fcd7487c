/*
 * Binds a bot card message: formatted text, an optional image from the message's meta and, for
 * operator messages, a like/dislike row. The constructor finds and styles the views once, and bind
 * runs for each message shown, so it has to reset every view of a reused holder. A like or dislike
 * tap in onClick writes a feedback table into the last bound message's meta and passes that
 * message to CursorUtility.INSTANCE.p. It then hands an emoji text and the table to
 * sendWithConsent on the listener. A tap on the image goes to openBotCardImage on the second
 * listener.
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

import app.articles.ChatActionHandler;
import app.chat.media.ChatThemeUtils;
import app.chat.media.SpannableUtils;
import app.system.UiUtils;
import app.listeners.ActionCallback;
import app.listeners.ChatActionListener;
import models.ChatMessage;
import models.ChatMessage2;
import models.MessageAttachment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Hashtable;

public class RatingViewHolder extends MessageViewHolder implements View.OnClickListener {
    public ImageView cardImage;
    public TextView cardText;
    public LinearLayout likeRatingParent;
    public LinearLayout likeParent;
    public LinearLayout dislikeParent;
    public ImageView likeIcon;
    public ImageView dislikeIcon;
    public LinearLayout ratingLayout3;
    /**
     * Holds the same callback as the inherited actionListener; onClick casts it to
     * ChatActionHandler, so the object passed in has to be one.
     */
    public ActionCallback listener;
    /**
     * Holds the last message given to bind; onClick reads it, so a tap acts on the message the row
     * currently shows.
     */
    public ChatMessage2 chatMessage;
    /**
     * Second listener, read only by the image tap handler; when it is null an image tap does
     * nothing.
     */
    public ChatActionListener actionListener12;

    public RatingViewHolder(View itemView, boolean isOperatorMessage, ActionCallback actionListener, ChatActionListener listener2) {
        super(itemView, isOperatorMessage);
        this.actionListener = actionListener;
        this.listener = actionListener;

        actionListener12 = listener2;
        ratingLayout3 = itemView.findViewById(R.id.siq_chat_card_type_rating_like);
        // The card starts at full bubble width; bind replaces these params for each message
        // because it may shrink the card.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        ratingLayout3.setLayoutParams(params);

        cardImage = itemView.findViewById(R.id.siq_chat_card_image);
        cardText = itemView.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(UiUtils.textTypeface);
        likeRatingParent = itemView.findViewById(R.id.siq_chat_card_like_rating_parent);
        likeParent = itemView.findViewById(R.id.siq_chat_card_like_parent);
        dislikeParent = itemView.findViewById(R.id.siq_chat_card_dislike_parent);
        likeIcon = itemView.findViewById(R.id.siq_chat_card_like_icon);
        dislikeIcon = itemView.findViewById(R.id.siq_chat_card_dislike_icon);
        // Both icons get the unselected colour here, once; nothing in this class changes their
        // tint afterwards.
        likeIcon.setImageDrawable(e_2.l(likeIcon.getContext(), R.drawable.salesiq_vector_like_flat, ChatThemeUtils.resolveThemeColor(likeIcon.getContext(), R.attr.siq_chat_card_rating_like_unselected_icon_color)));
        dislikeIcon.setImageDrawable(e_2.l(dislikeIcon.getContext(), R.drawable.salesiq_vector_dislike_flat, ChatThemeUtils.resolveThemeColor(dislikeIcon.getContext(), R.attr.siq_chat_card_rating_like_unselected_icon_color)));
        TextView likeText = itemView.findViewById(R.id.siq_chat_card_like_text);
        likeText.setTypeface(UiUtils.textTypeface);
        TextView dislikeText = itemView.findViewById(R.id.siq_chat_card_dislike_text);
        dislikeText.setTypeface(UiUtils.textTypeface);
    }

    @Override
    public void bind(ChatMessage messageType, final ChatMessage2 chatMessage2, boolean _isOperatorMessage) {
        super.bind(messageType, chatMessage2, _isOperatorMessage);
        this.chatMessage = chatMessage2;
        SpannableStringBuilder buildSpannableText;
        String string = chatMessage2.text;
        boolean emptyCard = false;
        boolean hasImage = false;
        String text = e_2.x1(string);
        Context context = itemView.getContext();
        int linkColor = ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor);
        int quoteColor = ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor);
        int bulletColor = ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        buildSpannableText = SpannableUtils.formatMessage(context, spannableString, linkColor, quoteColor, bulletColor, false);
        SpannableUtils.applyDelimiterSpan(buildSpannableText, "__________");

        cardText.setText(buildSpannableText);
        // Caps the text 28dp narrower than the card width that is set further down.
        cardText.setMaxWidth(getMaxWidth() - UiUtils.dpToPx(28));
        MessageAttachment attachment = chatMessage2.meta;
        // The image is shown only when meta, its image and that image's url are all non-null;
        // every other case hides it, so a reused holder does not keep an earlier card's picture.
        if (attachment != null) {
            MessageAttachment.ImageInfo imageInfo = attachment.image;
            if (imageInfo != null && imageInfo.url != null) {
                hasImage = true;
                cardImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(attachment.image.url, cardImage);
            } else {
                cardImage.setVisibility(View.GONE);
            }
        } else {
            cardImage.setVisibility(View.GONE);
        }

        // the card only shrinks to its content when it has neither rating buttons nor an image
        if (_isOperatorMessage) {
            likeParent.setOnClickListener(this);
            dislikeParent.setOnClickListener(this);
            likeRatingParent.setVisibility(View.VISIBLE);
        } else {
            likeRatingParent.setVisibility(View.GONE);
            emptyCard = !hasImage;
        }
        // Example: a visitor card with text only gives hasImage false, so emptyCard is true and
        // the card wraps its content; the same card with an image url keeps getMaxWidth() as its
        // width, and so does every operator card.
        if (emptyCard) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ratingLayout3.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            ratingLayout3.setLayoutParams(params);
        }

        // A new listener is set on each bind so it captures the message being bound; while the
        // image is GONE it receives no taps.
        cardImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (actionListener12 != null) {
                    ((ChatActionHandler) actionListener12).openBotCardImage(chatMessage2);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Stays null if the clicked view is neither parent, and the feedback table then carries
        // only the type key.
        String data = null;
        if (listener != null) {
            Hashtable feedback = new Hashtable();
            feedback.put("type", "like");
            if (v.getId() == likeParent.getId()) {
                feedback.put("value", "true");
                data = ":thumbsup:";
            } else if (v.getId() == dislikeParent.getId()) {
                feedback.put("value", "false");
                data = ":thumbsdown:";
            }
            // The message's meta is replaced by one built from the feedback table, so any earlier
            // meta such as the card image is dropped. This happens before sendWithConsent is
            // called.
            if (chatMessage != null) {
                chatMessage.meta = new MessageAttachment(feedback);
                CursorUtility.INSTANCE.p(itemView.getContext().getContentResolver(), chatMessage);
            }
            ((ChatActionHandler) listener).sendWithConsent(data, feedback);
        }
    }
}
