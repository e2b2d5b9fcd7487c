package chat.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.utils.e_2;

import java.util.Hashtable;

import app.articles.ChatEvents;
import app.chat.media.ChatThemeUtils;
import app.chat.media.DebugSettings;
import app.chat.media.SpannableUtils;
import app.core2.ChatSupport;
import app.leavemessage.ConversationTask;
import app.system.LiveChatHelper;
import app.system.UiUtils;
import emoji.EmojiParser;
import json.JsonConverter;
import listener.ConversationItemActions;
import app.listeners.TimerTickListener;
import livechat.ui.ChatTimer;
import models.ChatMessage;

/**
 * Row holder for the conversation list. Child views are looked up once here, and each holder is
 * rebound to different conversations as the list scrolls.
 */
public class ConversationViewHolder extends RecyclerView.ViewHolder implements ConversationItemActions, TimerTickListener {

    public ConversationViewHolder(View itemView, ChatEvents.ChatEventListener itemClickListener) {
        super(itemView);
        this.itemListener = itemClickListener;
        RelativeLayout parentLayout = itemView.findViewById(R.id.siq_conversationlist_parent);
        // If the ripple drawable cannot be loaded, the layout keeps the background from its XML
        // and construction continues.
        try {
            parentLayout.setBackground(parentLayout.getResources().getDrawable(R.drawable.salesiq_ripple));
        } catch (Exception e) {
            // exception ignored; only the debug flag is read
            boolean debugEnabled = DebugSettings.enabled;
        }
        avatarView = itemView.findViewById(R.id.siq_conversation_imageview);

        titleView = itemView.findViewById(R.id.siq_conversation_title);
        titleView.setTypeface(UiUtils.regularFont);

        subtextView = itemView.findViewById(R.id.siq_conversation_subtext);
        subtextView.setTypeface(UiUtils.regularFont);

        timeView = itemView.findViewById(R.id.siq_conversation_time);
        timeView.setTypeface(UiUtils.regularFont);

        progressBar = itemView.findViewById(R.id.siq_conversation_progressbar);
        clockIcon = itemView.findViewById(R.id.sessionclock);

        badgeView = itemView.findViewById(R.id.siq_conversation_badge);
        badgeView.setTypeface(UiUtils.regularFont);

        TextView badge = badgeView;

        // The unread badge gets an oval filled with the theme's unread-badge colour, read from the
        // badge's own context so it follows the active theme.
        Drawable badgeDrawable = ChatThemeUtils.createSolidShape(GradientDrawable.OVAL, ChatThemeUtils.resolveThemeColor(badge.getContext(), R.attr.siq_conversation_unreadbadge_backgroundcolor));

        badge.setBackground(badgeDrawable);

        statusView = itemView.findViewById(R.id.siq_conversation_status);
        statusView.setTypeface(UiUtils.regularFont);
    }

    public ImageView avatarView;
    public TextView titleView;
    public ProgressBar progressBar;
    public TextView subtextView;
    public ChatMessage conversation;
    public TextView badgeView;
    public TextView timeView;
    public ChatTimer conversationListener;
    public TextView statusView;
    public ImageView clockIcon;

    public ChatEvents.ChatEventListener itemListener;

    @Override
    public void onTimerTick(long l) {

    }

    @Override
    public void onTimerFinish() {

    }

    /**
     * Requires conversation to be bound first. It stores the new elapsed value on the bound
     * message before passing that message on.
     */
    @Override
    public void refreshTimestamp() {
        conversation.elapsed = LiveChatHelper.getElapsedSinceStime();
        ContentResolver contentResolver = ChatSupport.manager.context.getContentResolver();
        CursorUtility.INSTANCE.o(contentResolver, conversation, false);
    }

