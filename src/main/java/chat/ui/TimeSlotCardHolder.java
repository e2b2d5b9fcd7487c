/*
 * Binds a chat card that shows formatted text, an optional image and, for the arrow-flagged
 * message, a button that opens a time-slot picker dialog. bind stores the message so that onClick
 * can later read its meta. A button click waits 200ms, serialises meta.data to JSON and adds a
 * TimeslotDialogFragment over the hosting activity, with that JSON under "data". The dialog's
 * result is forwarded to the action callback through sendWithConsent. The card keeps its maximum
 * width unless both the image and the button are hidden.
 */
package chat.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import app.articles.ChatActionHandler;
import app.articles.TimeslotDialogFragment;
import app.chat.media.ChatThemeUtils;
import app.chat.media.SpannableUtils;
import app.system.UiUtils;
import models.ChatMessage2;
import json.JsonConverter;
import models.ChatMessage;
import models.MessageAttachment;
import app.listeners.ActionCallback;
import app.listeners.ChatActionListener;
import listeners.ResultCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Hashtable;

/**
 * Handles its own button clicks; buttonLayout is the only view given this listener.
 */
public class TimeSlotCardHolder extends MessageViewHolder implements View.OnClickListener {

    public LinearLayout timeSlotsLayout;
    public ImageView imageView;
    public TextView textView;
    public LinearLayout buttonLayout;
    public TextView buttonText;
    public ActionCallback actionCallback;
    public ChatActionListener clickListener;

    public TimeSlotCardHolder(final View itemView, boolean isOwnMessage, ActionCallback callback, int position, ChatActionListener listener) {
        super(itemView, isOwnMessage);
        // The callback is stored twice, and the dialog result below is routed through
        // actionCallback.
        this.actionListener = callback;
        this.actionCallback = callback;
        this.clickListener = listener;
        timeSlotsLayout = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_type_timeslots);
        RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(getMaxWidth(), -2);
        timeSlotsLayout.setLayoutParams(imageParam);

        imageView = (ImageView) itemView.findViewById(R.id.siq_chat_card_image);
        textView = (TextView) itemView.findViewById(R.id.siq_chat_card_text);
        textView.setTypeface(UiUtils.regularTypeface);
        buttonLayout = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_button);
        // Tints the button's existing background in place with the theme colour; SRC_ATOP keeps
        // the drawable's own shape and transparency.
        buttonLayout.getBackground().setColorFilter(ChatThemeUtils.resolveThemeColor(buttonLayout.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttonText = (TextView) itemView.findViewById(R.id.siq_chat_card_button_text);
        buttonText.setTypeface(UiUtils.boldTypeface);
    }

    /**
     * Set on each bind and read when the button is clicked, so a click acts on the message bound
     * most recently.
     */
    public ChatMessage2 message;

    @Override
    public void bind(final ChatMessage chatMessage, final ChatMessage2 message, boolean arrow) {
        super.bind(chatMessage, message, arrow);
        this.message = message;
        Context context = itemView.getContext();
        SpannableStringBuilder formattedText = SpannableUtils.formatMessage(context, new SpannableStringBuilder(e_2.x1(message.text)), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor), false);
        SpannableUtils.applyDelimiterSpan(formattedText, "__________");
        textView.setText(formattedText);
        textView.setMaxWidth(getMaxWidth() - UiUtils.dpToPx(28.0F));
        boolean isImageGone = true;
        final MessageAttachment attachment = message.meta;
        if (attachment != null && attachment.image != null && attachment.image.url != null) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(attachment.image.url, imageView);
            isImageGone = false;
        } else {
            imageView.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChatActionHandler) clickListener).openBotCardImage(message);
            }
        });
        // With arrow true, message.meta and its input are read without null checks, so both must
        // be present.
        if (arrow) {
            buttonLayout.setVisibility(View.VISIBLE);
            String label = attachment.input.buttonText;
            // A null label falls back to the built-in button text, while an empty label is shown
            // as it is.
            if (label == null) {
                buttonText.setText(R.string.livechat_widgets_timeslot_button);
            } else {
                buttonText.setText(label);
            }
            buttonLayout.setOnClickListener(this);
        } else {
            buttonLayout.setVisibility(View.GONE);
        }

        // The card shrinks to its content only when neither the image nor the button is shown
        if (isImageGone && !arrow) {
            RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(-2, -2);
            timeSlotsLayout.setLayoutParams(imageParam);
        } else {
            RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(getMaxWidth(), -2);
            timeSlotsLayout.setLayoutParams(imageParam);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the button are ignored.
        if (v.getId() == buttonLayout.getId()) {
            // Runs 200ms later on a Handler tied to the current thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The card's meta is handed to the dialog as JSON under "data".
                    String data2 = JsonConverter.toJsonString(message.meta.data);
                    // The button's context must be an AppCompatActivity for this cast to succeed.
                    FragmentManager fragmentManager = ((AppCompatActivity) buttonLayout.getContext()).getSupportFragmentManager();
                    TimeslotDialogFragment fragment = new TimeslotDialogFragment();
                    fragment.sendCallback = new ResultCallback() {
                        @Override
                        public void onResult(String option, Hashtable hashtable_option) {
                            // If actionCallback is null, the chosen slot is dropped without any
                            // message.
                            if (actionCallback != null) {
                                ((ChatActionHandler) actionCallback).sendWithConsent(option, hashtable_option);
                            }
                        }
                    };
                    Bundle bundle = new Bundle();
                    bundle.putString("data", data2);
                    fragment.setArguments(bundle);
                    // The fragment is layered over the activity's root content view and added to
                    // the back stack, so Back removes it. commitAllowingStateLoss lets the commit
                    // go through even after state has been saved, but the transaction may then be
                    // lost on restore.
                    fragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
                }
            }, 200L);
        }
    }
}
