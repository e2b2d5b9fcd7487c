/*
 * Binds a bot card that asks for a star rating: formatted message text, an optional image, and up
 * to ten tappable stars that appear when isContentUpdate is true. bind tags each star with its
 * number, shows the first input.count of them, sizes them by that count, and makes this holder
 * their click listener. A tap recolors the stars up to the tapped one. 100 ms later it sends the
 * rating as text plus a star-rating meta table through the action callback. Star views live in two
 * parallel ten-slot arrays filled once in the constructor, and index i holds star i + 1.
 */
package chat.ui;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import app.articles.ChatActionHandler;
import app.chat.media.ChatThemeUtils;
import app.chat.media.SpannableUtils;
import app.system.UiUtils;
import app.listeners.ActionCallback;
import app.listeners.ChatActionListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import models.ChatMessage;
import models.MessageAttachment;
import models.ChatMessage2;

import java.util.Hashtable;

public class RatingCardHolder extends MessageViewHolder implements View.OnClickListener {
    public LinearLayout ratingCardLayout;
    /**
     * Receives image taps, and is cast to ChatActionHandler when the card image is clicked.
     */
    public ChatActionListener clickListener;
    /**
     * Star taps send through this field.
     */
    public ActionCallback actionCallback;
    public ImageView cardImage;
    public TextView cardText;
    public LinearLayout starsParent;
    /**
     * Index i holds the parent of star i + 1. bind hides and shows these parents, and their tags
     * carry the star number.
     */
    public RelativeLayout[] starParents = new RelativeLayout[10];
    /**
     * Index i holds the icon of star i + 1. These icons are recolored on bind and on tap, and
     * resized by star count.
     */
    public ImageView[] starImages = new ImageView[10];

    /**
     * The action callback is stored twice: in the inherited actionListener and as actionCallback.
     */
    public RatingCardHolder(View itemView, boolean isSender, ActionCallback actionListener, ChatActionListener clickListener) {
        super(itemView, isSender);
        this.actionListener = actionListener;
        actionCallback = actionListener;
        this.clickListener = clickListener;
        ratingCardLayout = itemView.findViewById(R.id.siq_chat_card_type_rating_star);
        // The card starts at the holder's maximum width, and bind may switch it to wrap-content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        ratingCardLayout.setLayoutParams(params);
        cardImage = itemView.findViewById(R.id.siq_chat_card_image);
        cardText = itemView.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(UiUtils.textTypeface);
        starsParent =  itemView.findViewById(R.id.siq_chat_card_star_parent);
        starParents[0] = itemView.findViewById(R.id.siq_star_1_parent);
        starParents[1] = itemView.findViewById(R.id.siq_star_2_parent);
        starParents[2] = itemView.findViewById(R.id.siq_star_3_parent);
        starParents[3] = itemView.findViewById(R.id.siq_star_4_parent);
        starParents[4] = itemView.findViewById(R.id.siq_star_5_parent);
        starParents[5] = itemView.findViewById(R.id.siq_star_6_parent);
        starParents[6] = itemView.findViewById(R.id.siq_star_7_parent);
        starParents[7] = itemView.findViewById(R.id.siq_star_8_parent);
        starParents[8] = itemView.findViewById(R.id.siq_star_9_parent);
        starParents[9] = itemView.findViewById(R.id.siq_star_10_parent);
        starImages[0] = itemView.findViewById(R.id.siq_star_1);
        starImages[1] = itemView.findViewById(R.id.siq_star_2);
        starImages[2] = itemView.findViewById(R.id.siq_star_3);
        starImages[3] = itemView.findViewById(R.id.siq_star_4);
        starImages[4] = itemView.findViewById(R.id.siq_star_5);
        starImages[5] = itemView.findViewById(R.id.siq_star_6);
        starImages[6] = itemView.findViewById(R.id.siq_star_7);
        starImages[7] = itemView.findViewById(R.id.siq_star_8);
        starImages[8] = itemView.findViewById(R.id.siq_star_9);
        starImages[9] = itemView.findViewById(R.id.siq_star_10);
    }

