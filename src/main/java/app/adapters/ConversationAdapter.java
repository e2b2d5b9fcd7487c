/*
 * Renders each ChatMessage as a row in the conversation list: an avatar, title, subtitle, status
 * tag, unread badge or end-chat timer, and a relative time. The layout depends on the numeric
 * status. Any status other than 3 or 4 takes the active path, with message previews, queue
 * position and countdown timers; statuses 3 and 4 take the closed path, built from the question
 * and the attender. Because holders are recycled, several views are reset before they are filled.
 * Each bind ends by attaching a ChatOpenListener for the row's conversation.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.assetpacks.b1_2;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.e_2;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import app.actions.ViewInflater;
import app.articles.ChatEvents;
import app.chat.media.ChatState;
import app.chat.media.ChatThemeUtils;
import app.chat.media.DepartmentHelper;
import app.chat.media.TimeAgoLabels;
import app.system.LiveChatHelper;
import app.system.UiUtils;
import app.util.StringBuilders;
import chat.ui.CardImageLoader;
import chat.ui.ChatOpenListener;
import chat.ui.ConversationViewHolder;
import emoji.EmojiParser;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import livechat.ui.ChatTimer;
import livechat.ui.TextColorUtils;
import models.ChatMessage;

public class ConversationAdapter extends RecyclerView.Adapter {

    public ChatEvents.ChatEventListener listener;
    /**
     * Null is allowed and counts as zero rows.
     */
    public ArrayList<ChatMessage> conversations = null;

    public ConversationAdapter(ArrayList<ChatMessage> conversations, ChatEvents.ChatEventListener listener) {
        this.listener = listener;
        this.conversations = conversations;
    }

    @Override
    public int getItemCount() {
        return conversations != null ? conversations.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConversationViewHolder conversationViewHolder = (ConversationViewHolder) holder;
        ChatMessage conversation = conversations.get(position);
        // The conversation is stored on the holder so the holder itself knows which conversation
        // it is showing.
        conversationViewHolder.conversation = conversation;

        // Bots always get the bot placeholder; operators get a dark or light placeholder depending
        // on the theme name.
        Drawable defaultDrawable = conversation.isBot
                ? AppCompatResources.getDrawable(conversationViewHolder.avatarView.getContext(), R.drawable.salesiq_vector_bot_default)
                : "DARK".equalsIgnoreCase(ChatThemeUtils.getThemeName(conversationViewHolder.avatarView.getContext()))
                    ? AppCompatResources.getDrawable(conversationViewHolder.avatarView.getContext(), R.drawable.salesiq_operator_default_dark)
                    : AppCompatResources.getDrawable(conversationViewHolder.avatarView.getContext(), R.drawable.salesiq_operator_default_light);

        ViewCompat.setBackground(conversationViewHolder.avatarView, com.applovin.impl.a.a.b_2.a(1));

        // Avatars are cached in memory only, decoded as RGB_565 (2 bytes per pixel instead of 4)
        // with EXIF rotation honoured, and drawn as circles.
        DisplayImageOptions.Builder imageOptionsBuilder = new DisplayImageOptions.Builder();
        imageOptionsBuilder.cacheInMemory(true);
        imageOptionsBuilder.cacheOnDisk(false);
        imageOptionsBuilder.considerExifParams(true);
        imageOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        imageOptionsBuilder.displayer(new CircleBitmapDisplayer());
        DisplayImageOptions imageOptions = imageOptionsBuilder.build();

        // The placeholder is set before any load, so a recycled row does not show the previous
        // conversation's photo while the new one is fetched.
        conversationViewHolder.avatarView.setImageDrawable(defaultDrawable);
        String visitorPhotoUrl = conversation.photoUrl;
        if (visitorPhotoUrl != null) {
            ImageUtils imageUtils = ImageUtils.INSTANCE;
            File photoUrl = imageUtils.j(visitorPhotoUrl);
            // A local copy is used only when ChatState.isMuted accepts the URL and the file
            // already exists. Otherwise a fetch is started with a CardImageLoader that receives
            // the holder, that file, the options and the URL.
            if (ChatState.isMuted(visitorPhotoUrl) && photoUrl.exists()) {
                ImageLoader.getInstance().displayImage(e_2.Y(photoUrl), conversationViewHolder.avatarView, imageOptions);
            } else {
                b1_2.b().a(UrlUtil.a(visitorPhotoUrl), visitorPhotoUrl, 0, new CardImageLoader(conversationViewHolder, photoUrl, imageOptions, visitorPhotoUrl));
            }
        }

        // These are cleared up front because several later paths leave the subtitle or the spinner
        // untouched.
        conversationViewHolder.subtextView.setText(null);
        conversationViewHolder.progressBar.setVisibility(View.GONE);

        // Statuses 3 and 4 go to the closed-row path; every other value, including 1, 2 and 5,
        // takes this one.
        boolean hasUnrespondedMessages = conversation.status != 4 && conversation.status != 3;
        if (hasUnrespondedMessages) {
            conversationViewHolder.statusView.setVisibility(View.VISIBLE);
            conversationViewHolder.statusView.setBackground(ChatThemeUtils.createStrokedRoundShape(0, ChatThemeUtils.resolveThemeColor(conversationViewHolder.statusView.getContext(), R.attr.siq_conversation_status_backgroundcolor), UiUtils.dpToPx(10), 0, 0));
            conversationViewHolder.statusView.setText(R.string.livechat_conversation_status);

            // Status 2 shows the attender as the title with the message preview below it. Statuses
            // 1 and 5 put the preview in the title and a waiting message below it.
            if (conversation.status == 2) {
                conversationViewHolder.titleView.setText(e_2.x1(conversation.attenderName));
                conversationViewHolder.bindMessagePreview(conversationViewHolder.subtextView, conversation);
            } else if (conversation.status == 1 || conversation.status == 5) {
                conversationViewHolder.bindMessagePreview(conversationViewHolder.titleView, conversation);
                String currentProactiveChid = UiUtils.getPreferences().getString("proactive_chid", null);
                // The spinner and waiting-details text appear only for the placeholder ids
                // temp_chid and trigger_temp_chid (matched case-insensitively), or for the id
                // stored under proactive_chid when e_2.c1() also returns true.
                if (conversation.chatId != null && (conversation.chatId.equalsIgnoreCase("temp_chid") || conversation.chatId.equalsIgnoreCase("trigger_temp_chid") || ((currentProactiveChid != null && conversation.chatId.equalsIgnoreCase(currentProactiveChid) && e_2.c1())))) {
                    conversationViewHolder.progressBar.setVisibility(View.VISIBLE);
                    conversationViewHolder.subtextView.setText(conversationViewHolder.subtextView.getContext().getString(R.string.livechat_conversation_subtitle_waiting_details));
                } else {
                    conversationViewHolder.subtextView.setText(conversationViewHolder.subtextView.getContext().getString(R.string.livechat_operator_waiting_response));
                }
            } else {
                conversationViewHolder.bindMessagePreview(conversationViewHolder.subtextView, conversation);
                if (conversation.attenderName != null && conversation.attenderName.length() > 0) {
                    conversationViewHolder.titleView.setText(e_2.x1(conversation.attenderName));
                } else if (conversation.departmentName != null && conversation.departmentName.length() > 0) {
                    TextView textView = conversationViewHolder.titleView;
                    String department = conversation.departmentName;
                    int deptLen = department != null ? department.length() : 0;
                    SpannableStringBuilder spannableText = new SpannableStringBuilder();

                    if (deptLen > 0) {
                        spannableText.append(textView.getContext().getString(R.string.livechat_conversation_in_dept, department));
                        // Bolds the last deptLen characters, which lines up with the department
                        // only if the resource text ends with it; for a department named Sales,
                        // the final five characters are bolded.
                        spannableText.setSpan(new StyleSpan(Typeface.BOLD), spannableText.length() - deptLen, spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (!TextUtils.isEmpty(conversation.attenderName)) {
                        spannableText.append(textView.getContext().getString(R.string.livechat_conversation_with_attender, conversation.attenderName));
                        spannableText.setSpan(new StyleSpan(Typeface.BOLD), spannableText.length() - conversation.attenderName.length(), spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    textView.setText(spannableText);
                } else {
                    conversationViewHolder.bindMessagePreview(conversationViewHolder.titleView, conversation);
                }
            }

            // The end-chat timer takes priority over the unread badge: when the timer shows, the
            // badge is hidden even if there are unread messages.
            if (conversation.status == 2 && e_2.D0(conversation.chatId) > 0) {
                conversationViewHolder.clockIcon.setVisibility(View.VISIBLE);
                conversationViewHolder.clockIcon.setColorFilter(ChatThemeUtils.resolveThemeColor(conversationViewHolder.clockIcon.getContext(), R.attr.siq_conversation_timer_iconcolor));
                // labels[12] is the unit appended after the count; it sits past the indexes 0 to
                // 11 used by the time-ago loop below.
                String timerString = e_2.D0(conversation.chatId) + " " + TimeAgoLabels.labels[12];
                conversationViewHolder.subtextView.setText(conversationViewHolder.subtextView.getContext().getString(R.string.livechat_conversation_endchat_timer, timerString));
                TextColorUtils.applyTextColor(conversationViewHolder.subtextView, R.attr.siq_conversation_timer_textcolor);
                conversationViewHolder.badgeView.setVisibility(View.GONE);
            } else if (conversation.unreadCount > 0) {
                conversationViewHolder.clockIcon.setVisibility(View.GONE);
                conversationViewHolder.badgeView.setVisibility(View.VISIBLE);
                conversationViewHolder.badgeView.setText(String.valueOf(conversation.unreadCount));
                TextColorUtils.applyTextColor(conversationViewHolder.subtextView, R.attr.siq_conversation_subtitle_textcolor);
            } else {
                conversationViewHolder.clockIcon.setVisibility(View.GONE);
                conversationViewHolder.badgeView.setVisibility(View.GONE);
                TextColorUtils.applyTextColor(conversationViewHolder.subtextView, R.attr.siq_conversation_subtitle_textcolor);
            }

            // Queue position takes priority over the join-time countdown. The countdown runs only
            // when the position is hidden or not positive and e_2.T() is positive.
            if (conversation.status == 1 || conversation.status == 5) {
                if (conversation.showQueuePosition && conversation.queuePosition > 0) {
                    // Pads to at least two digits: position 3 shows as 03, 12 stays 12, and 125
                    // still prints all three digits.
                    DecimalFormat decimalFormat = new DecimalFormat("00");
                    // With more than one eligible department, the department name prefixes the
                    // position. The bold span starts after the name plus the three characters of "
                    // | ", so for Sales it begins at index 8.
                    if (DepartmentHelper.getFilteredDepartments(conversation.status == 5, null).size() > 1) {
                        String placeHolderText = conversation.departmentName + " | " + conversationViewHolder.subtextView.getContext().getResources().getString(R.string.livechat_conversation_subtitle_queue_position, decimalFormat.format(conversation.queuePosition));
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(placeHolderText);
                        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), conversation.departmentName.length() + 3, placeHolderText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        conversationViewHolder.subtextView.setText(spannableStringBuilder);
                        TextColorUtils.applyTextColor(conversationViewHolder.subtextView, R.attr.siq_conversation_subtitle_textcolor);
                    } else {
                        conversationViewHolder.subtextView.setText(conversationViewHolder.subtextView.getContext().getResources().getString(R.string.livechat_conversation_subtitle_queue_position, decimalFormat.format(conversation.queuePosition)));
                        // The single-department form uses the accent colour instead of the
                        // subtitle colour.
                        TextColorUtils.applyTextColor(conversationViewHolder.subtextView, com.applovin.sdk.R.attr.colorAccent);
                    }
                } else if (e_2.T() > 0) {
                    long si = conversation.joinTime;
                    long sil = e_2.T();
                    // Only a positive result starts a countdown, measured in whole seconds; zero
                    // or less leaves no new timer.
                    int timeInSeconds = e_2.x0(si, e_2.b0(sil));
                    if (timeInSeconds > 0) {
                        if (conversationViewHolder.conversationListener != null) {
                            // Any timer from an earlier bind of this recycled holder is cancelled
                            // first, so the older countdown stops driving the row.
                            CountDownTimer prevListener = conversationViewHolder.conversationListener;
                            prevListener.cancel();
                        }
                        // Seconds are converted to milliseconds with one tick per second, so 90
                        // seconds gives a 90000 ms timer. The holder is registered as a listener
                        // before the timer starts.
                        ChatTimer listener = new ChatTimer((timeInSeconds * 1000), 1000L);
                        listener.listeners.add(conversationViewHolder);
                        conversationViewHolder.conversationListener = listener;
                        conversationViewHolder.conversationListener.start();
                    }
                }
            }
        } else {
            conversationViewHolder.statusView.setVisibility(View.GONE);

            // Closed rows show the parsed question, prefixed by the display id when one exists, as
            // in #42 | question.
            Spannable title = EmojiParser.getInstance().parse(e_2.x1(conversation.question));
            String titleString = "";
            if (conversation.displayId != null && conversation.displayId.length() > 0) {
                titleString = StringBuilders.create("#").append(conversation.displayId).append(" | ").append(title).toString();
            } else {
                titleString = "" + title;
            }
            conversationViewHolder.titleView.setText(titleString);

            // Status 3, and any row without an attender, show the missed subtitle; otherwise the
            // attender name is shown.
            if (conversation.status == 3) {
                conversationViewHolder.subtextView.setText(conversationViewHolder.subtextView.getContext().getString(R.string.livechat_conversation_subtitle_missed));
                TextColorUtils.applyTextColor(conversationViewHolder.subtextView, R.attr.siq_conversation_subtitle_textcolor);
            } else if (conversation.attenderName != null && conversation.attenderName.length() > 0) {
                Spannable subTitle = EmojiParser.getInstance().parse(e_2.x1(conversation.attenderName));
                conversationViewHolder.subtextView.setText(e_2.w0(subTitle));
                TextColorUtils.applyTextColor(conversationViewHolder.subtextView, R.attr.siq_conversation_subtitle_textcolor);
            } else {
                conversationViewHolder.subtextView.setText(conversationViewHolder.subtextView.getContext().getString(R.string.livechat_conversation_subtitle_missed));
                TextColorUtils.applyTextColor(conversationViewHolder.subtextView, R.attr.siq_conversation_subtitle_textcolor);
            }

            // Closed rows never show the badge or clock, so both are hidden here in case the
            // holder was recycled from an active row.
            conversationViewHolder.badgeView.setVisibility(View.GONE);
            conversationViewHolder.clockIcon.setVisibility(View.GONE);
        }

        // The relative time is computed only for a positive modified time; otherwise the time view
        // is left unchanged.
        if (conversation.lastModifiedTime > 0) {
            TextView timeView = conversationViewHolder.timeView;
            // The difference is divided by 1000, so the value holds seconds despite its name. A
            // positive result means the modified time lies in the past.
            long timeInMillis = (LiveChatHelper.getElapsedSinceStime() - conversation.lastModifiedTime) / 1000;
            String response = "";
            boolean isPastTime = true;

            // time units and their multipliers (in seconds)
            long[] timeUnits = {60, 120, 3600, 7200, 86400, 172800, 604800, 1209600, 2592000, 5184000, 31536000, 63072000};
            // timeUnits holds exclusive upper bounds in seconds. At even indexes, timeMultiplier
            // is the divisor that turns seconds into the counted unit; odd indexes pick a fixed
            // phrase and ignore their multiplier.
            long[] timeMultiplier = {1, 1, 60, 1, 3600, 1, 86400, 1, 604800, 1, 2592000, 1};
            // labels for future times
            String[] futureUnits = {"", "1 minute from now", "", "1 hour from now", "", "Tomorrow", "", "", "", "Next month", "", "Next year"};

            // Anything under a minute in the past shows Just now. For example, 150 seconds fails
            // the bounds 60 and 120, stops at 3600 with index 2, and shows 2 followed by
            // labels[2].
            if (timeInMillis >= 0 && timeInMillis < 60) {
                response = "Just now";
            } else if (timeInMillis >= 0) {
                // The loop scans the bounds in order and stops at the first one above the value;
                // at 63072000 seconds or more nothing matches and the text is set to empty.
                for (int i = 0; i < 12; i++) {
                    if (timeInMillis < timeUnits[i]) {
                        if (i % 2 == 0) {
                            int value = (int) Math.floor((double) timeInMillis / timeMultiplier[i]);
                            response = new StringBuilder().append(value).append(TimeAgoLabels.labels[i]).toString();
                        } else {
                            // isPastTime is always true in this loop, so odd indexes use labels;
                            // for example, 90 seconds stops at index 1 and shows labels[1] as it
                            // is.
                            if (isPastTime) {
                                response = TimeAgoLabels.labels[i];
                            } else {
                                response = futureUnits[i];
                            }
                        }
                        break;
                    }
                }
            } else {
                // Future times reuse the same bounds on the absolute value. Odd indexes take
                // futureUnits, so 100 seconds ahead shows 1 minute from now, while even indexes
                // still use the counted labels.
                long timeDiff = Math.abs(timeInMillis);
                isPastTime = false;
                for (int j = 0; j < 12; j++) {
                    if (timeDiff < timeUnits[j]) {
                        if (j % 2 == 0) {
                            int value = (int) Math.floor((double) timeDiff / timeMultiplier[j]);
                            response = new StringBuilder().append(value).append(TimeAgoLabels.labels[j]).toString();
                        } else {
                            if (isPastTime) {
                                response = TimeAgoLabels.labels[j];
                            } else {
                                response = futureUnits[j];
                            }
                        }
                        break;
                    }
                }
            }

            timeView.setText(response);
        }

        // A fresh ChatOpenListener on every bind ties the tap to this row's current conversation.
        conversationViewHolder.itemView.setOnClickListener(new ChatOpenListener(conversationViewHolder, conversation));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConversationViewHolder(ViewInflater.inflate(parent, R.layout.siq_item_conversation, parent, false), listener);
    }

}
