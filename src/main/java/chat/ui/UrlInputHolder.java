/*
 * Renders a bot card asking for a web address: formatted text, an optional image and, when input
 * is allowed, a text field with a send button and an error line. The draft lives in the adapter's
 * extraData table under "value". Typing overwrites it, and bind either restores it or seeds it
 * from the card's preset value. The send button validates that stored string, not the field's
 * text, against the platform's web URL pattern. A valid entry is sent trimmed and the draft is
 * cleared; an invalid one shows the card's first error message or a default.
 */
package chat.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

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

import java.util.ArrayList;
import java.util.Hashtable;

public class UrlInputHolder extends MessageViewHolder implements TextWatcher {
    public ActionCallback listener;
    public MessageAdapter inputState;
    public ChatActionListener callback;
    public LinearLayout urlLayout;
    public ImageView cardImage;
    public TextView cardText;
    public EditText urlEditText;
    public LinearLayout urlParent;
    public RelativeLayout sendButton;
    public TextView errorView;

    public UrlInputHolder(View itemView, boolean b, ActionCallback listener, MessageAdapter metaState, ChatActionListener callBack) {
        super(itemView, b);
        this.listener = listener;
        this.inputState = metaState;
        this.callback = callBack;
        urlLayout = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_type_input_url);
        RelativeLayout.LayoutParams lLayoutParams =
                new RelativeLayout.LayoutParams(getMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        urlLayout.setLayoutParams(lLayoutParams);
        cardImage = (ImageView) itemView.findViewById(R.id.siq_chat_card_image);
        cardText = (TextView) itemView.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(UiUtils.regularTypeface);

        urlEditText = (EditText) itemView.findViewById(R.id.siq_chat_card_input_url_edittext);
        Drawable background = ChatThemeUtils.createStrokedRoundShape(0, ChatThemeUtils.resolveThemeColor(urlEditText.getContext(), R.attr.siq_chat_card_button_backgroundcolor), UiUtils.dpToPx(4), 0, 0);
        urlEditText.setBackground(background);
        urlEditText.setTypeface(UiUtils.regularTypeface);
        urlParent = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_input_url_parent);
        sendButton = (RelativeLayout) itemView.findViewById(R.id.siq_chat_card_input_send_button);
        errorView = (TextView) itemView.findViewById(R.id.siq_chat_card_input_errorview);
        errorView.setTypeface(UiUtils.regularTypeface);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change replaces the table with the whole current text, for example {"value":"exa"}
        // after three letters.
        Hashtable<String, String> extraData = new Hashtable<>();
        extraData.put("value", s.toString());
        inputState.extraData = extraData;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit hides the error line, so an error from a failed send clears as soon as the user
        // types again.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void bind(final ChatMessage chat, final ChatMessage2 message, final boolean shouldShowInput) {
        super.bind(chat, message, shouldShowInput);
        Context context = itemView.getContext();
        SpannableStringBuilder builder = SpannableUtils.formatMessage(context, new SpannableStringBuilder(e_2.x1(message.text)), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor), false);
        SpannableUtils.applyDelimiterSpan(builder, "__________");
        this.cardText.setText(builder);
        // Caps the text 28dp narrower than the card's maximum width.
        this.cardText.setMaxWidth(getMaxWidth() - UiUtils.dpToPx(28));
        // removeImage stays true only when the card shows neither an image nor an input. In that
        // case the card wraps its content instead of taking the maximum width.
        boolean removeImage = true;
        final MessageAttachment attachment = message.meta;
        if(attachment != null && attachment.image != null && attachment.image.url != null) {
            removeImage = false;
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(attachment.image.url, cardImage);
        } else {
            cardImage.setVisibility(View.GONE);
        }
        // This listener is attached even when the image is hidden, and it needs the callback to be
        // a ChatActionHandler.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActionHandler handler = (ChatActionHandler) callback;
                handler.openBotCardImage(message);
            }
        });

        // Input appears only when the caller allows it and the card's meta carries an input
        // definition.
        if(shouldShowInput && attachment != null && attachment.input !=null) {
            urlParent.setVisibility(View.VISIBLE);
            urlEditText.setHint(attachment.input.placeholder);
            String existingText = null;
            Hashtable<String, String> extraData = inputState.extraData;
            if (extraData != null) {
                existingText = extraData.get("value");
            }
            // Order of precedence: a non-empty draft wins, then the card's preset value, then an
            // empty field.
            if (existingText != null && existingText.length() > 0) {
                urlEditText.setText(existingText);
                EditTextUtils.moveCursorToEnd(urlEditText);
            } else if (attachment.input.value != null) {
                // The preset is written to the draft before it is shown. Pressing send without
                // typing therefore still finds the value in extraData, which is the only place the
                // send handler reads.
                Hashtable<String, String> extraData1 = new Hashtable<>();
                extraData1.put("value", attachment.input.value);
                inputState.extraData = extraData1;
                urlEditText.setText(attachment.input.value);
                EditTextUtils.moveCursorToEnd(urlEditText);
            } else {
                urlEditText.setText(null);
            }
            // Focus and the helper call are posted to the field's message queue, so they run after
            // bind returns rather than during it.
            urlEditText.post(new Runnable() {
                @Override
                public void run() {
                    urlEditText.requestFocus();
                    e_2.t1(urlEditText.getContext());
                }
            });
            // Checks the restored or preset text when the card binds. Empty text shows no error,
            // while non-empty text that fails the pattern shows it at once; for example "" hides
            // the error and "not a url" shows it.
            String summary = urlEditText.getText().toString().trim();
            boolean hasInvalidInput = (summary.length() > 0) && !Patterns.WEB_URL.matcher(summary).matches();
            showUrlError(hasInvalidInput, attachment);
            GradientDrawable mDrawable = new GradientDrawable();
            float edgeForBubble = UiUtils.dpToPx(3);
            // Radii are given as pairs per corner, clockwise from top-left. So {0,0,r,r,r,r,0,0}
            // rounds only the top-right and bottom-right corners, by 3dp, and leaves the left edge
            // square.
            float[] outerR = new float[]{0, 0, edgeForBubble, edgeForBubble, edgeForBubble, edgeForBubble, 0, 0};
            mDrawable.setCornerRadii(outerR);
            mDrawable.setColor(ChatThemeUtils.resolveThemeColor(sendButton.getContext(), com.applovin.sdk.R.attr.colorAccent));
            ViewCompat.setBackground(sendButton, mDrawable);
            this.sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The send handler reads the draft from the shared table, not from the field,
                    // so what is sent is whatever the watcher or the preset last stored.
                    Hashtable<String, String> extraData = inputState.extraData;
                    String existingText = null;
                    if (extraData != null) {
                        existingText = extraData.get("value");
                    }
                    boolean validInput = false;
                    // Blankness is tested on the trimmed text, and the pattern is matched against
                    // the stored string as it is. Both the display text and the "value" entry use
                    // the trimmed form.
                    if (existingText != null && existingText.trim().length() > 0 && Patterns.WEB_URL.matcher(existingText).matches()) {
                        validInput = true;
                        Hashtable<String, String> data = new Hashtable<>();
                        data.put("type", "email");
                        data.put("value", existingText.trim());
                        ((ChatActionHandler) listener).sendWithConsent(existingText.trim(), data);
                        // Clearing the draft means a rebind of this card starts from the preset
                        // value or an empty field.
                        inputState.extraData = null;
                    }
                    // A missing, blank or non-matching draft shows the error.
                    if (!validInput) {
                        showUrlError(true, attachment);
                    }
                }
            });
            // A visible input also forces the maximum width, even when there is no image.
            removeImage = false;
        } else {
            urlParent.setVisibility(View.GONE);
        }

        if (removeImage) {
            RelativeLayout.LayoutParams lLayoutParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            urlLayout.setLayoutParams(lLayoutParams);

        } else {
            RelativeLayout.LayoutParams lLayoutParams =
                    new RelativeLayout.LayoutParams(getMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            urlLayout.setLayoutParams(lLayoutParams);
        }
    }

    /**
     * When showError is true, attachment.input must be non-null; both callers in this file call it
     * only inside the input branch. The first entry of the errors list is shown via
     * String.valueOf, so ["Bad link", …] shows "Bad link". A null or empty list falls back to the
     * default URL error string.
     */
    public final void showUrlError(boolean showError, MessageAttachment attachment) {
        if (showError) {
            errorView.setVisibility(View.VISIBLE);
            ArrayList errors = attachment.input.errors;
            if (errors != null && errors.size() > 0) {
                errorView.setText(String.valueOf(errors.get(0)));
            } else {
                errorView.setText(R.string.livechat_widgets_input_url_error);
            }
        } else {
            errorView.setVisibility(View.GONE);
        }
    }
}
