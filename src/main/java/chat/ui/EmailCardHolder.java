/*
 * Binds a chat card that shows formatted text, an optional image and, when arrow is true and the
 * message meta carries an input, an email field with a send button. The typed value is kept in the
 * shared MessageAdapter's extraData table under "value". bind restores it into the field,
 * onTextChanged replaces it on each edit, and the send handler reads it back. The handler checks
 * it against the platform email pattern, passes it on through the action callback and then clears
 * it. The card's width switches between the maximum card width and wrap-content, depending on what
 * is visible.
 */
package chat.ui;

import android.content.Context;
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
import models.ChatMessage2;
import models.ChatMessage;
import models.MessageAttachment;
import app.listeners.ActionCallback;
import app.listeners.ChatActionListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Acts as its own TextWatcher, so edits are mirrored into formState.extraData rather than kept in
 * fields of this holder.
 */
public class EmailCardHolder extends MessageViewHolder implements TextWatcher {

    public LinearLayout emailLayout;
    public ImageView imageView;
    public TextView textView;
    public TextView errorView;
    public LinearLayout emailParent;
    public RelativeLayout sendButton;
    public EditText emailInput;
    /**
     * Its extraData table carries the draft email between bind, the text watcher and the send
     * handler.
     */
    public MessageAdapter formState;
    public ActionCallback actionCallback;
    public ChatActionListener clickListener;

    public EmailCardHolder(final View itemView, boolean isOwnMessage, ActionCallback callback, MessageAdapter adapter, ChatActionListener listener) {
        super(itemView, isOwnMessage);
        this.actionCallback = callback;
        this.formState = adapter;
        this.clickListener = listener;
        emailLayout = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_type_input_email);
        // -2 is LayoutParams.WRAP_CONTENT for the height; the card starts at the maximum width,
        // and bind may later switch it to wrap-content.
        RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(getMaxWidth(), -2);
        emailLayout.setLayoutParams(imageParam);

        imageView = (ImageView) itemView.findViewById(R.id.siq_chat_card_image);
        textView = (TextView) itemView.findViewById(R.id.siq_chat_card_text);
        textView.setTypeface(UiUtils.regularTypeface);

