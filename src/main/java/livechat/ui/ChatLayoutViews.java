/*
 * Looks up the widgets of the chat screen from one inflated view and gives them fonts and theme
 * colors in a single pass. The constructor casts each findViewById result to its declared widget
 * type and stores most of them in public fields. Many widgets are styled right after lookup, with
 * theme attributes resolved through each widget's own context. Callers then read and change the
 * fields directly. The class keeps no other state and has no methods besides its constructor.
 */
package livechat.ui;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;

import app.chat.media.ChatThemeUtils;

import app.system.UiUtils;

/**
 * The fields are public and not final. Each one starts as the widget found under the matching siq_
 * id in the view given to the constructor.
 */
public class ChatLayoutViews {
   public TextView recordCancelText;
   public FrameLayout audioInput;
   public LinearLayout slideCancelView;
   public EditText msgInput;
   public ImageView sendButton;
   public RelativeLayout recordAudioAnimView;
   public RelativeLayout chatMessagesParent;
   public LinearLayout reopenParent;
   public TextView queuePosition;
   public ProgressBar messagesProgress;
   public TextView recordingTime;
   public ImageView actionButton;
   public LinearLayout queueParent;
   public LinearLayout advertiseBadgeParent;
   public TextView transferContent;
   public RelativeLayout textFileInput;
   public ImageView recordButton;
   public TextView queueTitle;
   public TextView offlineMessage;
   public TextView timerClockText;
   public RelativeLayout recordButtonLayout;
   public View bottomLayoutSeparator;
   public TextView queuePositionSubtitle;
   public RelativeLayout reopenButtonLayout;
   public LinearLayout transferOperatorLayout;
   public LinearLayout advertiseBadgeLayout;
   public LinearLayout bottomLayout;
   public RelativeLayout actionLayout;
   public TextView transferYesText;
   public FrameLayout chatLayout;
   public RelativeLayout sendLayout;
   public LinearLayout noInternetLayout;
   public TextView queueSubtitle;
   public LinearLayout timerLayout;
   public LinearLayout queuePositionParent;
   public LinearLayout transferYes;
   public RecyclerView chatMessagesRecycler;
   public View recordingIcon;
   public LinearLayout cardBanner;
   public TextView cardTitle;
   public TextView cardDescription;
   public View cardButton;

