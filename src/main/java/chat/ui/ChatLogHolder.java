/*
 * Renders a chat log message as its text plus a button with a fixed label. When input is allowed,
 * the button swaps the articles container for a pre-chat form. The constructor finds and styles
 * the views once, and bind fills them for each message it is given. A tap goes through the action
 * listener, which must be a ChatActionHandler, to reach that handler's current chat and host
 * activity.
 */
package chat.ui;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.articles.ChatActionHandler;
import app.articles.PreChatFormFragment;
import app.chat.media.ChatThemeUtils;
import app.listeners.ChatActionListener;
import models.ChatMessage;
import models.ChatMessage2;
import app.system.UiUtils;
import com.pelteno.qr.scanner.R;

public class ChatLogHolder extends MessageViewHolder {
    public LinearLayout logLayout;
    public TextView logInfo;
    public LinearLayout logButton;
    public TextView logButtonText;
    public ChatActionListener callback;

    public ChatLogHolder(View view, boolean isSender, ChatActionListener actionListener) {
        super(view, isSender);
        this.callback = actionListener;
        this.logLayout = (LinearLayout) view.findViewById(R.id.siq_msg_log);
        // The log block is fixed to the holder's maximum width, while its height wraps the
        // content.
        android.widget.RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams(getMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        logLayout.setLayoutParams(lLayoutParams);
        this.logInfo = (TextView) view.findViewById(R.id.siq_log_info);
        this.logInfo.setTypeface(UiUtils.regularTypeface);
        this.logButton = (LinearLayout) view.findViewById(R.id.siq_log_button);
        LinearLayout logButtonLayout = (LinearLayout) view.findViewById(R.id.siq_log_button_parent);
        // SRC_ATOP recolours only the opaque pixels of the existing background drawable, so the
        // button keeps its shape but takes the themed colour.
        logButtonLayout.getBackground().setColorFilter(ChatThemeUtils.resolveThemeColor(logButton.getContext(), R.attr.siq_chat_log_buttonlayout_background_color), PorterDuff.Mode.SRC_ATOP);
        this.logButtonText = (TextView) view.findViewById(R.id.siq_log_button_text);
        this.logButtonText.setTypeface(UiUtils.boldTypeface);
    }

    @Override
    public void bind(final ChatMessage chat, final ChatMessage2 message, boolean shouldShowInput) {
        super.bind(chat, message, shouldShowInput);
        this.logInfo.setText(message.text);
        this.logButtonText.setText(R.string.livechat_messages_prechatform_inline_button);
        // The click listener is set again on every bind. When input is hidden, the button is GONE,
        // so it takes no space and cannot be tapped.
        if(shouldShowInput) {
            this.logButton.setVisibility(View.VISIBLE);
            this.logButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        ChatActionHandler handler = (ChatActionHandler) callback;
                        Fragment fragment = new PreChatFormFragment();
                        Bundle bundle = new Bundle();
                        // The chat id comes from the handler's chat, not from the bound message,
                        // and reaches the form under the "chid" key.
                        bundle.putString("chid", handler.chat.chatId);
                        fragment.setArguments(bundle);
                        // Without an attached activity there is no fragment manager, so the tap
                        // does nothing.
                        if (handler.getActivity() != null) {
                            handler.getActivity().getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.siq_articles_framelayout, fragment, PreChatFormFragment.class.getName())
                                    .commitAllowingStateLoss();
                        }
                    }
                }
            });
        } else {
            this.logButton.setVisibility(View.GONE);
        }
    }
}
