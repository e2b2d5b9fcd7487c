/*
 * Binds one incoming message row from another chat actor. bind first runs bindGroupDate, which
 * compares the message with the previous one to decide whether the sender name and a date header
 * are shown. It then sets the time, loads the avatar through bindActor, and renders the text in a
 * rich-text view kept in container under a tag equal to the message id. Views in container are
 * looked up by tag, so they survive rebinds of the same holder. A submit-ticket block is also
 * added once, and its click either opens the SalesIQ chat or submits a ticket.
 */
package app.chat.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.ZDEditorUtils;
import com.zoho.desk.conversation.ZDRichTextEditor;
import com.zoho.desk.conversation.chatwindow.adapter.ZDChatInteractionEventInterface;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDDateUtil;
import com.zoho.desk.conversation.util.ZDResourceUtil;

import display.DisplayUtil;

import java.util.Hashtable;

public final class ActorMessageViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateView;
    public final TextView groupDateView;
    public final TextView senderNameView;
    public final ImageView actorPicture;
    public final LayoutInflater inflater;
    public final LinearLayout container;
    public final ZDChatInteractionEventInterface interactionListener;
    /**
     * Created once per holder and used only by the submit-ticket click handler to parse the
     * previous message's JSON text.
     */
    public final Gson gson;

    /**
     * With a previous message, this sets the visibility of the name and date header. Without one,
     * it only sets a top margin, and the visibility of both views stays as the recycled holder
     * left it.
     */
    public final void bindGroupDate(ZDMessage message, @Nullable ZDMessage previousMessage) {
        if (previousMessage != null) {
            // Hides the name when both messages have the same actor id and the previous message is
            // not skipped, so a run of messages from one actor shows the name once.
            if (!previousMessage.getChat().isSkipped() && message.getChat().getActorInfo().getId().equals(previousMessage.getChat().getActorInfo().getId())) {
                senderNameView.setVisibility(View.GONE);
            } else {
                senderNameView.setVisibility(View.VISIBLE);
            }
            // A date header starts a new group, so the name is forced visible here even when the
            // same actor wrote the previous message.
            if (ZDDateUtil.canShowDate(previousMessage.getChat().getCreatedTime(), message.getChat().getCreatedTime())) {
                groupDateView.setText(ZDDateUtil.relativeTime(ZDDateUtil.convertStringToDate(message.getChat().getCreatedTime()), groupDateView.getContext()));
                groupDateView.setVisibility(View.VISIBLE);
                senderNameView.setVisibility(View.VISIBLE);
            } else {
                groupDateView.setVisibility(View.GONE);
            }
        } else {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) senderNameView.getLayoutParams();
            // goneTopMargin applies only while the view the name is constrained to is GONE. Here
            // 20dp is converted to pixels, so a density of 2.0 gives 40 px.
            params.goneTopMargin = Math.round(20f * senderNameView.getContext().getResources().getDisplayMetrics().density);
            senderNameView.setLayoutParams(params);
        }
    }


    public final void bind(ZDMessage message, @Nullable ZDMessage previousMessage) {
        bindGroupDate(message, previousMessage);
        ZDChat chat = message.getChat();
        dateView.setText("");
        // A message with an empty id gets no time text.
        if (!chat.getMessageId().isEmpty()) {
            dateView.setText(ZDDateUtil.convertMillisToString(chat.getCreatedTime(), "hh:mm a"));
        } else {
            dateView.setText("");
        }

        bindActor(message);
        senderNameView.setText(message.getChat().getActorInfo().getName());
        // The text is set above, but whether the time is shown depends only on isCanShowDate.
        dateView.setVisibility(message.isCanShowDate() ? View.VISIBLE : View.GONE);

        String msgId = chat.getMessageId();
        // The tag is the message id, so rebinding the same message reuses its editor instead of
        // adding a second one to container.
        ZDRichTextEditor richText = container.findViewWithTag(msgId);
        if (richText == null) {
            richText = (ZDRichTextEditor) inflater.inflate(R.layout.zd_richtext_item, container, false);
            richText.setTag(msgId);
            container.addView(richText);
        }
        richText.setBackgroundColor(Color.TRANSPARENT);
        richText.setContent(chat.getMessage());
        richText.setOnEditListener(new ZDEditorUtils.EditorListener() {
            @Override
            public String bubbleDirection() {
                // Incoming bubbles take the leading side: "left" in a left-to-right locale,
                // "right" otherwise.
                return TextUtilsCompat.getLayoutDirectionFromLocale(container.getResources().getConfiguration().locale) == View.LAYOUT_DIRECTION_LTR ? "left" : "right";
            }

            @Override
            public String bubbleBackground() {
                // Masking with 0xFFFFFF drops the alpha byte, and %06x pads to six hex digits, so
                // 0xFF3366CC becomes "#3366cc".
                return String.format("#%06x", DisplayUtil.getThemeColor(android.R.attr.activatedBackgroundIndicator, itemView.getContext()) & 0xFFFFFF);
            }

            @Override
            public String getEditorTextColor() {
                return DisplayUtil.getThemeColorHex(android.R.attr.textColorPrimary, itemView.getContext());
            }

            @Override
            public String showMoreTextColor() {
                return DisplayUtil.getThemeColorHex(R.attr.colorAccent, itemView.getContext());
            }
        });

        // The fixed "submitTicket" tag keeps the block to at most one per container, however often
        // the holder is rebound.
        LinearLayout layout = container.findViewWithTag("submitTicket");

        if (message.getChat().isShowSubmitTicket() && layout == null) {
            LinearLayout submitTicket = (LinearLayout) inflater.inflate(R.layout.zd_submit_ticket, container, false);
            submitTicket.setTag("submitTicket");
            TextView submitView = submitTicket.findViewById(R.id.submit_as_ticket);
            container.addView(submitTicket);
            // The labels are chosen from isSaleIqEnabled at bind time, and the click handler
            // checks the same flag again when it runs.
            if (interactionListener.isSaleIqEnabled()) {
                TextView submitTicketView = submitTicket.findViewById(R.id.submit_ticket);
                submitTicketView.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.CHAT_WITH_AGENT));
                submitView.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.ASK_AGENT));
            } else {
                TextView submitTicketView = submitTicket.findViewById(R.id.submit_ticket);
                submitTicketView.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SUBMIT_TICKET));
                submitView.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SUBMIT_AS_TICKET));
            }

            submitTicket.findViewById(R.id.submit_ticket).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (interactionListener.isSaleIqEnabled()) {
                        interactionListener.openSaleIqChat();
                    } else {
                        try {
                            // The listener receives a clone rather than the bound message
                            // instance.
                            ZDMessage submitMessage = message.clone();
                            // The previous message's text is read as a JSON object, and its
                            // "message" entry becomes the ticket query. With no previous message,
                            // or no such entry, the query is "". The third argument is always "".
                            Hashtable<Object, Object> previousContent = previousMessage == null ? null : gson.fromJson(previousMessage.getChat().getText(), Hashtable.class);
                            if (previousContent != null) {
                                String query = (String) previousContent.get("message");
                                if (query != null) {
                                    interactionListener.submitTicket(submitMessage, query, "");
                                } else {
                                    interactionListener.submitTicket(submitMessage, "", "");
                                }
                            } else {
                                interactionListener.submitTicket(submitMessage, "", "");
                            }
                        } catch (CloneNotSupportedException e) {

                        }
                    }
                }
            });
            // The left-bubble background is applied only on the bind that adds the submit-ticket
            // block.
            container.setBackground(ContextCompat.getDrawable(container.getContext(), R.drawable.zd_chat_left_bubble));
        }
    }

    public ActorMessageViewHolder(@NonNull View itemView, final ZDChatInteractionEventInterface interactionListener) {
        super(itemView);
        // The inflater and the child views are resolved once here and reused on every bind.
        inflater = LayoutInflater.from(itemView.getContext());
        container = itemView.findViewById(R.id.container);
        dateView = itemView.findViewById(R.id.date);
        groupDateView = itemView.findViewById(R.id.group_date);
        senderNameView = itemView.findViewById(R.id.sender_name);
        actorPicture = itemView.findViewById(R.id.actor_picture);
        gson = new Gson();
        this.interactionListener = interactionListener;
    }


    public final void bindActor(ZDMessage message) {
        ZDChat chat = message.getChat();

        // INVISIBLE keeps the picture's layout space when isCanShowActor is false, unlike GONE.
        actorPicture.setVisibility(message.isCanShowActor() ? View.VISIBLE : View.INVISIBLE);
        // A photo is loaded only for a non-null, non-empty URL.
        if (chat.getActorInfo().getPhotoUrl() != null && !chat.getActorInfo().getPhotoUrl().isEmpty()) {
            Glide
                    .with(actorPicture)
                    .load(chat.getActorInfo().getPhotoUrl())
                    .into(actorPicture);
        } else {
            // clear cancels any Glide load still pending on this recycled view, so an older photo
            // cannot land on top of the placeholder set next.
            Glide.with(actorPicture).clear(actorPicture);
            actorPicture.setImageResource(R.drawable.zd_gc_menu);
        }
    }
}