        emailInput = (EditText) itemView.findViewById(R.id.siq_chat_card_input_email_edittext);
        emailInput.setBackground(ChatThemeUtils.createStrokedRoundShape(0, ChatThemeUtils.resolveThemeColor(emailInput.getContext(), R.attr.siq_chat_card_button_backgroundcolor), UiUtils.dpToPx(4.0F), 0, 0));
        emailInput.setTypeface(UiUtils.regularTypeface);
        emailParent = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_input_email_parent);
        sendButton = (RelativeLayout) itemView.findViewById(R.id.siq_chat_card_input_send_button);
        errorView = (TextView) itemView.findViewById(R.id.siq_chat_card_input_errorview);
        errorView.setTypeface(UiUtils.regularTypeface);
    }

    @Override
    public void bind(final ChatMessage chatMessage, final ChatMessage2 message, boolean arrow) {
        super.bind(chatMessage, message, arrow);
        Context context = itemView.getContext();
        SpannableStringBuilder formattedText = SpannableUtils.formatMessage(context, new SpannableStringBuilder(e_2.x1(message.text)), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor), false);
        SpannableUtils.applyDelimiterSpan(formattedText, "__________");
        textView.setText(formattedText);
        // The text is capped 28dp narrower than the card itself.
        textView.setMaxWidth(getMaxWidth() - UiUtils.dpToPx(28.0F));
        // Stays true unless an image URL is present, and feeds the wrap-content decision at the
        // end of bind.
        boolean isImageGone = true;
        // The card shrinks to its content only when neither the image nor the input is shown
        boolean wrapContent = false;
        final MessageAttachment attachment = message.meta;
        if (attachment != null && attachment.image != null && attachment.image.url != null) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(attachment.image.url, imageView);
            isImageGone = false;
        } else {
            imageView.setVisibility(View.GONE);
        }
        // The listener is set even when the image is hidden; it casts clickListener to
        // ChatActionHandler and forwards the whole message.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChatActionHandler) clickListener).openBotCardImage(message);
            }
        });
        // The input row appears only for the arrow-flagged message and only when meta describes an
        // input; otherwise wrapContent simply follows the image.
        if (arrow && attachment != null && attachment.input != null) {
            String value = null;
            emailParent.setVisibility(View.VISIBLE);
            emailInput.setHint(attachment.input.placeholder);
            MessageAdapter messageAdapter = this.formState;
            if (messageAdapter.extraData != null) {
                value = messageAdapter.extraData.get("value");
            }
            if (value != null && value.length() > 0) {
                emailInput.setText(value);
                EditTextUtils.moveCursorToEnd(emailInput);
            } else if (attachment.input.defaultValue != null) {
                Hashtable<String, String> data = new Hashtable<>();
                data.put("value", attachment.input.defaultValue);
                formState.extraData = data;
                emailInput.setText(attachment.input.defaultValue);
                EditTextUtils.moveCursorToEnd(emailInput);
            } else {
                // Clears any text left in the field from an earlier bind.
                emailInput.setText(null);
            }
            // Posted to the view's message queue, so focus is requested after bind has returned.
            emailInput.post(new Runnable() {
                @Override
                public void run() {
                    emailInput.requestFocus();
                    e_2.t1(emailInput.getContext());
                }
            });
            // An empty field is not an error; only non-empty text that fails
            // Patterns.EMAIL_ADDRESS shows the message. For example, "abc" shows it while "" hides
            // it.
            String text = emailInput.getText().toString().trim();
            boolean error = false;
            if (text.length() > 0) {
                error = !android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches();
            }
            showEmailError(error, attachment);
            GradientDrawable buttonDrawable = new GradientDrawable();
            float radii = UiUtils.dpToPx(3.0F);
            // Only the right-hand corners are rounded
            buttonDrawable.setCornerRadii(new float[]{0, 0, radii, radii, radii, radii, 0, 0});
            buttonDrawable.setColor(ChatThemeUtils.resolveThemeColor(sendButton.getContext(), com.applovin.sdk.R.attr.colorAccent));
            ViewCompat.setBackground(sendButton, buttonDrawable);
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value comes from extraData, not from the EditText, so only text recorded
                    // by onTextChanged or by the default can be sent.
                    String email = null;
                    if (formState.extraData != null) {
                        email = formState.extraData.get("value");
                    }
                    if (email != null && email.trim().length() > 0) {
                        if (android.util.Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
                            Hashtable<String, String> data = new Hashtable<>();
                            data.put("type", "email");
                            data.put("value", email.trim());
                            ((ChatActionHandler) actionCallback).sendWithConsent(email.trim(), data);
                            // Clearing the draft after a send means the next bind starts from the
                            // default or from an empty field.
                            formState.extraData = null;
                            return;
                        }
                    }
                    // Reached for a missing, blank or malformed value. attachment.input is
                    // non-null here because this listener is only set inside the input branch.
                    showEmailError(true, attachment);
                }
            });
        } else {
            emailParent.setVisibility(View.GONE);
            wrapContent = isImageGone;
        }

        if (wrapContent) {
            RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(-2, -2);
            emailLayout.setLayoutParams(imageParam);
        } else {
            RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(getMaxWidth(), -2);
            emailLayout.setLayoutParams(imageParam);
        }
    }

    /**
     * When error is true, attachment.input must be non-null. The first error message from the form
     * is preferred over the built-in text.
     */
    public final void showEmailError(boolean error, MessageAttachment attachment) {
        if (error) {
            errorView.setVisibility(View.VISIBLE);
            ArrayList errors = attachment.input.errors;
            if (errors != null && errors.size() > 0) {
                // String.valueOf turns whatever the raw list holds at index 0 into its text form.
                errorView.setText(String.valueOf(errors.get(0)));
            } else {
                errorView.setText(R.string.livechat_messages_prechatform_traditional_email_error);
            }
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A fresh table replaces extraData on every change, dropping any other keys it held, so
        // after an edit it holds only "value".
        Hashtable<String, String> data = new Hashtable<>();
        data.put("value", s.toString());
        formState.extraData = data;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit hides the error until the next send attempt or the next bind checks the text
        // again.
        errorView.setVisibility(View.GONE);
    }
}
