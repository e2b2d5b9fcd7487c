/*
 * Shows a plain text chat message, or only a horizontal rule when hasPendingAction is set. Text is
 * styled by the side it came from, and operator messages also get formatting and delimiter spans.
 * Three regex passes then turn phone numbers, e-mail addresses and web URLs into clickable spans,
 * and a long press hands the message to showMessageOptions on the listener. The three span classes
 * share UrlSpan's click and drawing logic and differ only in the scheme put before the matched
 * text.
 */
package chat.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import app.articles.ChatActionHandler;
import app.chat.media.ChatThemeUtils;
import app.chat.media.SpannableUtils;
import app.system.UiUtils;
import app.listeners.ChatActionListener;
import emoji.EmojiParser;
import livechat.ui.TextColorUtils;
import models.ChatMessage;
import models.ChatMessage2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextMessageViewHolder extends MessageViewHolder {
    public TextView messageText;
    /**
     * Horizontal rule that replaces the text when hasPendingAction is set.
     */
    public View lineBreak;
    public LinearLayout systemIndicatorLayout;
    public ImageView systemIndicatorIcon;
    public ChatActionListener listener;

    public TextMessageViewHolder(View itemView, boolean isOperatorMessage, ChatActionListener actionListener) {
        super(itemView, isOperatorMessage);

        this.listener = actionListener;

        messageText = itemView.findViewById(R.id.siq_msg_text);
        messageText.setTypeface(UiUtils.textTypeface);

        lineBreak = itemView.findViewById(R.id.siq_line_break);
        systemIndicatorLayout = itemView.findViewById(R.id.siq_system_generated_indication_icon_layout);
        systemIndicatorIcon = itemView.findViewById(R.id.siq_system_generated_indication_icon);
    }

    @Override
    public void bind(final ChatMessage messageType, final ChatMessage2 chatMessage2, boolean _isOperatorMessage) {
        super.bind(messageType, chatMessage2, _isOperatorMessage);
        // hasPendingAction is read after super.bind; when it is set, the row shows only the rule,
        // in the else branch.
        if (!hasPendingAction) {
            // Visibilities are reset on every bind because a reused holder may still show the rule
            // or the system indicator of an earlier message.
            messageText.setVisibility(View.VISIBLE);
            lineBreak.setVisibility(View.GONE);
            systemIndicatorLayout.setVisibility(View.GONE);

            String data = e_2.x1(chatMessage2.text);
            if (isOperatorMessage) {
                messageText.setTextAppearance(messageText.getContext(), R.style.Theme_SalesIQ_TextStyle_LeftMessage);
            } else {
                messageText.setTextAppearance(messageText.getContext(), R.style.Theme_SalesIQ_TextStyle_RightMessage);
            }
            // The typeface is set again after setTextAppearance, which can replace it with the
            // style's own.
            messageText.setTypeface(UiUtils.textTypeface);
            // A null text clears the previous text, spans and long-click listener.
            if (data != null) {
                SpannableStringBuilder buildSpannableText = new SpannableStringBuilder(EmojiParser.getInstance().parse(data));
                int linkColor = 0;
                // Only operator messages get formatMessage and the delimiter span. For visitor
                // messages linkColor stays 0, and the text carries only the emoji parse and the
                // auto-links below.
                if (isOperatorMessage) {
                    linkColor = ChatThemeUtils.resolveThemeColor(messageText.getContext(), R.attr.siq_chat_message_linkcolor);
                    int quoteColor = ChatThemeUtils.resolveThemeColor(messageText.getContext(), R.attr.siq_chat_message_quotecolor);
                    int bulletColor = ChatThemeUtils.resolveThemeColor(messageText.getContext(), R.attr.siq_chat_message_bulletcolor);
                    SpannableUtils.formatMessage(messageText.getContext(), buildSpannableText, linkColor, quoteColor,
                            bulletColor, false);
                    SpannableUtils.applyDelimiterSpan(buildSpannableText, "__________");
                }

                int textColor = 0;
                if (isOperatorMessage) {
                    textColor = ChatThemeUtils.resolveThemeColor(messageText.getContext(), R.attr.siq_chat_message_textcolor_operator);
                    // An operator message whose attachment has systemInfo shows the indicator
                    // icon, tinted with siq_chat_abusealert_iconcolor, and uses the secondary text
                    // colour.
                    if (chatMessage2.attachment != null && chatMessage2.attachment.systemInfo != null) {
                        systemIndicatorLayout.setVisibility(View.VISIBLE);
                        TextColorUtils.applyTextColor(messageText, android.R.attr.textColorSecondary);
                        systemIndicatorIcon.setColorFilter(ChatThemeUtils.resolveThemeColor(systemIndicatorIcon.getContext(), R.attr.siq_chat_abusealert_iconcolor), PorterDuff.Mode.SRC_ATOP);
                    }
                } else {
                    textColor = ChatThemeUtils.resolveThemeColor(messageText.getContext(), R.attr.siq_chat_message_textcolor_visitor);
                }
                // Spans in operator messages are drawn in linkColor; visitor spans use the visitor
                // text colour resolved above.
                if (isOperatorMessage) {
                    textColor = linkColor;
                }
                // make phone numbers, e-mail addresses and web URLs clickable where no span exists yet
                Context context = messageText.getContext();
                // The pattern takes an optional country code of 1 to 3 digits, then groups of 3, 3
                // and 4 or 5 digits separated by -, ., spaces or brackets, with an optional "
                // x123" extension, or else a bare run of 8 to 11 digits. For example, "+1 (555)
                // 123-4567" matches as "+1 ", "(555) ", "123-" and "4567", and "12345678" matches
                // the second branch.
                String regex = "((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(buildSpannableText);
                while (matcher.find()) {
                    int start = matcher.start(0);
                    int end = matcher.end(0);
                    // A match that overlaps any existing ClickableSpan is skipped. This pass runs
                    // first, so digits that also fall inside an e-mail or URL match keep the phone
                    // span, and that later match gets none.
                    ClickableSpan[] clickableSpans = buildSpannableText.getSpans(start, end, ClickableSpan.class);
                    if (clickableSpans.length == 0) {
                        String group = matcher.group(0);
                        PhoneSpan phoneSpan = new PhoneSpan(this, group, context, textColor);
                        buildSpannableText.setSpan(phoneSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                context = messageText.getContext();
                // The same overlap rule holds here; an address wins over a web-URL match covering
                // it because this pass runs before the URL one.
                matcher = Patterns.EMAIL_ADDRESS.matcher(buildSpannableText);
                while (matcher.find()) {
                    int start = matcher.start(0);
                    int end = matcher.end(0);
                    ClickableSpan[] clickableSpans = buildSpannableText.getSpans(start, end, ClickableSpan.class);
                    if (clickableSpans.length == 0) {
                        String group = matcher.group(0);
                        EmailSpan emailSpan = new EmailSpan(this, group, context, textColor);
                        buildSpannableText.setSpan(emailSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                context = messageText.getContext();
                matcher = Patterns.WEB_URL.matcher(buildSpannableText);
                while (matcher.find()) {
                    int start = matcher.start(0);
                    int end = matcher.end(0);
                    ClickableSpan[] clickableSpans = buildSpannableText.getSpans(start, end, ClickableSpan.class);
                    if (clickableSpans.length == 0) {
                        String group = matcher.group(0);
                        if (!group.startsWith("http://") && !group.startsWith("https://")) {
                            group = "http://" + group;
                        }
                        UrlSpan urlSpan = new UrlSpan(this, group, context, textColor);
                        buildSpannableText.setSpan(urlSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                messageText.setText(buildSpannableText);
                // LinkMovementMethod lets taps reach the ClickableSpans set above.
                messageText.setMovementMethod(LinkMovementMethod.getInstance());
                // Returning true consumes the long press; listener must be a ChatActionHandler for
                // the cast to succeed.
                messageText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ((ChatActionHandler) listener).showMessageOptions(chatMessage2);
                        return true;
                    }
                });
                messageText.setMaxWidth(getMaxWidth() - UiUtils.dpToPx(28));
            } else {
                messageText.setText(null);
                messageText.setOnLongClickListener(null);
            }
        } else {
            messageText.setVisibility(View.GONE);
            lineBreak.setVisibility(View.VISIBLE);
            systemIndicatorLayout.setVisibility(View.GONE);
            // The rule is 2dp high and 28dp narrower than the bubble's maximum width, with 10dp of
            // margin above and below.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getMaxWidth() - UiUtils.dpToPx(28), UiUtils.dpToPx(2));
            layoutParams.setMargins(0, UiUtils.dpToPx(10), 0, UiUtils.dpToPx(10));
            lineBreak.setLayoutParams(layoutParams);
        }
    }

    /**
     * A web address found in a message's text: drawn in the row's link colour, a tap opens it.
     */
    public static class UrlSpan extends ClickableSpan {
        /**
         * Full target including its scheme, for example the "tel:" or "mailto:" that the
         * subclasses put in front.
         */
        public final String url;
        public final Context context;
        public final int color;

        public UrlSpan(TextMessageViewHolder holder, String url, Context context, int color) {
            this.url = url;
            this.context = context;
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            try {
                // ACTION_VIEW lets the system choose an app by the URI's scheme, so this one call
                // serves web, tel: and mailto: targets.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // No app on the device opens this link.
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link styling first; the span's own colour then overrides
            // it, and underlining is forced on.
            super.updateDrawState(ds);
            ds.setColor(color);
            ds.setUnderlineText(true);
        }
    }

    /**
     * A phone number found in a message's text: a tap opens the dialler with it.
     */
    public static class PhoneSpan extends UrlSpan {
        public PhoneSpan(TextMessageViewHolder holder, String phone, Context context, int color) {
            // The matched text is prefixed as it stands, separators included, giving for example
            // "tel:+1 (555) 123-4567".
            super(holder, "tel:" + phone, context, color);
        }
    }

    /**
     * An e-mail address found in a message's text: a tap opens a new mail to it.
     */
    public static class EmailSpan extends UrlSpan {
        public EmailSpan(TextMessageViewHolder holder, String email, Context context, int color) {
            super(holder, "mailto:" + email, context, color);
        }
    }
}
