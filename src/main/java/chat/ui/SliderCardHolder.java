/*
 * Binds a bot card holding formatted text, an optional image and, when isContentUpdate is true, a
 * slider whose tick labels come from message.meta.input.values. A viewType of 20 makes it a
 * single-value slider, and any other value makes it a range slider. Pressing the Done button reads
 * the slider's current values and sends them through the action callback as display text plus a
 * meta table typed slider or range-slider. updateIndicator writes the same text format into the
 * indicator label.
 */
package chat.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.ui.customviews.slider.RangeSeekBar;
import com.zoho.livechat.android.utils.e_2;

import app.articles.ChatActionHandler;
import app.chat.media.ChatThemeUtils;
import app.chat.media.SpannableUtils;
import app.system.UiUtils;
import app.listeners.ActionCallback;
import app.listeners.ChatActionListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import json.JsonConverter;
import models.ChatMessage;
import models.MessageAttachment;
import models.ChatMessage2;

import java.util.ArrayList;
import java.util.Hashtable;

public class SliderCardHolder extends MessageViewHolder {
    public ChatActionListener clickListener;
    public ActionCallback actionCallback;
    public LinearLayout sliderContainer;
    public ImageView cardImage;
    public TextView cardText;
    public LinearLayout sliderParent;
    public LinearLayout buttonLayout;
    public TextView buttonText;
    public RangeSeekBar rangeSlider;
    public TextView indicatorText;
    public TextView startLabel;
    public TextView endLabel;
    /**
     * Fixed per holder. The value 20 selects single-value mode both in bind and in
     * updateIndicator.
     */
    public int viewType;

