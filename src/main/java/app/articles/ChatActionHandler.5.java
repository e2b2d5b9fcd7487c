package app.articles;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.CustomTypefaceSpan;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.e_2;
import app.chat.media.ChatThemeUtils;
import app.chat.media.DebugConfig;
import app.core2.ChatSupport;
import app.leavemessage.ConversationTask;
import app.system.UiUtils;
import app.system.LiveChatHelper;
import livechat.ui.ChatLayoutViews;
import livechat.ui.ChatMessageList;
import livechat.ui.ChatTimer;
import livechat.ui.TextColorUtils;
import app.emoji.EmojiParser;
import app.model.ChatMessage;
import app.model.ChatMessage2;
import app.model.Attachment;
import app.callbacks.ChatActionListener;
import app.callbacks.SecondsTickListener;
import app.callbacks.ActionCallback;
import app.callbacks.ChatListener;
import app.callbacks.ConversationItemActions;
import app.callbacks.TimerTickListener;
import app.upload.AttachmentManager;
import app.share.FeatureFlags;
import app.imageloader.DisplayImageOptions;
import app.imageloader.ImageLoader;

import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Objects;

/**
 * Chat screen fragment that previews and sends shared images and files, sets the action bar title
 * from the chat state, and formats the queue wait-time banner.
 */
public class ChatActionHandler extends ChatFragment implements android.view.View.OnClickListener,TextWatcher,ChatActionListener,SecondsTickListener,android.view.View.OnTouchListener,ActionCallback, ChatListener, ConversationItemActions,TimerTickListener {

    public static final int CONFIRM_REQUEST = 1;
    public ChatMessage chat;

    public long recordStartTime = 0;

    public boolean attachEnabled = false;

    public Handler handler;

    public LinearLayoutManager layoutManager;

    public ActionBar actionBar;

    public String pendingText = "";




    public ChatTimer chatTimer;

    public ChatMessageList countDownTimer;

    public ChatLayoutViews binding;
    public Handler handler2;


