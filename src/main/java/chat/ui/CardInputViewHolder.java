/*
 * Renders a bot card that can show an image, formatted text and, for operator messages carrying an
 * input definition, a single-line name field with a send button. bind decides which parts are
 * visible and how wide the container is. The field's current value lives in the cardState object's
 * extraData map under the key "value", so it survives rebinding of a recycled holder.
 * onTextChanged writes that map and bind restores the field from it. The send button reads the
 * map, trims the value, and then either shows an error or hands a name/value table to the form
 * listener and clears the map.
 */
package chat.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import app.adapters.MessageAdapter;
import app.articles.ChatActionHandler;
import app.chat.media.ChatThemeUtils;
import app.chat.media.SpannableUtils;
import app.system.UiUtils;
import models.ChatMessage;
import models.ChatMessage2;
import app.listeners.ActionCallback;
import app.listeners.ChatActionListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The class doubles as a TextWatcher; its callbacks only keep cardState.extraData and the error
 * view in step with the text they receive.
 */
public class CardInputViewHolder extends MessageViewHolder implements TextWatcher {

    public ActionCallback formListener;
    /**
     * Its extraData map, rather than the EditText, is what bind restores from and what the send
     * button submits.
     */
    public MessageAdapter cardState;
    public LinearLayout inputContainer;
    public ImageView cardImage;
    public TextView cardText;
    public EditText nameInput;
    public LinearLayout nameParent;
    public RelativeLayout sendButton;
    public TextView errorView;
    public ChatActionListener actionListener11;

    public CardInputViewHolder(View itemView, boolean isOperator, ActionCallback formListener, MessageAdapter cardState, ChatActionListener actionListener11) {
        super(itemView, isOperator);
        this.formListener = formListener;
        this.cardState = cardState;
        this.actionListener11 = actionListener11;
        inputContainer = itemView.findViewById(R.id.siq_chat_card_type_input_name);
        // Starts at the full bubble width; bind narrows it to wrap content when the card has
        // neither an image nor an input row.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        inputContainer.setLayoutParams(params);

        cardImage = itemView.findViewById(R.id.siq_chat_card_image);

        cardText = itemView.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(UiUtils.defaultTypeface);
        nameInput = itemView.findViewById(R.id.siq_chat_card_input_name_edittext);
        nameInput.setBackground(ChatThemeUtils.createStrokedRoundShape(Color.TRANSPARENT, ChatThemeUtils.resolveThemeColor(nameInput.getContext(),R.attr.siq_chat_card_button_backgroundcolor),UiUtils.dpToPx(4F),0,0));
        nameInput.setTypeface(UiUtils.defaultTypeface);
        nameParent = itemView.findViewById(R.id.siq_chat_card_input_name_parent);
        sendButton = itemView.findViewById(R.id.siq_chat_card_input_send_button);

        ImageView sendImage = itemView.findViewById(R.id.siq_chat_card_input_send_button_icon);
        sendImage.setColorFilter(ChatThemeUtils.resolveThemeColor(sendImage.getContext(),R.attr.siq_chat_message_inputcard_sendbutton_iconcolor));
        errorView = itemView.findViewById(R.id.siq_chat_card_input_errorview);
        errorView.setTypeface(UiUtils.defaultTypeface);
    }