    /**
     * Preview text has three shapes: plain text when there is no raw payload or messageType is 1
     * or 5, a raw payload that parses to a bare JSON string, or a parsed table whose mtype is 12
     * (text) or 20 (attachment). If any step throws, the view keeps the text it held before, which
     * may belong to the previously bound row.
     */
    public final void bindMessagePreview(TextView subtextView, ChatMessage item) {
        SpannableStringBuilder messageBuilder = new SpannableStringBuilder();

        try {
            if (item.rawMessage == null || item.messageType == 1 || item.messageType == 5) {
                String displayText = e_2.x1(item.lastMessage);
                Spannable emojiSpanned = EmojiParser.getInstance().parse(displayText);
                subtextView.setText(emojiSpanned);
                return;
            }

            if (JsonConverter.parseJson(item.rawMessage) instanceof String) {
                String plainText = e_2.w0(EmojiParser.getInstance().parse(item.rawMessage));
                messageBuilder.append(plainText);
                subtextView.setText(messageBuilder);
                return;
            }

            // Anything that did not parse to a string is cast to a table. mtype selects the
            // layout, and a sender beginning with "$" marks the local user's own message.
            Hashtable<String, Object> raw = (Hashtable<String, Object>) JsonConverter.parseJson(item.rawMessage);
            int messageType = e_2.b0(raw.get("mtype"));
            String sender = e_2.w0(raw.get("sender"));

            // TEXT MESSAGE
            if (messageType == 12) {
                String rawText = e_2.x1(e_2.w0(raw.get("msg")));
                Spannable spannable = EmojiParser.getInstance().parse(rawText);

                // Own message
                if (sender.startsWith("$")) {
                    // Own text messages get the localized "You: " prefix and only emoji parsing,
                    // not link or bullet formatting.
                    String prefix = subtextView.getContext().getString(R.string.livechat_messages_you);
                    messageBuilder.append(prefix + ": ");
                    messageBuilder.append(spannable);
                }
                // Message from another participant
                else {
                    // Other participants' text is formatted with the theme link and bullet
                    // colours. The quote colour is 0, the last flag is true, and the delimiter is
                    // three underscores, where the card holder uses the quote colour, false and
                    // ten underscores.
                    Context context = itemView.getContext();
                    int linkColor = ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor);
                    int quoteColor = 0;
                    int bulletColor = ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor);

                    // formatMessage works on a SpannableStringBuilder, so the emoji-parsed
                    // Spannable is wrapped in one before the call and the casts below hold.
                    spannable = new SpannableStringBuilder(spannable);
                    spannable = SpannableUtils.formatMessage(context, (SpannableStringBuilder) spannable, linkColor, quoteColor, bulletColor, true);
                    SpannableUtils.applyDelimiterSpan((SpannableStringBuilder) spannable, "___");
                    messageBuilder.append(spannable);
                }
            }

