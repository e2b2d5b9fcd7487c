/*
 * Renders a bot card that asks for a password: formatted card text, an optional image and, when
 * input is allowed, a masked field with a show/hide toggle, a submit button and an error line. The
 * TextWatcher callbacks keep the typed text in the adapter's extraData table under "value". bind
 * reads that entry back, so a draft survives the view being recycled and rebound. Submitting sends
 * a fixed masked label as the display text, puts the real entry in the data table, and then clears
 * the shared draft.
 */
package chat.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapters.MessageAdapter;
import app.articles.ChatActionHandler;
import app.chat.media.ChatThemeUtils;
import app.chat.media.SpannableUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.listeners.ActionCallback;
import app.listeners.ChatActionListener;
import models.ChatMessage;
import models.ChatMessage2;
import models.MessageAttachment;
import app.system.UiUtils;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.util.Hashtable;

public class PasswordInputHolder extends MessageViewHolder implements TextWatcher {
    public ActionCallback listener;
    /**
     * The draft is kept in this adapter's extraData field, which the URL input holder also writes.
     * There is one draft slot per adapter, not one per holder.
     */
    public MessageAdapter inputState;
    public ChatActionListener callback;
    public LinearLayout passwordLayout;
    public ImageView cardImage;
    public TextView cardText;
    public LinearLayout passwordParent;
    public EditText passwordEditText;
    public LinearLayout buttonLayout;
    public TextView buttonText;
    public RelativeLayout visibilityLayout;
    public ImageView visibilityIcon;
    public TextView errorView;