    @Override
    public void bind(final ChatMessage chatMessage, final ChatMessage2 message, final boolean isOperator) {
        super.bind(chatMessage, message, isOperator);
        SpannableStringBuilder formattedText = SpannableUtils.formatMessage(itemView.getContext(), new SpannableStringBuilder(e_2.x1(message.text)), ChatThemeUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_message_linkcolor),
                ChatThemeUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_message_quotecolor),
                ChatThemeUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_message_bulletcolor), false);
        SpannableUtils.applyDelimiterSpan(formattedText, "__________");
        cardText.setText(formattedText);
        cardText.setMaxWidth(getMaxWidth() - UiUtils.dpToPx(28F));

        // Stays true only when neither the image nor the input row is shown, and then lets the
        // container wrap its content instead of taking the full bubble width.
        boolean reset = true;
        if (message.meta != null && message.meta.image != null && message.meta.image.url != null) {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(message.meta.image.url, cardImage);
            reset = false;
        } else {
            cardImage.setVisibility(View.GONE);
        }
        // Set on every bind, even when the image is hidden; the cast means the listener must be a
        // ChatActionHandler or the tap throws ClassCastException.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ChatActionHandler)actionListener11).openBotCardImage(message);
            }
        });

        if (isOperator && message.meta != null && message.meta.input != null) {
            reset = false;
            nameParent.setVisibility(View.VISIBLE);
            nameInput.setHint(message.meta.input.placeholder);
            errorView.setVisibility(View.GONE);

            // A value already stored in cardState wins over the card's default, so text typed
            // before the row was recycled comes back. The default is copied into cardState so the
            // send button sees it even if the user never types. For example, with no stored value
            // and a default of "Sam", the field shows "Sam" and extraData becomes {value=Sam}.
            String name = null;
            if (cardState.extraData != null) {
                name = cardState.extraData.get("value");
            }
            if (name != null && name.length() > 0) {
                nameInput.setText(name);
                EditTextUtils.moveCursorToEnd(nameInput);
            } else if (message.meta.input.value != null) {
                Hashtable<String, String> extraData = new Hashtable<String, String>();
                extraData.put("value", message.meta.input.value);
                cardState.extraData = extraData;
                nameInput.setText(message.meta.input.value);
                EditTextUtils.moveCursorToEnd(nameInput);
            } else {
                // With neither a stored nor a default value the field is cleared, since a recycled
                // holder may still show another card's text.
                nameInput.setText(null);
            }

            // Posting defers the focus request to the view's message queue, so it runs after the
            // current bind and layout work rather than immediately.
            nameInput.post(new Runnable() {
                @Override
                public void run() {
                    nameInput.requestFocus();
                    e_2.t1(nameInput.getContext());
                }
            });


            float radius = UiUtils.dpToPx(3f);
            GradientDrawable newDrawable = new GradientDrawable();
            // GradientDrawable takes four x/y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so only the right-hand corners get the 3dp rounding.
            newDrawable.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
            newDrawable.setColor(ChatThemeUtils.resolveThemeColor(sendButton.getContext(),R.attr.colorAccent));
            ViewCompat.setBackground(sendButton, newDrawable);

            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the value from cardState, not from the EditText, so only what bind or
                    // the watcher stored is sent.
                    String text = null;
                    if (cardState.extraData != null) {
                        text = cardState.extraData.get("value");
                    }
                    // Whitespace-only text counts as empty: "  " trims to length 0 and shows the
                    // first server-provided error if there is one, or else the built-in name
                    // error.
                    if (text == null || text.trim().length() <= 0) {
                        errorView.setVisibility(View.VISIBLE);
                        ArrayList errors = message.meta.input.errors;
                        if (errors != null && errors.size() > 0) {
                            errorView.setText(String.valueOf(errors.get(0)));
                        } else {
                            errorView.setText(R.string.livechat_messages_prechatform_traditional_name_error);
                        }
                    } else {
                        // The table tags the value as a name and carries the trimmed text, so "
                        // Ann " is sent as "Ann" both as the message and under "value".
                        Hashtable<String, String> nameDataTable = new Hashtable<String, String>();
                        nameDataTable.put("type", "name");
                        nameDataTable.put("value", text.trim());

                        ((ChatActionHandler) formListener).sendWithConsent(text.trim(), nameDataTable);
                        // Cleared after sending so that a later bind does not refill the field
                        // with the name already submitted.
                        cardState.extraData = null;
                    }
                }
            });
        } else {
            nameParent.setVisibility(View.GONE);
        }

        if (reset) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            inputContainer.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            inputContainer.setLayoutParams(params);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Replaces the map with a fresh one holding only the new text, so each change overwrites the
     * stored value and drops any other keys an earlier map had.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Hashtable<String, String> extraData = new Hashtable<String, String>();
        extraData.put("value", s.toString());
        cardState.extraData = extraData;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any visible validation error is hidden as soon as the text changes.
        errorView.setVisibility(View.GONE);
    }
}