            // ATTACHMENT MESSAGE
            else if (messageType == 20) {
                // Each key is read only when present. A missing string stays null and a missing
                // number stays 0.
                Hashtable<String, Object> attachment = (Hashtable<String, Object>) raw.get("msg");

                String mode = attachment.containsKey("mode") ? e_2.w0(attachment.get("mode")) : null;
                String fileId = attachment.containsKey("fileId") ? e_2.w0(attachment.get("fileId")) : null;
                String contentType = attachment.containsKey("content") ? e_2.w0(attachment.get("content")) : null;
                String blurImg = attachment.containsKey("blurimg") ? e_2.w0(attachment.get("blurimg")) : null;
                long size = attachment.containsKey("size") ? e_2.g0(attachment.get("size")) : 0;
                String fileName = attachment.containsKey("fName") ? e_2.w0(attachment.get("fName")) : null;
                String url = attachment.containsKey("url") ? e_2.w0(attachment.get("url")) : null;

                Hashtable<String, Object> dim = attachment.containsKey("dim") ? (Hashtable<String, Object>) attachment.get("dim") : null;
                Hashtable<String, Object> opruser = attachment.containsKey("opruser") ? (Hashtable<String, Object>) attachment.get("opruser") : null;
                Hashtable<String, Object> uselist = attachment.containsKey("userlist") ? (Hashtable<String, Object>) attachment.get("userlist") : null;
                Hashtable<String, Object> transfer = attachment.containsKey("transferdetails") ? (Hashtable<String, Object>) attachment.get("transferdetails") : null;
                Boolean hideEmailView = attachment.containsKey("hideemailview") ? e_2.C(attachment.get("hideemailview")) : null;
                String ratingMessage = attachment.containsKey("ratingmessage") ? e_2.w0(attachment.get("ratingmessage")) : null;
                int rating = attachment.containsKey("rating") ? e_2.b0(attachment.get("rating")) : 0;
                long messageTime = attachment.containsKey("msg_time") ? e_2.g0(attachment.get("msg_time")) : 0;
                long userId = attachment.containsKey("userid") ? e_2.g0(attachment.get("userid")) : 0;
                String msgType = attachment.containsKey("type") ? e_2.w0(attachment.get("type")) : null;
                String commentText = attachment.containsKey("comment") ? e_2.w0(attachment.get("comment")) : null;

                // Own attachments get the same "You: " prefix. Other participants' attachments
                // show only the icon and label.
                if (sender.startsWith("$")) {
                    String prefix = subtextView.getContext().getString(R.string.livechat_messages_you);
                    messageBuilder.append(prefix + ": ");
                }

                Drawable attachmentDrawable;
                String attachmentLabel;

                // The order of these checks matters. Any dim table means image, whatever the
                // content says. Otherwise a content value containing "audio" wins over "video",
                // and everything else is a generic attachment. For example, content "video/mp4"
                // without dim gives the video icon.
                if (dim != null) {
                    attachmentDrawable = AppCompatResources.getDrawable(subtextView.getContext(), R.drawable.salesiq_vector_image);
                    attachmentLabel = subtextView.getContext().getString(R.string.livechat_conversation_filetype_image);
                } else if (contentType != null && contentType.contains("audio")) {
                    attachmentDrawable = AppCompatResources.getDrawable(subtextView.getContext(), R.drawable.salesiq_vector_audio_icon);
                    attachmentLabel = subtextView.getContext().getString(R.string.livechat_conversation_filetype_audio);
                } else if (contentType != null && contentType.contains("video")) {
                    attachmentDrawable = AppCompatResources.getDrawable(subtextView.getContext(), R.drawable.salesiq_vector_video);
                    attachmentLabel = subtextView.getContext().getString(R.string.livechat_conversation_filetype_video);
                } else {
                    attachmentDrawable = AppCompatResources.getDrawable(subtextView.getContext(), R.drawable.salesiq_vector_attach);
                    attachmentLabel = subtextView.getContext().getString(R.string.livechat_conversation_filetype_others);
                }

                // An ImageSpan draws its drawable at the drawable's bounds, so the bounds must be
                // set to an 18dp square before the span is created.
                attachmentDrawable.setBounds(
                        0,
                        0,
                        UiUtils.dpToPx(18),
                        UiUtils.dpToPx(18)
                );
                // The icon span covers only character 0, and the second space is the gap before
                // the label. "  Image" renders as [icon][space]Image.
                SpannableStringBuilder iconSpan = new SpannableStringBuilder("  " + attachmentLabel);
                iconSpan.setSpan(new ImageSpan(attachmentDrawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageBuilder.append(iconSpan);
            }

            // For an mtype other than 12 or 20 the builder is still empty, so the preview is
            // cleared.
            subtextView.setText(messageBuilder);
        } catch (Exception e) {
            // exception ignored; only the debug flag is read
            boolean debugEnabled = DebugSettings.enabled;
        }
    }

    /**
     * Starts a ConversationTask for the bound conversation's chatId. conversation must already be
     * set.
     */
    @Override
    public void startLoading() {
        ConversationTask task = new ConversationTask(conversation.chatId, true);
        task.start();
    }
}
