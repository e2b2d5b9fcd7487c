/*
 * Binds one outgoing message row on the right side. bind uses boundKey to clear rightContainer
 * when the holder moves to a different session/index row. It then shows "Sending..." or the time.
 * TEXT messages go straight to bindTextContent. For other messages, bind walks the layouts: emoji,
 * media and button entries are joined into one comma-separated string, and each CARD entry is
 * added to a horizontal carousel. Any joined string is written back into the chat as its message
 * and rendered by bindTextContent. bindTextContent reuses a rich-text view tagged with the chat
 * index and shows an error row whose click opens a resend/delete bottom sheet.
 */
package app.chat.holder;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.ZDEditorUtils;
import com.zoho.desk.conversation.ZDRichTextEditor;
import com.zoho.desk.conversation.chatwindow.adapter.ZDChatInteractionEventInterface;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDDateUtil;
import com.zoho.desk.conversation.util.ZDResourceUtil;

import app.chat.ui2.CardLayoutBuilder;
import app.util.UtilsKt;
import display.DisplayUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public final class ChatMessageViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView dateView;
    public final TextView groupDateView;
    public final LinearLayout rightContainer;
    public ZDChatInteractionEventInterface interactionListener;
    public final ChatWindowViewModel chatHelper;
    public final LayoutInflater inflater;
    public final ImageView errorIcon;
    /**
     * The "session/index" key of the last bound row, or null before the first bind.
     */
    private String boundKey;

    public final void bind(ZDMessage message, @Nullable ZDMessage previousMessage) {
        ZDChat chat = message.getChat();
        // A row is told apart as ChatAdapter does: a restarted chat numbers its messages from 1 again.
        String key = chat.getSessionId() + "/" + chat.getIndex();
        // Children are cleared only when the key changes. The first bind and rebinds of the same
        // row keep the tagged views so they can be reused.
        if (boundKey != null && !boundKey.equals(key)) {
            rightContainer.removeAllViews();
        }
        boundKey = key;

        // Show the sending state or the message time
        dateView.setText(chat.getStatus().equals("IN_PROGRESS") ? ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SENDING) + "..." : ZDDateUtil.convertMillisToString(chat.getCreatedTime(), "hh:mm a"));
        dateView.setVisibility(View.VISIBLE);

        if (message.getChat().getType().equals("TEXT")) {
            bindTextContent(message, previousMessage, chat);
            // TEXT rows return here, so their time stays visible regardless of isCanShowDate.
            return;
        } else {
            // If any layout is a CARD, the view tagged with the chat index is removed once before
            // the cards are rebuilt. That is the tag bindTextContent uses.
            for (ZDLayoutDetail layoutDetail : message.getLayouts()) {
                if (layoutDetail.getType().equals("CARD")) {
                    rightContainer.removeView(rightContainer.findViewWithTag(message.getChat().getIndex()));
                    break;
                }
            }
        }

        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());

        // Set date visibility based on canShowDate()
        dateView.setVisibility(message.isCanShowDate() ? View.VISIBLE : View.GONE);

        ArrayList<ZDLayoutDetail> layoutDetailList = new ArrayList<>(message.getLayouts());
        // Collects the reply text shown for non-card layouts, with entries separated by ", ".
        StringBuilder allButtons = new StringBuilder();
        for (ZDLayoutDetail layoutDetail : layoutDetailList) {
            switch (layoutDetail.getType()) {
                case "EMOJI":
                    Hashtable<Object, Object> emojiContent = new Gson().fromJson(layoutDetail.getContent(), Hashtable.class);
                    emojiContent.get("value");
                    emojiContent.get("action");
                    String emojiText = emojiContent.get("text").toString();
                    // The emoji label is written before the reply text
                    Object labelNode = ((LinkedTreeMap) emojiContent.get("labels")).get("emoji");
                    String preText = (String) labelNode;
                    if (allButtons.length() > 0) {
                        allButtons.append(", ");
                    }
                    allButtons.append(preText);
                    allButtons.append(emojiText);
                    break;
                // Media and button layouts contribute only their "text" entry.
                case "IMAGE":
                case "VIDEO":
                case "AUDIO":
                case "BUTTON":
                    Hashtable<Object, Object> buttonContent = new Gson().fromJson(layoutDetail.getContent(), Hashtable.class);
                    buttonContent.get("value");
                    buttonContent.get("action");
                    String buttonText = buttonContent.get("text").toString();
                    if (allButtons.length() > 0) {
                        allButtons.append(", ");
                    }
                    allButtons.append(buttonText);
                    break;
                case "CARD":
                    if (layoutDetail.getType().equals("CARD")) {
                        DisplayUtil.applyThemeColor(R.attr.colorAccent, rightContainer);
                        HorizontalScrollView scrollView = rightContainer.findViewById(R.id.h_scroll);
                        LinearLayout layout = null;
                        // The first CARD creates the carousel through addCarouselItem and gives it
                        // the id audio_carousel. Later cards find it again through the h_scroll
                        // view.
                        if(scrollView == null) {
                            layout = UtilsKt.addCarouselItem(inflater, itemView, rightContainer);
                            layout.setId(R.id.audio_carousel);
                        }else {
                            layout = scrollView.findViewById(R.id.audio_carousel);
                        }
                        // This padding adds only 8dp at the top of the carousel.
                        layout.setPadding(DisplayUtil.dpToPx(0, layout.getContext()),
                                DisplayUtil.dpToPx(8, layout.getContext()),
                                DisplayUtil.dpToPx(0, layout.getContext()), 0);
                        CardLayoutBuilder.buildCard(inflater, layout, chatHelper, message, layoutDetail);
                    }
                    break;
            }
        }
        if (allButtons.length() > 0) {
            // This replaces the message on the chat object itself, so the joined text stays on the
            // model after this bind.
            message.getChat().setMessage(allButtons.toString());
            bindTextContent(message, previousMessage, message.getChat());
        }
    }

    public ChatMessageViewHolder2(@NonNull View itemView, ChatWindowViewModel chatHelper, final ZDChatInteractionEventInterface interactionListener) {
        super(itemView);
        rightContainer = itemView.findViewById(R.id.right_container);
        inflater = LayoutInflater.from(itemView.getContext());
        nameView = itemView.findViewById(R.id.name);
        dateView = itemView.findViewById(R.id.date);
        groupDateView = itemView.findViewById(R.id.group_date);
        errorIcon = itemView.findViewById(R.id.error_icon);
        this.chatHelper = chatHelper;
        this.interactionListener = interactionListener;
    }

    public final void bindTextContent(ZDMessage message, @Nullable ZDMessage previousMessage, ZDChat chat) {
        // An empty message leaves the whole text area untouched, including the error row.
        if (!chat.getMessage().isEmpty()) {
            // The tag is the chat index, the same one bind removes for card rows.
            ZDRichTextEditor richText = rightContainer.findViewWithTag(message.getChat().getIndex());
            if (richText == null) {
                richText = (ZDRichTextEditor) inflater.inflate(R.layout.zd_richtext_item, rightContainer, false);
                richText.setTag(message.getChat().getIndex());
                rightContainer.addView(richText);
            }
            TextView messageView = itemView.findViewById(R.id.error_message);
            if (!chat.getErrorMessage().isEmpty()) {
                messageView.setVisibility(View.VISIBLE);
                errorIcon.setVisibility(View.VISIBLE);
                messageView.setText(chat.getErrorMessage());

                // One listener serves both the error icon and the error text. Each click builds a
                // new bottom sheet with the resend and delete actions.
                View.OnClickListener errorClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinearLayout sheet = (LinearLayout) inflater.inflate(R.layout.zd_chat_more_action, rightContainer, false);
                        BottomSheetDialog editDialog = new BottomSheetDialog(sheet.getContext());
                        TextView resendView = sheet.findViewById(R.id.resend);
                        resendView.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.RESEND));
                        resendView.setOnClickListener(new ResendClickListener(ChatMessageViewHolder2.this, message, editDialog));

                        TextView messageFailedView = sheet.findViewById(R.id.message_failed);
                        messageFailedView.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.MESSAGE_FAILED));

                        TextView messageFailedInfoView = sheet.findViewById(R.id.message_failed_info);
                        messageFailedInfoView.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.MESSAGE_FAILED_INFO));
                        TextView deleteView = sheet.findViewById(R.id.delete);

                        deleteView.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.DELETE));
                        // Delete also receives the previous message, while resend gets only this
                        // message and the dialog.
                        deleteView.setOnClickListener(new DeleteClickListener(ChatMessageViewHolder2.this, previousMessage, message, editDialog));
                        editDialog.setContentView(sheet);
                        editDialog.show();
                    }
                };

                errorIcon.setOnClickListener(errorClickListener);
                messageView.setOnClickListener(errorClickListener);
            } else {
                messageView.setVisibility(View.GONE);
                errorIcon.setVisibility(View.GONE);
            }
            richText.setBackground(null);
            richText.setBackgroundColor(Color.TRANSPARENT);
            Hashtable<Object, Object> textContent = new Gson().fromJson(chat.getText(), Hashtable.class);
            String msg = null;

            // The "message" entry of the JSON text is preferred. When the text parses to null or
            // lacks that entry, the chat's plain message is used.
            if ((textContent == null || (msg = (String) textContent.get("message")) == null)) {
                msg = chat.getMessage();
            }
            // HTML-escaping makes the text show literally in the editor, so "a<b" is passed as
            // "a&lt;b".
            String gistContent = TextUtils.htmlEncode(msg);
            richText.setContent(gistContent);
            richText.setOnEditListener(new ZDEditorUtils.EditorListener() {
                @Override
                public String bubbleDirection() {
                    // Outgoing bubbles take the trailing side, the mirror of the actor rows:
                    // "right" in a left-to-right locale.
                    return TextUtilsCompat.getLayoutDirectionFromLocale(rightContainer.getResources().getConfiguration().locale) == View.LAYOUT_DIRECTION_LTR ? "right" : "left";
                }

                @Override
                public String bubbleBackground() {
                    return DisplayUtil.getThemeColorHex(R.attr.colorAccent, itemView.getContext());
                }

                @Override
                public String getEditorTextColor() {
                    return DisplayUtil.getThemeColorHex(android.R.attr.textColorPrimaryInverse, itemView.getContext());
                }

                @Override
                public String showMoreTextColor() {
                    return DisplayUtil.getThemeColorHex(R.attr.colorAccent, itemView.getContext());
                }
            });
        }
    }
}