   /**
    * Each id must resolve to its declared widget type, or the cast throws. A missing id leaves an
    * unstyled field null, but for a widget styled here it throws at the first method call on it.
    */
   public ChatLayoutViews(View view) {
      super();
      this.bottomLayout = (LinearLayout)view.findViewById(R.id.siq_bottom_layout);
      this.chatLayout = (FrameLayout)view.findViewById(R.id.siq_chat_layout);
      this.timerLayout = (LinearLayout)view.findViewById(R.id.siq_timer_layout);
      this.timerClockText = (TextView)view.findViewById(R.id.siq_timerclocktext);
      // Text widgets get the shared regular typeface as they are found. The medium typeface is
      // used only for the transfer-yes and reopen button labels.
      this.timerClockText.setTypeface(UiUtils.regularTypeface);
      // The new-message container is looked up but never stored or used; only its label is styled,
      // with the regular typeface.
      LinearLayout newMessageLayout = (LinearLayout)view.findViewById(R.id.siq_newmessage);
      ((TextView)view.findViewById(R.id.siq_newmessagetext)).setTypeface(UiUtils.regularTypeface);
      this.msgInput = (EditText)view.findViewById(R.id.siq_msg_input);
      this.msgInput.setTypeface(UiUtils.regularTypeface);
      this.actionLayout = (RelativeLayout)view.findViewById(R.id.siq_action_layout);
      this.actionButton = (ImageView)view.findViewById(R.id.siq_action_button);
      // With only a color, ImageView.setColorFilter tints using SRC_ATOP, so the attachment icon
      // keeps its shape and takes the input-attachment icon color from the theme.
      this.actionButton.setColorFilter(ChatThemeUtils.resolveThemeColor(this.actionButton.getContext(), R.attr.siq_chat_input_attachment_iconcolor));
      this.chatMessagesRecycler = (RecyclerView)view.findViewById(R.id.siq_chatmessagesrecylerview);
      this.sendLayout = (RelativeLayout)view.findViewById(R.id.siq_send_layout);
      this.sendButton = (ImageView)view.findViewById(R.id.siq_send_button);
      this.messagesProgress = (ProgressBar)view.findViewById(R.id.siq_messages_progress);
      // The spinner's indeterminate drawable is tinted with the resolved accent color. SRC_ATOP
      // keeps the drawable's transparent pixels transparent, so only the spinner shape is colored.
      this.messagesProgress.getIndeterminateDrawable().setColorFilter(ChatThemeUtils.resolveAccentColor(this.messagesProgress.getContext()), PorterDuff.Mode.SRC_ATOP);
      this.chatMessagesParent = (RelativeLayout)view.findViewById(R.id.siq_chatmessages_parentview);
      this.offlineMessage = (TextView)view.findViewById(R.id.siq_offline_message);
      this.offlineMessage.setTypeface(UiUtils.regularTypeface);
      this.textFileInput = (RelativeLayout)view.findViewById(R.id.siq_text_file_input);
      this.transferOperatorLayout = (LinearLayout)view.findViewById(R.id.siq_transfer_operator_layout);
      this.transferContent = (TextView)view.findViewById(R.id.siq_transfer_content);
      this.transferContent.setTypeface(UiUtils.regularTypeface);
      this.transferYes = (LinearLayout)view.findViewById(R.id.siq_transfer_yes);
      this.transferYesText = (TextView)view.findViewById(R.id.siq_transfer_yes_text);
      this.transferYesText.setTypeface(UiUtils.mediumTypeface);
      this.noInternetLayout = (LinearLayout)view.findViewById(R.id.siq_noInternet_layout);
      ((ProgressBar)view.findViewById(R.id.siq_noInternet_progressBar)).getIndeterminateDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
      this.audioInput = (FrameLayout)view.findViewById(R.id.siq_audio_input);
      // 8 is View.GONE, so the audio input starts hidden and takes no layout space.
      this.audioInput.setVisibility(8);
      this.recordingIcon = view.findViewById(R.id.siq_recording_icon);
      // The recording indicator's background drawable is tinted, not the view itself, so the
      // layout must give this view a background or the call throws.
      this.recordingIcon.getBackground().setColorFilter(ChatThemeUtils.resolveThemeColor(this.recordingIcon.getContext(), R.attr.siq_chat_record_timer_indicatorcolor), PorterDuff.Mode.SRC_ATOP);
      this.recordingTime = (TextView)view.findViewById(R.id.siq_recording_time);
      this.recordingTime.setTypeface(UiUtils.regularTypeface);
      this.recordingTime.setTextColor(ChatThemeUtils.resolveThemeColor(this.recordingTime.getContext(), R.attr.siq_chat_record_timer_textcolor));
      this.recordCancelText = (TextView)view.findViewById(R.id.siq_record_cancel_text);
      // TextColorUtils resolves the theme attribute in the widget's own context before setting the
      // text color.
      TextColorUtils.applyTextColor(this.recordCancelText, R.attr.siq_chat_recordslide_textcolor);
      this.recordCancelText.setTypeface(UiUtils.regularTypeface);
      ImageView cancelSwipeIcon = (ImageView)view.findViewById(R.id.siq_record_cancel_swipe_icon);
      cancelSwipeIcon.setColorFilter(ChatThemeUtils.resolveThemeColor(cancelSwipeIcon.getContext(), R.attr.siq_chat_recordslide_iconcolor), PorterDuff.Mode.SRC_ATOP);
      this.recordButtonLayout = (RelativeLayout)view.findViewById(R.id.siq_record_button_layout);
      // The record button keeps its background shape from the layout and takes the record-button
      // background color through SRC_ATOP.
      this.recordButtonLayout.getBackground().setColorFilter(ChatThemeUtils.resolveThemeColor(this.recordButtonLayout.getContext(), R.attr.siq_chat_recordbutton_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
      this.recordButton = (ImageView)view.findViewById(R.id.siq_record_button);
      this.slideCancelView = (LinearLayout)view.findViewById(R.id.siq_slidecancel_view);
      this.recordAudioAnimView = (RelativeLayout)view.findViewById(R.id.siq_record_audio_anim_view);
      // The accent color is first passed through withAlphaPercent with 64. It is then blended with
      // MULTIPLY, which darkens the drawable's own colors instead of replacing them.
      this.recordAudioAnimView.getBackground().setColorFilter(ChatThemeUtils.withAlphaPercent(ChatThemeUtils.resolveThemeColor(this.recordAudioAnimView.getContext(), com.applovin.sdk.R.attr.colorAccent), 64), PorterDuff.Mode.MULTIPLY);
      this.reopenParent = (LinearLayout)view.findViewById(R.id.siq_reopen_parent);
      this.reopenButtonLayout = (RelativeLayout)view.findViewById(R.id.siq_reopen_button_layout);
      // The reopen button gets a new shape drawable built from the reopen background color and a 4
      // dp value converted to pixels. This replaces any background set in the layout.
      this.reopenButtonLayout.setBackground(ChatThemeUtils.createStrokedRoundShape(0, ChatThemeUtils.resolveThemeColor(this.reopenButtonLayout.getContext(), R.attr.siq_chat_reopenbutton_backgroundcolor), UiUtils.dpToPx(4.0F), 0, 0));
      ((TextView)view.findViewById(R.id.siq_reopen_button_text)).setTypeface(UiUtils.mediumTypeface);
      this.advertiseBadgeParent = (LinearLayout)view.findViewById(R.id.siq_advertise_badge_parent);
      this.advertiseBadgeLayout = (LinearLayout)view.findViewById(R.id.siq_advertise_badge_layout);
      this.queueParent = (LinearLayout)view.findViewById(R.id.siq_queue_parent);
      this.queueTitle = (TextView)view.findViewById(R.id.siq_queue_title);
      TextColorUtils.applyTextColor(this.queueTitle, R.attr.siq_chat_queuebanner_title_textcolor);
      // Style 1 is Typeface.BOLD, so the queue title, and later the queue position, render in bold
      // in the regular family.
      this.queueTitle.setTypeface(UiUtils.regularTypeface, 1);
      this.queueSubtitle = (TextView)view.findViewById(R.id.siq_queue_subtitle);
      TextColorUtils.applyTextColor(this.queueSubtitle, R.attr.siq_chat_queuebanner_subtitle_textcolor);
      this.queueSubtitle.setTypeface(UiUtils.regularTypeface);
      this.queuePositionParent = (LinearLayout)view.findViewById(R.id.siq_queue_position_parent);
      // The queue position badge keeps its layout background shape and takes the position
      // background color through SRC_ATOP.
      this.queuePositionParent.getBackground().setColorFilter(ChatThemeUtils.resolveThemeColor(this.queuePositionParent.getContext(), R.attr.siq_chat_queuebanner_position_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
      this.queuePosition = (TextView)view.findViewById(R.id.siq_queue_position);
      TextColorUtils.applyTextColor(this.queuePosition, R.attr.siq_chat_queuebanner_position_textcolor);
      this.queuePosition.setTypeface(UiUtils.regularTypeface, 1);
      this.queuePositionSubtitle = (TextView)view.findViewById(R.id.siq_queue_position_subtitle);
      TextColorUtils.applyTextColor(this.queuePositionSubtitle, R.attr.siq_chat_queuebanner_position_subtitle_textcolor);
      this.queuePositionSubtitle.setTypeface(UiUtils.regularTypeface);
      // The separator and the card banner widgets below are stored without any styling here.
      this.bottomLayoutSeparator = view.findViewById(R.id.siq_bottom_layout_separator);
      this.cardBanner = (LinearLayout)view.findViewById(R.id.siq_card_banner);
      this.cardTitle = (TextView)view.findViewById(R.id.siq_card_banner_title);
      this.cardDescription = (TextView)view.findViewById(R.id.siq_card_banner_description);
      this.cardButton = view.findViewById(R.id.siq_card_banner_button);
   }
}