    /**
     * The action callback is kept both in the inherited actionListener and in actionCallback,
     * which the Done button uses.
     */
    public SliderCardHolder(View itemView, boolean isSender, ActionCallback actionListener, int viewType, ChatActionListener clickListener) {
        super(itemView, isSender);
        this.actionListener = actionListener;
        actionCallback = actionListener;
        this.viewType = viewType;
        this.clickListener = clickListener;
        sliderContainer = itemView.findViewById(R.id.siq_chat_card_type_slider);
        // The card starts at the holder's maximum width, and bind may switch it to wrap-content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        sliderContainer.setLayoutParams(params);
        // Clears any click listener on the container.
        sliderContainer.setOnClickListener(null);
        cardImage = itemView.findViewById(R.id.siq_chat_card_image);
        cardText = itemView.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(UiUtils.textTypeface);
        sliderParent = itemView.findViewById(R.id.siq_chat_card_slider_parent);
        buttonLayout = itemView.findViewById(R.id.siq_chat_card_button);
        buttonText = itemView.findViewById(R.id.siq_chat_card_button_text);
        // SRC_ATOP recolors the button background's drawable to the theme color and keeps its
        // shape.
        buttonLayout.getBackground().setColorFilter(ChatThemeUtils.resolveThemeColor(buttonLayout.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttonText.setTypeface(UiUtils.buttonTypeface);
        // The button reads Done in the accent color.
        buttonText.setText(R.string.livechat_widgets_done);
        buttonText.setTextColor(ChatThemeUtils.resolveAccentColor(buttonText.getContext()));
        rangeSlider =  itemView.findViewById(R.id.siq_slider_seekbar);
        RelativeLayout indicatorLayout =  itemView.findViewById(R.id.siq_chat_card_slider_indicator);
        // The indicator background is a 4 dp rounded rectangle in the theme indicator color.
        GradientDrawable shape1 = new GradientDrawable();
        shape1.setCornerRadius(UiUtils.dpToPx(4));
        shape1.setColor(ChatThemeUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_card_slider_indicator_backgroundcolor));
        ViewCompat.setBackground(indicatorLayout,shape1);
        indicatorText =  itemView.findViewById(R.id.siq_chat_card_slider_indicator_text);
        indicatorText.setTypeface(UiUtils.textTypeface);
        startLabel =  itemView.findViewById(R.id.siq_slider_seekbar_start);
        startLabel.setTypeface(UiUtils.textTypeface);
        endLabel =  itemView.findViewById(R.id.siq_slider_seekbar_end);
        endLabel.setTypeface(UiUtils.textTypeface);
    }

    @Override
    public void bind(final ChatMessage chatMessage, final ChatMessage2 message, boolean isContentUpdate) {
        super.bind(chatMessage,message, isContentUpdate);
        Context context = itemView.getContext();
        // Text is formatted the same way as on the rating card: theme link, quote and bullet
        // colors, then a span on the ten-underscore delimiter.
        SpannableStringBuilder builder = new SpannableStringBuilder(e_2.x1(message.text));
        builder = SpannableUtils.formatMessage(context, builder, ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor), false);
        SpannableUtils.applyDelimiterSpan(builder, "__________");
        cardText.setText(builder);
        boolean noImage = false;
        cardText.setMaxWidth(getMaxWidth() - UiUtils.dpToPx(28));
        // A null meta, a null image or an image without a URL hides the image and marks the card
        // as image-less for the width choice at the end.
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
        // When isContentUpdate is true, message.meta and its input values must be present and hold
        // at least one entry, because the labels read the first and last entries.
        if (isContentUpdate) {
            sliderParent.setVisibility(View.VISIBLE);
            int thumbColor = ChatThemeUtils.resolveThemeColor(itemView.getContext(),R.attr.siq_chat_card_slider_thumbcolor);
            // Three colors are derived with withAlphaPercent: 14 from the thumb color for the
            // indicator, and 54 from the thumb color and 54 from white for the dots.
            int indicatorColor = ChatThemeUtils.withAlphaPercent(thumbColor, 14);
            int fadeLightColor = ChatThemeUtils.withAlphaPercent(thumbColor, 54);
            int fadeColor = ChatThemeUtils.withAlphaPercent(Color.WHITE, 54);
            // Each entry is passed to the slider as one tick label, in list order.
            ArrayList<String> motionPoints = message.meta.input.values;
            // View type 20 is the single-value slider, anything else a range slider
            if (viewType == 20) {
                rangeSlider.setSeekBarMode(1);
                rangeSlider.setTickMarkTextArray(motionPoints.toArray(new String[motionPoints.size()]));
            } else {
                rangeSlider.setSeekBarMode(2);
                rangeSlider.setTickMarkTextArray(motionPoints.toArray(new String[motionPoints.size()]));
                rangeSlider.setRangeInterval(1f);
            }
            rangeSlider.setIndicatorShowMode(1);
            rangeSlider.setIndicatorBackgroundColor(thumbColor);
            rangeSlider.m = indicatorColor;
            rangeSlider.l = thumbColor;
            rangeSlider.d();
            rangeSlider.setDotColor(fadeLightColor);
            rangeSlider.setDotColorLight(fadeColor);
            rangeSlider.setProgressHeight(UiUtils.dpToPx(4));
            rangeSlider.setThumbDrawable(e_2.l(rangeSlider.getContext(), R.drawable.salesiq_circle_bg, thumbColor));
            // Rebuilt on each bind so the button reads this bind's slider state and view type.
            buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> values = rangeSlider.getValues();
                    // An empty value list or a null callback sends nothing.
                    if(values.size()>0){
                        if (actionCallback != null) {
                            Hashtable<String, Object> meta = new Hashtable<String, Object>();
                            String value;
                            // Single mode sends the first value as both the text and the meta
                            // value. Range mode sends joined text, for example ["10","50"] gives
                            // "10 - 50", with the list converted by JsonConverter.toJsonString as
                            // the meta value.
                            if (viewType == 20) {
                                meta.put("type", "slider");
                                value = values.get(0);
                                meta.put("value", value);
                            } else {
                                meta.put("type", "range-slider");
                                value = TextUtils.join(" - ", values);
                                meta.put("value", JsonConverter.toJsonString(values));
                            }
                            ((ChatActionHandler) actionCallback).sendWithConsent(value, meta);
                        }
                    }
                }
            });
            // The labels show the first and last entries, so a one-entry list shows the same entry
            // at both ends.
            startLabel.setText(motionPoints.get(0));
            endLabel.setText(motionPoints.get(motionPoints.size() - 1));
            // Fills the indicator from the slider's current values right after setup.
            updateIndicator(rangeSlider.getValues());
            rangeSlider.setOnRangeChangeListener(new RangeSeekBar.a_2() {});
        } else {
            // Without a content update the slider row is hidden.
            sliderParent.setVisibility(View.GONE);
        }
        // Only a card with neither image nor slider wraps its content
        if (!isContentUpdate && noImage) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            sliderContainer.setLayoutParams(params);
        } else {
            // An image or a slider keeps the card at the holder's maximum width.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
            sliderContainer.setLayoutParams(params);
        }
    }

    /**
     * Single mode shows only the first value and needs a non-empty list. Range mode joins all
     * values with " - ", so ["2","7"] shows "2 - 7" and an empty list shows an empty string.
     */
    public final void updateIndicator(ArrayList<String> values) {
        String value;
        if (viewType == 20) {
            indicatorText.setText(values.get(0));
        } else {
            value = TextUtils.join(" - ", values);
            indicatorText.setText(value);
        }
    }
}
