/*
 * Shows a bot calendar card in the chat: formatted message text, an optional image and a schedule
 * button. bind fills the views from a ChatMessage2 and stores it in message, and the button click
 * reads that stored message, so a click acts on the card bound last. A click opens a
 * CalendarFragment over the activity content with the card's meta data as JSON after a 200 ms
 * delay. The fragment's result goes to calendarListener through sendWithConsent, and image taps go
 * to actionListener3; both must be ChatActionHandler instances.
 */
package chat.ui;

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

import app.articles.CalendarFragment;
import app.articles.ChatActionHandler;
import app.chat.media.ChatThemeUtils;
import app.chat.media.SpannableUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.listeners.ChatActionListener;
import app.listeners.ActionCallback;
import json.JsonConverter;
import listeners.ResultCallback;
import models.ChatMessage;
import models.ChatMessage2;
import models.MessageAttachment;
import app.system.UiUtils;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.util.Hashtable;

public class CalendarCardHolder extends MessageViewHolder implements View.OnClickListener {

    public LinearLayout calendarLayout;
    public ImageView image;
    public TextView text;
    public LinearLayout button;
    public ChatActionListener actionListener3;
    public ActionCallback calendarListener;

    public TextView buttonText;
    public ChatMessage2 message;

    /**
     * The same calendarListener is stored both in the inherited actionListener field and in
     * calendarListener. The button background and icon are tinted here from theme attributes, once
     * per holder rather than on each bind.
     */
    public CalendarCardHolder(View itemView, boolean isOperator, ActionCallback calendarListener, ChatActionListener actionListener3) {
        super(itemView, isOperator);

        this.actionListener = calendarListener;
        this.calendarListener = calendarListener;
        this.actionListener3 = actionListener3;

        calendarLayout = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_type_calendar);
        image = (ImageView) itemView.findViewById(R.id.siq_chat_card_image);
        text = (TextView) itemView.findViewById(R.id.siq_chat_card_text);
        text.setTypeface(UiUtils.regularTypeface);

        button = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_button);
        button.getBackground().setColorFilter(ChatThemeUtils.resolveThemeColor(button.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);

        buttonText = (TextView) itemView.findViewById(R.id.siq_chat_card_button_text);
        buttonText.setTypeface(UiUtils.boldTypeface);

        ImageView buttonIcon = (ImageView) itemView.findViewById(R.id.siq_chat_card_button_icon);
        buttonIcon.setColorFilter(ChatThemeUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_card_button_iconcolor));
    }

    @Override
    public void bind(ChatMessage lastMessage, final ChatMessage2 item, boolean showAvatar) {
        super.bind(lastMessage, item, showAvatar);
        message = item;
        // The text is capped at the holder's maximum width less 28 dp: with getMaxWidth() of 700
        // px and dpToPx(28) of 56, the limit is 644 px.
        text.setMaxWidth(getMaxWidth() - UiUtils.dpToPx(28));

        int linkColor = ChatThemeUtils.resolveThemeColor(text.getContext(), R.attr.siq_chat_message_linkcolor);
        int quoteColor = ChatThemeUtils.resolveThemeColor(text.getContext(), R.attr.siq_chat_message_quotecolor);
        int bulletColor = ChatThemeUtils.resolveThemeColor(text.getContext(), R.attr.siq_chat_message_bulletcolor);

        SpannableStringBuilder messageText = new SpannableStringBuilder(e_2.x1(item.text));
        messageText = SpannableUtils.formatMessage(text.getContext(), messageText, linkColor, quoteColor, bulletColor, false);

        SpannableStringBuilder unused = null;
        SpannableUtils.applyDelimiterSpan(messageText, "__________");//No I18N
        text.setText(messageText);

        final MessageAttachment messageAttachment = item.meta;
        boolean textOnly = false;
        boolean noImage = false;
        // The image shows only when meta, meta.image and its url are all non-null. Otherwise it is
        // hidden, and noImage carries that into the sizing step below.
        if (messageAttachment != null && messageAttachment.image != null && messageAttachment.image.url != null) {
            image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(messageAttachment.image.url, image);
        } else {
            image.setVisibility(View.GONE);
            noImage = true;
        }

        // The listener is replaced on every bind, so a recycled holder reports the item it now
        // shows. A GONE image receives no taps.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ChatActionHandler) actionListener3).openBotCardImage(item);
            }
        });

        // The button shows only when showAvatar is true and the attachment is non-null. A null
        // input or buttonLabel falls back to the default schedule text.
        if (showAvatar && messageAttachment != null) {
            String buttonText = messageAttachment.input != null ? messageAttachment.input.buttonLabel : null;
            if (buttonText == null) {
                this.buttonText.setText(R.string.livechat_widgets_calendar_schedule);
            } else {
                this.buttonText.setText(buttonText);
            }

            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        } else {
            button.setVisibility(View.GONE);
            textOnly = noImage;
        }

        // Worked cases: showAvatar false with no image makes textOnly true and the card wraps its
        // content. showAvatar false with an image, or any card whose button is shown, keeps
        // textOnly false and fixes the card width to getMaxWidth().
        if (textOnly) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            calendarLayout.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
            calendarLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == button.getId()) {
            // The no-argument Handler posts to the looper of the calling thread, which for a click
            // callback is the main thread, so the fragment is added there after 200 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The card's meta.data is serialized to JSON and handed to the fragment as its
                    // data string argument. The button's context must be an AppCompatActivity for
                    // the cast below.
                    final String link = JsonConverter.toJsonString(message.meta.data);
                    FragmentManager manager = ((AppCompatActivity) button.getContext()).getSupportFragmentManager();
                    CalendarFragment calendarFragment = new CalendarFragment();
                    calendarFragment.listener = new ResultCallback() {
                        @Override
                        public void onResult(String result, Hashtable<String, Object> ht) {
                            // A null calendarListener drops the result. Otherwise the result
                            // string and table are passed on unchanged.
                            if (calendarListener != null) {
                                ((ChatActionHandler) calendarListener)
                                        .sendWithConsent(result, ht);
                            }
                        }
                    };

                    Bundle bundle = new Bundle();
                    bundle.putString("data", link);
                    calendarFragment.setArguments(bundle);

                    // The fragment is added over android.R.id.content, the activity's content
                    // root, and put on the back stack so Back removes it. commitAllowingStateLoss
                    // lets the commit run even after the activity has saved its state.
                    manager.beginTransaction()
                            .add(android.R.id.content, calendarFragment)
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                }
            }, 200);
        }
    }
}