    /**
     * Shows a full-screen overlay, added straight to the window manager, that previews an image
     * (or a file icon for other types) before sending. It is removed only by its back or send
     * button.
     */
    public void showImagePreview(String name, final String mimeType, final InputStream stream) {
        try {


            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View dialogLayout = inflater.inflate(R.layout.siq_image_preview, null);
            final ImageView preview = (ImageView) dialogLayout.findViewById(R.id.siq_imagepreview);
            ImageView back = (ImageView) dialogLayout.findViewById(R.id.siq_imgpreview_back);
            FrameLayout send = (FrameLayout) dialogLayout.findViewById(R.id.siq_imagepreview_send_layout);

            send.setBackground(ChatThemeUtils.createShapeDrawable(1, ChatThemeUtils.getThemeColor(send.getContext(), R.attr.siq_chat_screenshot_preview_icon_background_color)));

            ImageView sendIcon = (ImageView) dialogLayout.findViewById(R.id.siq_imagepreview_send_icon);
            sendIcon.setImageDrawable(e_2.l(send.getContext(), R.drawable.salesiq_vector_send, Color.WHITE));
            TextView titleTxt = (TextView) dialogLayout.findViewById(R.id.siq_imgpreview_title);
            SpannableString span;
            CustomTypefaceSpan typef = new CustomTypefaceSpan(UiUtils.typeface);
            span = new SpannableString(titleTxt.getContext().getString(R.string.livechat_messages_sharescreenshot));
            span.setSpan(typef, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleTxt.setText(span);

            // One-element array so the send listener can read the file copied in the image branch.
            // It stays null for non-image types, which are sent from the stream instead.
            final File[] file = {null};

            final WindowManager.LayoutParams params;
            final DisplayImageOptions.DisplayImageOptionsBuilder imageOptionsBuilder = new DisplayImageOptions.DisplayImageOptionsBuilder();
            imageOptionsBuilder.cacheInMemory = true;
            imageOptionsBuilder.cacheOnDisk = true;
            imageOptionsBuilder.considerExif = true;
            imageOptionsBuilder.setBitmapConfig(Bitmap.Config.RGB_565);
            final DisplayImageOptions options = imageOptionsBuilder.build();
            // Read before anything consumes the stream, because the image branch reads it to make
            // a copy. This value is later passed on as the upload size.
            final long length = stream.available();
            // Substring match on the MIME type. The same test is repeated in the send listener and
            // must stay in step, or an image would be sent through the stream path with an already
            // consumed stream.
            if (mimeType.contains("img") || mimeType.contains("jpg") || mimeType.contains("jpeg") || mimeType.contains("gif") || mimeType.contains("png")) {
                CustomTypefaceSpan tpface = new CustomTypefaceSpan(UiUtils.typeface);
                SpannableString str = new SpannableString(titleTxt.getContext().getString(R.string.livechat_messages_shareimage));
                str.setSpan(tpface, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleTxt.setText(str);
                file[0] = ImageUtils.INSTANCE.s(ImageUtils.INSTANCE.v(stream, name), name);
                ImageLoader.getInstance().displayImage(e_2.Y(file[0]), preview, options);
            } else {
                CustomTypefaceSpan tpface = new CustomTypefaceSpan(UiUtils.typeface);
                SpannableString str = new SpannableString(titleTxt.getContext().getString(R.string.livechat_messages_option_sharefile));
                str.setSpan(tpface, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleTxt.setText(str);
                preview.setImageResource(R.drawable.salesiq_fileicon);
            }

            params = new WindowManager.LayoutParams();
            params.height = UiUtils.getScreenHeight();
            params.width = UiUtils.getScreenWidth();
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            // Not focusable and not touch-modal, so touches outside the overlay still reach the
            // activity underneath.
            int paramValue = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) | (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) |
                    (WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            params.flags = paramValue;

            final WindowManager winManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            winManager.addView(dialogLayout, params);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    winManager.removeViewImmediate(dialogLayout);
                }
            });


            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overlay is removed before sending, so it closes even if sending throws.
                    winManager.removeViewImmediate(dialogLayout);
                    try {
                        if (mimeType.contains("img") || mimeType.contains("jpg") || mimeType.contains("jpeg") || mimeType.contains("gif") || mimeType.contains("png")) {

                            sendFile(file[0], name, mimeType, length);
                        } else {
                            // sendStream closes this stream in its finally block.
                            sendStream(name, mimeType, stream, length, false);
                        }
                    } catch (Exception e) {
                        boolean debug = DebugConfig.debugEnabled;
                    }
                }
            });
        } catch (Exception e) {
            boolean debug = DebugConfig.debugEnabled;
        }

    }

    public void updateTitle() {
        // Branch order matters: the first matching branch sets the title. Status 3 or 4 shows the
        // visitor name, prefixed by the department when one is set, e.g. "#Sales | Ann".
        if (chat != null && (chat.status == 3 || chat.status == 4)) {
            Spannable title = EmojiParser.getInstance().parse(e_2.x1(chat.visitorName));
            String titleText = chat.departmentName != null && chat.departmentName.length() > 0
                    ? "#" + chat.departmentName + " | " + title : "" + title;
            actionBar.setTitle(titleText);
        }else if(e_2.V0() && chat != null && (chat.status == 5 || chat.status == 1) && (chat.chid.equals("temp_chid") || chat.chid.equals("trigger_temp_chid") || (chat.chid.equalsIgnoreCase(UiUtils.getPreferences().getString("proactive_chid","")) && e_2.c1()) ) ){
            actionBar.setTitle(R.string.livechat_conversation_subtitle_waiting_details);
        } else if (chat != null && (chat.status == 1 || chat.status == 5) && ((chat.operatorName == null || (chat.operatorName != null && chat.operatorName.length() == 0)) && !chat.chid.equals("temp_chid") && !chat.chid.equals("trigger_temp_chid"))) {
            actionBar.setTitle(R.string.livechat_operator_waiting_response);
        } else if (chat != null && e_2.w0(chat.operatorName).length() > 0) {
            Spannable spannable = EmojiParser.getInstance().parse(e_2.x1(chat.operatorName));
            actionBar.setTitle(spannable);
        } else {
            String ak = ChatSupport.ThemeSettings.appKey;
            actionBar.setTitle(R.string.livechat_messages_title);
        }
    }

    @Override
    public void resendLast() {
        // Requires chat to be non-null.
        new ConversationTask(chat.chatId, true).start();
    }

    @Override
    public void updateWaitTime(long currentTimeMillis) {
        String countDown = "";

        NumberFormat format = new DecimalFormat("00");
        long timeLeft = currentTimeMillis;

        // Example: 3,725,000 ms gives hour 1, min 2, sec 5, shown as "01:02 h". 125,000 ms gives
        // "02:05 m" and 45,000 ms gives "45 s". Hours wrap modulo 24, and under one second the
        // text stays empty.
        long hour = timeLeft / (1000 * 60 * 60) % 24;
        long min = timeLeft / (1000 * 60) % 60;
        long sec = (timeLeft / 1000) % 60;
        if (hour != 0) {
            countDown = countDown + format.format(hour);
        }

        if (min != 0) {
            if (hour != 0) {
                countDown = countDown + ":";
            }
            countDown = countDown + format.format(min);
        }

        // seconds are only shown when there are no hours
        if (sec != 0 && hour == 0) {
            if (min != 0) {
                countDown = countDown + ":";
            }
            countDown = countDown + format.format(sec);
        }

        // The unit follows the largest non-zero part, so "01 h" may hide minutes and "02:05 m"
        // includes seconds.
        if (hour != 0)
            countDown = countDown + " h";
        else {

            if (min != 0) {
                countDown = countDown + " m";
            } else {
                if (sec != 0) {
                    countDown = countDown + " s";
                }
            }

        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // An empty countdown leaves the banner text as it was.
        if (countDown != null && countDown.length() > 0) {
            builder.append(getResources().getString(R.string.livechat_chat_queue_banner_timeremaining, countDown));
            // Bold and colour cover the last countDown.length() characters, so the format string
            // must end with the countdown.
            builder.setSpan(new StyleSpan(Typeface.BOLD), builder.length() - countDown.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ChatThemeUtils.getThemeColor(binding.timerLayout.getContext(), R.attr.siq_chat_queuebanner_subtitle_textcolor)), builder.length() - countDown.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.queueSubtitle.setText(builder);
            TextColorUtils.applyTextColor(binding.queueSubtitle, R.attr.siq_chat_queuebanner_subtitle_textcolor);
        }
    }


    @Override
    public boolean isEmbedded() {
        // Always returns false. Its work is side effects: clearing the unread count and posting
        // f() to the manager's handler.
        try {
            e_2.m1();
            if (chat != null) {
                String ak = ChatSupport.ThemeSettings.appKey;
            }
            // For any status other than 4, the unread count is reset in memory and, unless n1()
            // holds, written back through the content resolver.
            if (chat != null && chat.status != 4) {
                chat.unreadCount = 0;
                if (!e_2.n1()) {
                    CursorUtility.INSTANCE.o(ChatSupport.manager.f.getContentResolver(), chat, false);
                }

                Objects.requireNonNull(ChatSupport.manager);
                ChatSupport.PushRegistry.getUnreadCount();
                SalesIQApplicationManager manager = ChatSupport.manager;


            }
            try {
                e_2.H0(this.getView());
            } catch (Exception e) {
                boolean debug = DebugConfig.debugEnabled;
            }
        } catch (Exception e) {
            boolean debug = DebugConfig.debugEnabled;
        }

        // Outside the try blocks, so this is posted even when the steps above threw.
        ChatSupport.manager.c.post(new Runnable() {
            @Override
            public void run() {
                ChatSupport.manager.f();
            }
        });

        return false;
    }

    /**
     * Sends a stream of up to 50,000,000 bytes. With no chat, or with status 7 or 6, it sends a
     * question message first and parks the attachment in LiveChatHelper.pendingAttachment instead
     * of uploading. The stream is always closed on return.
     */
    public void sendStream(final String name, final String mimeType, final InputStream inputStream, final long length, boolean isAttachment) {
        try {
            if (length <= 50000000L) {
                long stime = LiveChatHelper.getElapsedSinceStime();
                // The stored path depends on both name and stime, so one file name shared at
                // different times gets different paths.
                String path = ImageUtils.INSTANCE.q(inputStream, ImageUtils.INSTANCE.k(name, stime));
                Attachment attachment = new Attachment(mimeType, null, null, length, name, path, stime);
                ContentResolver resolver = ChatSupport.manager.f.getContentResolver();
                if (chat == null) {
                    startChat(getString(R.string.livechat_messages_sharefile_ques));
                    LiveChatHelper.pendingAttachment = attachment;
                    refreshView();
                } else if (chat.status == 7) {
                    startChatWithMessage(getString(R.string.livechat_messages_sharefile_ques));
                    LiveChatHelper.pendingAttachment = attachment;
                    refreshView();
                    updateInputState();
                } else if (chat.status == 6) {
                    sendMessage2(getString(R.string.livechat_messages_sharefile_ques));
                    LiveChatHelper.pendingAttachment = attachment;
                    refreshView();
                } else {
                    // Message type is 4 by default, 7 for audio and 38 for video. Images sent
                    // through sendFile use 3.
                    int type = 4;
                    if (mimeType.contains("audio")) {
                        type = 7;
                    } else if (mimeType.contains("video")) {
                        type = 38;
                    }

                    // stime is used as the message id text and for both timestamps, tying the
                    // message to the file path built from the same stime.
                    ChatMessage2 message = new ChatMessage2(chat.sessionId, chat.chid, e_2.w(), e_2.z0(), stime + "", stime, stime, type, (String) null, ZohoLDContract.MSGSTATUS.SENDING.p(), false, null, attachment,null);

                    // The message is inserted with SENDING status before the upload starts, so the
                    // list shows it at once.
                    CursorUtility.INSTANCE.p(resolver, message);
                    refreshView();
                    updateInputState();
                    // isAttachment chooses queueing the upload over starting it right away.
                    if (isAttachment) {
                        AttachmentManager.getInstance().queueUpload(chat, path, message, false);
                    } else {
                        AttachmentManager.getInstance().startUpload(chat, path, message, false);
                    }


                }
            } else {
                // Oversized input is only reported with a toast. Nothing is stored, and the stream
                // is still closed below.
                Toast.makeText(ChatSupport.manager.f, R.string.livechat_messages_alert_upload_filesizeexceed, Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            boolean debug = DebugConfig.debugEnabled;
        } finally {
            // Runs on every path, including size rejection and swallowed exceptions, so callers
            // must not reuse the stream.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                boolean debug = DebugConfig.debugEnabled;
            }
        }
    }

    /**
     * Same size limit and chat-state routing as sendStream, but for an already written image file.
     * It always uses message type 3 and starts the upload immediately.
     */
    public void sendFile(final File file, final String name, final String mimeType, final long length) {
        try {
            if (length <= 50000000L) {
                final long stime = LiveChatHelper.getElapsedSinceStime();

                // The file is moved to the path derived from name and stime, which is the path
                // recorded in the attachment.
                File myFile = ImageUtils.INSTANCE.j(ImageUtils.INSTANCE.k(name, stime));
                file.renameTo(myFile);
                // only the image bounds are decoded, to get its dimensions
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                options.inInputShareable = false;
                options.inPurgeable = true;
                options.inPreferredConfig = Bitmap.Config.ALPHA_8;
                options.inDither = true;
                BitmapFactory.decodeFile(myFile.getAbsolutePath(), options);
                // Width and height go into the attachment metadata. If the bounds cannot be
                // decoded, BitmapFactory reports them as -1.
                Hashtable<String, String> attMap = ImageUtils.INSTANCE.f(options.outWidth, options.outHeight);
                final Attachment attachment = new Attachment(mimeType, null, attMap, length, name, myFile.getAbsolutePath(), stime);
                ContentResolver resolver = ChatSupport.manager.f.getContentResolver();
                if (chat == null) {
                    startChat(getString(R.string.livechat_messages_sharefile_ques));
                    LiveChatHelper.pendingAttachment = attachment;
                    refreshView();
                } else if (chat.status == 7) {
                    startChatWithMessage(getString(R.string.livechat_messages_sharefile_ques));
                    LiveChatHelper.pendingAttachment = attachment;
                    refreshView();
                    updateInputState();
                } else if (chat.status == 6) {
                    sendMessage2(getString(R.string.livechat_messages_sharefile_ques));
                    LiveChatHelper.pendingAttachment = attachment;
                    refreshView();
                } else {
                    ChatMessage2 message = new ChatMessage2(chat.sessionId, chat.chid, e_2.w(), e_2.z0(), stime + "", stime, stime, 3, (String) null, ZohoLDContract.MSGSTATUS.SENDING.p(), false, null, attachment,null);
                    CursorUtility.INSTANCE.p(resolver, message);
                    refreshView();
                    updateInputState();
                    AttachmentManager.getInstance().startUpload(chat, myFile.getAbsolutePath(), message, false);
                }
            } else {
                Toast.makeText(ChatSupport.manager.f, R.string.livechat_messages_alert_upload_filesizeexceed, Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            boolean debug = DebugConfig.debugEnabled;
        }
    }



    public AlertDialog dialog = null;


    /**
     * Sends a pending image file once as "image/jpg". Does nothing unless the flag is set and the
     * file is non-null.
     */
    public void sendPendingImage() {
        try {
            if (!FeatureFlags.hasPendingFile || FeatureFlags.pendingFile == null) {
                return;
            }

            // Cleared before sending, so a failed send is not retried on the next call.
            FeatureFlags.hasPendingFile = false;

            final String name = FeatureFlags.pendingFile.getName();

            sendFile(ImageUtils.INSTANCE.s(FeatureFlags.pendingFile, name), name, "image/jpg", FeatureFlags.pendingFile.length());
            // Reached unless an exception is thrown before sendFile returns; sendFile itself
            // swallows its exceptions.
            FeatureFlags.pendingFile = null;
        } catch (Exception e) {
            boolean debug = DebugConfig.debugEnabled;
        }

    }

}