    @Override
    public void bind(final ChatMessage chatMessage, final ChatMessage2 message, boolean isContentUpdate) {
        super.bind(chatMessage,message, isContentUpdate);
        Context context = itemView.getContext();
        // Message text is formatted with the theme link, quote and bullet colors, then the
        // ten-underscore delimiter gets its span.
        SpannableStringBuilder builder = new SpannableStringBuilder(e_2.x1(message.text));
        builder = SpannableUtils.formatMessage(context, builder, ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor), false);
        SpannableUtils.applyDelimiterSpan(builder, "__________");
        cardText.setText(builder);
        // noImage decides the card width at the end of bind.
        boolean noImage = false;
        cardText.setMaxWidth(getMaxWidth() - UiUtils.dpToPx(28));
        // A null meta, a null image or an image without a URL hides the image and marks the card
        // as image-less.
        MessageAttachment.ImageInfo image = message.meta == null ? null : message.meta.image;
        if(image!=null && image.url!=null) {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(message.meta.image.url, cardImage);
        } else {
            cardImage.setVisibility(View.GONE);
            noImage = true;
        }
        // Set again on each bind so a tap opens this bind's message.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChatActionHandler) clickListener).openBotCardImage(message);
            }
        });
        // When isContentUpdate is true, message.meta.input must be present; its count sets how
        // many stars show.
        if (isContentUpdate) {
            starsParent.setVisibility(View.VISIBLE);
            // Expects a count from 0 to 10, matching the ten star slots.
            int ratingCount = message.meta.input.count;
            // Each star parent is tagged with its 1-based star number
            for (int i = 0; i < 10; i++) {
                // Every star is hidden first, so a recycled holder shows only this message's
                // count.
                starParents[i].setTag(i + 1);
                starParents[i].setVisibility(View.GONE);
            }
            // Cases fall through so the first ratingCount stars become visible
            switch (ratingCount) {
                // For example, ratingCount 4 enters at case 4 and shows indices 3, 2, 1 and 0.
                // Counts 1 and 2 reach default, so no star is shown.
                case 10:
                    starParents[9].setVisibility(View.VISIBLE);
                case 9:
                    starParents[8].setVisibility(View.VISIBLE);
                case 8:
                    starParents[7].setVisibility(View.VISIBLE);
                case 7:
                    starParents[6].setVisibility(View.VISIBLE);
                case 6:
                    starParents[5].setVisibility(View.VISIBLE);
                case 5:
                    starParents[4].setVisibility(View.VISIBLE);
                case 4:
                    starParents[3].setVisibility(View.VISIBLE);
                case 3:
                    starParents[2].setVisibility(View.VISIBLE);
                    starParents[1].setVisibility(View.VISIBLE);
                    starParents[0].setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // Resets the shown stars to the unselected color, clearing a selection left from an
            // earlier bind.
            for (int i = 0; i < ratingCount; i++) {
                starImages[i].setImageDrawable(e_2.l(itemView.getContext(), R.drawable.salesiq_vector_star, ChatThemeUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_card_rating_star_unselected_color)));
            }
            // Fewer stars get larger icons. A star takes its size plus two margins, so 5 stars
            // span 5 × (27 + 18) = 225 dp, 8 span 8 × (22 + 12) = 272 dp and 10 span 10 × (18 + 8)
            // = 260 dp. Counts below 3 keep their previous layout params.
            if (ratingCount >= 3 && ratingCount <= 5) {
                for (int i = 0; i < ratingCount; i++) {
                    RelativeLayout.LayoutParams starParams = new RelativeLayout.LayoutParams(UiUtils.dpToPx(27), UiUtils.dpToPx(27));
                    int margin = UiUtils.dpToPx(9);
                    starParams.setMargins(margin, margin, margin, margin);
                    starImages[i].setLayoutParams(starParams);
                }
            } else if (ratingCount == 6) {
                for (int i = 0; i < ratingCount; i++) {
                    RelativeLayout.LayoutParams starParams = new RelativeLayout.LayoutParams(UiUtils.dpToPx(25), UiUtils.dpToPx(25));
                    int margin = UiUtils.dpToPx(8);
                    starParams.setMargins(margin, margin, margin, margin);
                    starImages[i].setLayoutParams(starParams);
                }
            } else if (ratingCount == 7) {
                for (int i = 0; i < ratingCount; i++) {
                    RelativeLayout.LayoutParams starParams = new RelativeLayout.LayoutParams(UiUtils.dpToPx(23), UiUtils.dpToPx(23));
                    int margin = UiUtils.dpToPx(6);
                    starParams.setMargins(margin, margin, margin, margin);
                    starImages[i].setLayoutParams(starParams);
                }
            } else if (ratingCount == 8) {
                for (int i = 0; i < ratingCount; i++) {
                    RelativeLayout.LayoutParams starParams = new RelativeLayout.LayoutParams(UiUtils.dpToPx(22), UiUtils.dpToPx(22));
                    int margin = UiUtils.dpToPx(6);
                    starParams.setMargins(margin, margin, margin, margin);
                    starImages[i].setLayoutParams(starParams);
                }
            } else if (ratingCount >= 9) {
                for (int i = 0; i < ratingCount; i++) {
                    RelativeLayout.LayoutParams starParams = new RelativeLayout.LayoutParams(UiUtils.dpToPx(18), UiUtils.dpToPx(18));
                    int margin = UiUtils.dpToPx(4);
                    starParams.setMargins(margin, margin, margin, margin);
                    starImages[i].setLayoutParams(starParams);
                }
            }
            // Only visible stars get this holder as listener. Hidden stars are GONE and cannot be
            // tapped.
            for (RelativeLayout ratingParent : starParents) {
                if (ratingParent.getVisibility() == View.VISIBLE) {
                    ratingParent.setOnClickListener(this);
                }
            }
        } else {
            // Without a content update the star row is hidden, leaving only the text and image.
            starsParent.setVisibility(View.GONE);
        }
        // Only a card with neither image nor stars wraps its content
        if (!isContentUpdate && noImage) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            ratingCardLayout.setLayoutParams(params);
        } else {
            // An image or a star row keeps the card at the holder's full maximum width.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
            ratingCardLayout.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the 1-based star number set in bind, and a view without a tag is ignored.
        Object valueObj = v.getTag();
        if(valueObj == null )return;
        final int rating = e_2.b0(valueObj);
        // Stars 1 through rating get the selected color and the rest up to slot 10 get the
        // unselected color. For example, tapping star 3 colors indices 0–2 selected and 3–9
        // unselected.
        for (int i = 0; i < rating; i++) {
            starImages[i].setImageDrawable(e_2.l(itemView.getContext(), R.drawable.salesiq_vector_star, ChatThemeUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_card_rating_star_selected_color)));
        }
        if (rating != 10) {
            for (int i = rating; i < 10; i++) {
                starImages[i].setImageDrawable(e_2.l(itemView.getContext(), R.drawable.salesiq_vector_star, ChatThemeUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_card_rating_star_unselected_color)));
            }
        }
        if(actionCallback != null){
            // Clicks arrive on the UI thread, so new Handler() uses that thread's looper and the
            // send runs there 100 ms after the tap.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The sent text and the meta value are both the rating as a string, for
                    // example "3" with type star-rating.
                    Hashtable<String,Object> meta = new Hashtable<String, Object>();
                    meta.put("type","star-rating");
                    meta.put("value",String.valueOf(rating));
                    ((ChatActionHandler)actionCallback).sendWithConsent(String.valueOf(rating),meta);
                }
            },100);
        }
    }
}
