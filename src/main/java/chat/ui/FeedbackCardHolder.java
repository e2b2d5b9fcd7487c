/*
 * Binds a feedback card in the chat list and picks one of three states from the message
 * attachment. A nonzero rating shows the rating text with a face icon inside a rounded, outlined
 * badge and hides the feedback button. A non-empty comment with no rating shows the comment text
 * and also hides the button. Otherwise a thanking or ask-for-rating prompt is shown with the
 * button visible. Views are looked up once in the constructor and reused on every bind, so every
 * branch sets the button's visibility again.
 */
package chat.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import app.chat.media.ChatThemeUtils;
import app.system.UiUtils;
import models.ChatMessage;
import models.ChatMessage2;
import templates.TemplateFiller;

import java.util.Hashtable;

public class FeedbackCardHolder extends MessageViewHolder {
    public LinearLayout feedbackLayoutParent;
    public LinearLayout feedbackButtonParent;
    public TextView feedbackText;

    public FeedbackCardHolder(View itemView, boolean isSender) {
        super(itemView, isSender);
        // The layout parent gets wrap-content size in both directions, replacing whatever size the
        // layout file declared.
        feedbackLayoutParent = (LinearLayout) itemView.findViewById(R.id.siq_msg_feedback_layout_parent);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        feedbackLayoutParent.setLayoutParams(params);
        feedbackButtonParent =  itemView.findViewById(R.id.siq_feedback_button_parent);
        // SRC_ATOP recolors the button background's existing drawable to the theme color and keeps
        // the drawable's shape.
        feedbackButtonParent.getBackground().setColorFilter(ChatThemeUtils.resolveThemeColor(feedbackButtonParent.getContext(), R.attr.siq_chat_feedback_buttonlayout_background_color), PorterDuff.Mode.SRC_ATOP);
        feedbackText=itemView.findViewById(R.id.siq_msg_feedback);
        feedbackText.setTypeface(UiUtils.textTypeface);
        feedbackText.setMaxWidth(getMaxWidth() - UiUtils.dpToPx(28));
        TextView buttonText = itemView.findViewById(R.id.siq_feedback_button_text);
        buttonText.setTypeface(UiUtils.buttonTypeface);
    }

    @Override
    public void bind(ChatMessage chatMessage, ChatMessage2 message, boolean isContentUpdate) {
        super.bind(chatMessage,message, isContentUpdate);
        // Without an attachment, rating stays 0 and comment stays null, which leads to the prompt
        // branch below.
        int rating = 0;
        String comment = null;
        if (message.attachment != null) {
            rating = message.attachment.rating;
            comment = message.attachment.comment;
        }
        // Set on each bind because holders are reused, so the listener captures this bind's
        // chatMessage.
        feedbackButtonParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e_2.s1(feedbackButtonParent.getContext(),chatMessage);
            }
        });
        Drawable ratingStar = null;
        // Only ratings 1, 2 and 3 have a face drawable (sad, neutral, excited). Any other nonzero
        // rating leaves ratingStar null, so the icon shows no image.
        switch (rating) {
            case 1:
                ratingStar = feedbackButtonParent.getContext().getResources().getDrawable(R.drawable.salesiq_vector_sad);
                break;
            case 2:
                ratingStar = feedbackButtonParent.getContext().getResources().getDrawable(R.drawable.salesiq_vector_neutral);
                break;
            case 3:
                ratingStar = feedbackButtonParent.getContext().getResources().getDrawable(R.drawable.salesiq_vector_excited);
                break;
        }
        String text = null;
        if (rating != 0) {
            feedbackText.setText(e_2.r0(feedbackButtonParent.getContext(),rating));
            ratingLayout.setVisibility(View.VISIBLE);
            ratingIcon.setImageDrawable(ratingStar);
            Context context = ratingLayout.getContext();
            GradientDrawable shape = new GradientDrawable();
            float radius = UiUtils.dpToPx(20);
            // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so every corner is 20 dp except bottom-right at 3 dp.
            shape.setCornerRadii(new float[]{radius, radius, radius, radius, UiUtils.dpToPx(3), UiUtils.dpToPx(3), radius, radius});
            shape.setColor(ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_card_rattedview_background_color));
            float stroke = UiUtils.dpToPx(0.67f);
            shape.setStroke((int) stroke, ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_backgroundcolor_operator));
            ViewCompat.setBackground(ratingLayout,shape);
            feedbackButtonParent.setVisibility(View.GONE);
        } else if (comment != null && comment.length() > 0) {
            // Reached only for rating 0, and a comment counts only when it is non-empty.
            feedbackText.setText(e_2.X(chatMessage,feedbackText.getContext()));
            feedbackButtonParent.setVisibility(View.GONE);
        } else {
            Context context = feedbackText.getContext();
            try {
                Hashtable<?, ?> appdata = e_2.v();
                if (appdata != null) {
                    // A missing chat table makes get return null and the chained get throw, which
                    // the catch below turns into the default prompt.
                    text = e_2.w0(((Hashtable<?, ?>) appdata.get("chat")).get("thanking_message"));
                    text = e_2.x1(text);
                    // TemplateFiller runs only for non-blank text and a non-null chatMessage.
                    if (text != null && text.trim().length()>0) {
                        if(chatMessage != null) {
                            text = TemplateFiller.fill(chatMessage, text);
                        }
                    }
                }
                // Null or empty text falls back to the localized ask-for-rating string.
                if (text == null || text.length() == 0) {
                    text = context.getString(R.string.livechat_feedback_ask_rating);
                }
            } catch (Exception e) {
                text = context.getString(R.string.livechat_feedback_ask_rating);
            }
            feedbackText.setText(text);
            feedbackButtonParent.setVisibility(View.VISIBLE);
        }
    }
}
