/*
 * Renders a location-request chat card and opens a location picker from it. bind formats the
 * message text, loads the map image when meta carries one, and shows the select button only in an
 * assigned chat whose previous message allows it; these choices also set the card's width. Tapping
 * the button adds a LocationPickerFragment fed with meta.data as JSON. Both the picker's result
 * and a map tap go to the ChatActionListener, which must be a ChatActionHandler.
 */
package chat.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.pelteno.qr.scanner.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import app.articles.ChatActionHandler;
import app.articles.LocationPickerFragment;
import app.chat.media.ChatThemeUtils;
import app.chat.media.SpannableUtils;
import app.system.UiUtils;
import app.listeners.ActionCallback;
import app.listeners.ChatActionListener;
import json.JsonConverter;
import listeners.ResultCallback;
import models.ChatMessage;
import models.ChatMessage2;

import java.util.Hashtable;

public class LocationViewHolder extends MessageViewHolder implements View.OnClickListener {

    public TextView messageText ;
    public LinearLayout buttonLayout;
    public LinearLayout locationLayout;
    public ChatMessage2 message;
    public ActionCallback listener;
    public TextView buttonText;
    public ChatActionListener actions;
    public ImageView mapImage;

    public LocationViewHolder(View itemView, boolean isAssignedChat, ActionCallback actionListener, ChatActionListener chatActionListener) {
        super(itemView, isAssignedChat);
        // The same callback is kept both in the inherited actionListener field and in this class's
        // listener field.
        this.actionListener = actionListener;
        this.listener = actionListener;
        this.actions = chatActionListener;
        locationLayout = itemView.findViewById(R.id.siq_chat_card_type_location);
        mapImage = itemView.findViewById(R.id.siq_chat_card_image);
        messageText = itemView.findViewById(R.id.siq_chat_card_text);
        messageText.setTypeface(UiUtils.regularTypeface);

        buttonLayout = itemView.findViewById(R.id.siq_chat_card_button);
        // Tints the button's existing background drawable with the theme's card button colour;
        // SRC_ATOP keeps the drawable's shape and alpha and replaces only its colour.
        buttonLayout.getBackground().setColorFilter(ChatThemeUtils.resolveThemeColor(buttonLayout.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttonText = itemView.findViewById(R.id.siq_chat_card_button_text);
        buttonText.setTypeface(UiUtils.boldTypeface);

        ImageView buttonIcon =  itemView.findViewById(R.id.siq_chat_card_button_icon);
        buttonIcon.setColorFilter(ChatThemeUtils.resolveAccentColor(itemView.getContext()));

    }

    /**
     * onClick reads this.message, which is set here before the button listener is attached.
     */
    @Override
    public void bind(ChatMessage prevMessage, final ChatMessage2 message, boolean isAssignedChat) {
        super.bind(prevMessage, message, isAssignedChat);
        this.message = message;

        Context context = itemView.getContext();

        String text = com.zoho.livechat.android.utils.e_2.x1(message.text);
        int linkcolor = ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor);
        int quoteColor = ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor);
        int bulletColor = ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor);
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        spannable = SpannableUtils.formatMessage(context, spannable, linkcolor,quoteColor , bulletColor, false);
        SpannableUtils.applyDelimiterSpan(spannable, "__________");
        messageText.setText(spannable);
        // The text is capped at getMaxWidth() minus 28 dp in pixels, so on a density of 2.0 it is
        // 56 px narrower than the card.
        messageText.setMaxWidth(getMaxWidth() - UiUtils.dpToPx(28));

        boolean hideMap = true;
        boolean hideButton = true;
        // The map shows only when meta, meta.image and its url are all non-null; any missing link
        // hides it and leaves hideMap true.
        if (message.meta != null && message.meta.image != null && message.meta.image.url != null) {
            mapImage.setVisibility(View.VISIBLE);
            DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
            optionsBuilder.cacheInMemory(true);
            optionsBuilder.cacheOnDisk(true);
            optionsBuilder.considerExifParams(true);
            // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888 and has no alpha;
            // EXACTLY scales to the view's size, and both caches let a rebind reuse the bitmap.
            optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
            optionsBuilder.imageScaleType(ImageScaleType.EXACTLY);
            DisplayImageOptions options = optionsBuilder.build();
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(message.meta.image.url, mapImage, options);
            hideMap = false;
        }
        else {
            mapImage.setVisibility(View.GONE);
        }
        // Set even when the map is hidden; actions must be a ChatActionHandler, or a click throws
        // ClassCastException.
        mapImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ChatActionHandler) actions).onMapImageClick(message);
            }
        });
        if (isAssignedChat) {
            hideButton = false;
            buttonLayout.setVisibility(View.VISIBLE);
            // Unlike the map check, meta and meta.input are read with no null test, so a message
            // in an assigned chat must carry both; a null label falls back to the default select
            // string.
            if(message.meta.input.label == null)
                buttonText.setText(R.string.livechat_widgets_location_select);
            else
                buttonText.setText(message.meta.input.label);
            // The button stays clickable only when a previous message exists and its status is
            // neither 3 nor 4; otherwise it is hidden, but hideButton stays false, so the card
            // still takes the full width.
            if (prevMessage != null && prevMessage.status != 4 && prevMessage.status != 3) {
                buttonLayout.setOnClickListener(this);
            }
            else {
                buttonLayout.setVisibility(View.GONE);
            }
        }
        else {
            buttonLayout.setVisibility(View.GONE);
        }

        // Outside an assigned chat a card without a map wraps its content; otherwise it takes the full width
        if (hideMap && hideButton) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            locationLayout.setLayoutParams(params);
        }
        else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            locationLayout.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        // The id check limits this handler to the button, the only view given this listener.
        if (v.getId() == buttonLayout.getId()) {
            // The button's Context must be an AppCompatActivity, or this cast throws
            // ClassCastException.
            FragmentManager fm = ((AppCompatActivity) buttonLayout.getContext()).getSupportFragmentManager();
            LocationPickerFragment locf =new LocationPickerFragment();
            Bundle args = new Bundle();
            // The picker receives meta as JSON under the "data" key.
            String loc = JsonConverter.toJsonString(message.meta.data);
            args.putString("data",loc);
            locf.setArguments(args);
            // add puts the picker over the whole window content without removing any fragment, and
            // the back-stack entry lets Back close it.
            fm.beginTransaction().add(android.R.id.content,locf).addToBackStack(LocationPickerFragment.class.getName()).commitAllowingStateLoss();
            // The callback is set after commit; commit only schedules the transaction, so on the
            // main thread it is in place before the picker starts, and a result goes with its data
            // to sendWithConsent.
            locf.contentCallback = new ResultCallback() {
                @Override
                public void onResult(String result, Hashtable<String, Object> data) {
                    ((ChatActionHandler) actions).sendWithConsent(result, data);
                }
            };
        }
    }
}