    public PasswordInputHolder(View itemView, boolean b, ActionCallback listener, MessageAdapter metaState, ChatActionListener callBack) {
        super(itemView, b);
        this.listener = listener;
        this.inputState = metaState;
        this.callback = callBack;
        passwordLayout = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_type_input_password);
        RelativeLayout.LayoutParams lLayoutParams =
                new RelativeLayout.LayoutParams(getMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        passwordLayout.setLayoutParams(lLayoutParams);
        cardImage = (ImageView) itemView.findViewById(R.id.siq_chat_card_image);
        cardText = (TextView) itemView.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(UiUtils.regularTypeface);

        passwordParent = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_input_password_parent);
        passwordEditText = (EditText) itemView.findViewById(R.id.siq_chat_card_input_password_edittext);
        Drawable background = ChatThemeUtils.createStrokedRoundShape(0, ChatThemeUtils.resolveThemeColor(passwordEditText.getContext(), R.attr.siq_chat_card_button_backgroundcolor), UiUtils.dpToPx(4), 0, 0);
        passwordEditText.setBackground(background);
        passwordEditText.setTypeface(UiUtils.regularTypeface);
        buttonLayout = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_button);
        // Recolours the button's existing background to the card button colour while keeping its
        // shape.
        buttonLayout.getBackground().setColorFilter(ChatThemeUtils.resolveThemeColor(buttonLayout.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttonText = (TextView) itemView.findViewById(R.id.siq_chat_card_button_text);
        // The button label uses the theme's accent colour attribute.
        buttonText.setTextColor(ChatThemeUtils.resolveThemeColor(buttonLayout.getContext(), com.applovin.sdk.R.attr.colorAccent));
        buttonText.setTypeface(UiUtils.boldTypeface);

        visibilityLayout = (RelativeLayout) itemView.findViewById(R.id.siq_chat_card_input_password_visibilityLayout);
        visibilityIcon = (ImageView) itemView.findViewById(R.id.siq_chat_card_input_password_visibilityIcon);
        visibilityIcon.setColorFilter(ChatThemeUtils.resolveThemeColor(visibilityIcon.getContext(), R.attr.siq_chat_password_visibility_iconcolor), PorterDuff.Mode.SRC_ATOP);

        errorView = (TextView) itemView.findViewById(R.id.siq_chat_card_input_errorview);
        errorView.setTypeface(UiUtils.regularTypeface);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each change replaces the draft table with a new one holding the full current text. For
     * example, typing "ab" leaves {"value":"ab"}; nothing is merged with earlier entries.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Hashtable<String, String> extraData = new Hashtable<>();
        extraData.put("value", s.toString());
        inputState.extraData = extraData;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit hides an error that is showing, so the message from a failed submit clears as
        // soon as the user types again.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void bind(final ChatMessage chat, final ChatMessage2 message, final boolean shouldShowInput) {
        super.bind(chat, message, shouldShowInput);
        Context context = itemView.getContext();
        // Message text is formatted with the themed link, quote and bullet colours.
        // applyDelimiterSpan then processes the ten-underscore marker string in the same builder.
        SpannableStringBuilder builder = SpannableUtils.formatMessage(context, new SpannableStringBuilder(e_2.x1(message.text)), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor), false);
        SpannableUtils.applyDelimiterSpan(builder, "__________");
        this.cardText.setText(builder);
        // Caps the text 28dp narrower than the card's maximum width.
        this.cardText.setMaxWidth(getMaxWidth() - UiUtils.dpToPx(28));
        // removeImage stays true only when the card shows neither an image nor an input. In that
        // case the card wraps its content instead of taking the maximum width.
        boolean removeImage = true;
        MessageAttachment attachment = message.meta;
        if(attachment != null && attachment.image != null && attachment.image.url != null) {
            removeImage = false;
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(attachment.image.url, cardImage);
        } else {
            cardImage.setVisibility(View.GONE);
        }
        // This listener is attached even when the image is hidden. A tap opens the image through
        // the callback, which must be a ChatActionHandler.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActionHandler handler = (ChatActionHandler) callback;
                handler.openBotCardImage(message);
            }
        });

        // Input appears only when the caller allows it and the card's meta carries an input
        // definition; otherwise the field and the button are hidden.
        if(shouldShowInput && attachment != null && attachment.input !=null) {
            passwordParent.setVisibility(View.VISIBLE);
            passwordEditText.setHint(attachment.input.placeholder);

            buttonLayout.setVisibility(View.VISIBLE);

            errorView.setVisibility(View.GONE);

            String existingText = null;
            Hashtable<String, String> extraData = inputState.extraData;
            if (extraData != null) {
                existingText = extraData.get("value");
            }
            // A non-empty draft is restored with the cursor at its end. An empty or missing draft
            // clears the field, so text from a previously bound message does not carry over.
            if (existingText != null && existingText.length() > 0) {
                passwordEditText.setText(existingText);
                EditTextUtils.moveCursorToEnd(passwordEditText);
            } else {
                passwordEditText.setText(null);
            }


            visibilityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null transformation means the text is currently visible, so this branch
                    // masks it and shows the visibility icon; the other branch unmasks it and
                    // shows the visibility-off icon. Both branches put the cursor back at the end
                    // of the text.
                    if(passwordEditText.getTransformationMethod() == null) {
                        passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        passwordEditText.setSelection(passwordEditText.getText().length());
                        visibilityIcon.setImageDrawable(visibilityIcon.getContext().getResources().getDrawable(R.drawable.salesiq_visibility));
                        visibilityIcon.setColorFilter(ChatThemeUtils.resolveThemeColor(visibilityIcon.getContext(), R.attr.siq_chat_password_visibility_iconcolor), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        passwordEditText.setTransformationMethod(null);
                        passwordEditText.setSelection(passwordEditText.getText().length());
                        visibilityIcon.setImageDrawable(visibilityIcon.getContext().getResources().getDrawable(R.drawable.salesiq_visibility_off));
                        visibilityIcon.setColorFilter(ChatThemeUtils.resolveThemeColor(visibilityIcon.getContext(), R.attr.siq_chat_password_visibility_iconcolor), PorterDuff.Mode.SRC_ATOP);
                    }
                }
            });

            buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only non-empty text is submitted; an empty field shows the password error
                    // and sends nothing.
                    if(passwordEditText !=null && passwordEditText.getText() != null && passwordEditText.getText().length() > 0) {
                        // The chat shows the fixed "********" label, while the entered text
                        // travels in the data table under "value". The draft is then cleared, so a
                        // rebind starts with an empty field.
                        Hashtable data = new Hashtable<>();
                        data.put("type", "name");
                        data.put("value", passwordEditText.getText());
                        ((ChatActionHandler) listener).sendWithConsent("********", data);
                        inputState.extraData = null;
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText(R.string.livechat_widgets_input_password_error);
                    }
                }

            });
            // A visible input also forces the maximum width, even when there is no image.
            removeImage = false;
        } else {
            passwordParent.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
        }

        // For example, a text-only card with its input hidden wraps its text, while a card with an
        // image or a visible input is fixed to the maximum width.
        if (removeImage) {
            RelativeLayout.LayoutParams lLayoutParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            passwordLayout.setLayoutParams(lLayoutParams);

        } else {
            RelativeLayout.LayoutParams lLayoutParams =
                    new RelativeLayout.LayoutParams(getMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            passwordLayout.setLayoutParams(lLayoutParams);
        }
    }
}
