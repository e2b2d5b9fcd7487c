/*
 * Shows an image or video attachment message and drives its download, upload and resend controls.
 * bind first resets the views that a recycled holder may carry over, then branches on the message
 * status. For delivered or sent messages it either displays the complete local file and opens it
 * on tap, or shows a base64 thumbnail with a download control. For sending, in-progress and failed
 * messages it shows the local file with either an upload cancel control or a resend control.
 * Callbacks and control clicks call bind again so the row redraws from the current state, and
 * boundMessage lets late download callbacks tell whether the holder still shows their message.
 */
package chat.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.play.core.assetpacks.b1_2;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.ViewChatImagesActivity;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.e_2;

import app.articles.ChatActionHandler;
import app.chat.media.ChatState;
import app.chat.media.ChatThemeUtils;
import app.chat.media.SpannableUtils;
import app.core2.ChatSupport;
import app.system.UiUtils;
import livechat.ui.TextColorUtils;
import emoji.EmojiParser;
import models.Attachment;
import models.ChatMessage;
import models.ChatMessage2;
import app.listeners.ChatActionListener;
import listeners.DownloadListener2;
import listeners.ProgressListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.upload.AttachmentManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class ImageMessageViewHolder extends MessageViewHolder {
    public final RelativeLayout imageParent;
    public final ImageView attachmentImage;
    public final View blurView;
    public final RelativeLayout middleView;
    public RelativeLayout actionView;
    public final CircularProgressView progressBar;
    public final ImageView actionImage;

    public final DisplayImageOptions imageCallback;
    public final ChatActionListener actionListener10;
    public final TextView commentText;
    public final ImageView attachmentIcon;
    public final TextView attachmentText;
    /**
     * Set at the start of each bind; download callbacks compare it with the message they were
     * created for and skip their work when the holder has since been rebound to another message.
     */
    private ChatMessage2 boundMessage;

    public ImageMessageViewHolder(View itemView, boolean isOperator, DisplayImageOptions imageCallback, ChatActionListener actionListener10) {
        super(itemView, isOperator);
        this.imageCallback = imageCallback;
        this.actionListener10 = actionListener10;
        // The message body gets the bubble's maximum width, which bind also uses to size the image
        // area.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        ((LinearLayout) itemView.findViewById(R.id.siq_msg_img_view)).setLayoutParams(params);
        CardView cardView = itemView.findViewById(R.id.siq_bg_card_view);

        imageParent = itemView.findViewById(R.id.siq_imageparent);
        attachmentImage = itemView.findViewById(R.id.siq_msg_att_img);
        blurView = itemView.findViewById(R.id.siq_msg_att_img_blur);
        middleView = itemView.findViewById(R.id.siq_msg_att_img_middleview);
        actionView = itemView.findViewById(R.id.siq_imgactionview);
        progressBar = itemView.findViewById(R.id.siq_img_progressbar);
        progressBar.setMaxProgress(20);
        actionImage = itemView.findViewById(R.id.siq_imgactionimage);
        // Operator and visitor bubbles take their border, action icon and progress colours from
        // separate theme attributes.
        if (isOperator) {
            cardView.setCardBackgroundColor(ChatThemeUtils.resolveThemeColor(cardView.getContext(),R.attr.siq_chat_image_bordercolor_operator));
            actionImage.setColorFilter(ChatThemeUtils.resolveThemeColor(actionImage.getContext(),R.attr.siq_chat_image_actioniconcolor_operator));
            progressBar.setColor(ChatThemeUtils.resolveThemeColor(progressBar.getContext(),R.attr.siq_chat_image_actioniconcolor_operator));
        } else {
            cardView.setCardBackgroundColor(ChatThemeUtils.resolveThemeColor(cardView.getContext(),R.attr.siq_chat_image_bordercolor_visitor));
            actionImage.setColorFilter(ChatThemeUtils.resolveThemeColor(actionImage.getContext(),R.attr.siq_chat_image_actioniconcolor_visitor));
            progressBar.setColor(ChatThemeUtils.resolveThemeColor(progressBar.getContext(),R.attr.siq_chat_image_actioniconcolor_visitor));
        }
        commentText = itemView.findViewById(R.id.siq_img_comment);
        commentText.setTypeface(UiUtils.defaultTypeface);
        commentText.setTextColor(ChatThemeUtils.resolveThemeColor(commentText.getContext(),android.R.attr.textColorPrimary));

        RelativeLayout attachmentDetailParent = itemView.findViewById(R.id.siq_attachment_detail_parent);
        // Tints the existing background drawable, so the layout must give this view a background
        // or getBackground() returns null and this line throws.
        attachmentDetailParent.getBackground().setColorFilter(ChatThemeUtils.resolveThemeColor(attachmentDetailParent.getContext(), R.attr.siq_chat_attachment_detail_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        attachmentIcon = itemView.findViewById(R.id.siq_attachment_icon);
        attachmentIcon.setColorFilter(Color.WHITE);

        attachmentText = itemView.findViewById(R.id.siq_attachment_detail_text);
        TextColorUtils.applyTextColor(attachmentText, R.attr.siq_chat_attachment_detail_textcolor);
        attachmentText.setTypeface(UiUtils.defaultTypeface);
    }

    @Override
    public void bind(final ChatMessage chatMessage, final ChatMessage2 message, final boolean maskRequired) {
        super.bind(chatMessage, message, maskRequired);
        boundMessage = message;
        // actionImage's listener is cleared here because only the resend state sets one; without
        // this, a recycled holder could keep a resend action that belongs to another message. The
        // hidden views below give every branch a blank start.
        actionImage.setOnClickListener(null);
        actionImage.setClickable(false);
        commentText.setVisibility(View.GONE);
        blurView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        middleView.setVisibility(View.GONE);
        // The image area is 70% of the maximum width: a 600px maximum gives 600 * 70 / 100 =
        // 420px, and integer division drops any fraction.
        int height = getMaxWidth() * 70 / 100;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        imageParent.setLayoutParams(params);
        final Attachment attachment = message.attachment;

        // 38: video message, 3: image message
        if (message.messageType == 38) {
            attachmentIcon.setImageDrawable(attachmentIcon.getContext().getResources().getDrawable(R.drawable.salesiq_vector_video));
        } else if (message.messageType == 3) {
            attachmentIcon.setImageDrawable(attachmentIcon.getContext().getResources().getDrawable(R.drawable.salesiq_vector_image));
        }

        attachmentText.setText(e_2.P(attachment.size + ""));

        if ((message.status == ZohoLDContract.MSGSTATUS.DELIVERED.p() || message.status == ZohoLDContract.MSGSTATUS.SENT.p())) {
            // Only a delivered or sent message shows its comment; a null comment leaves the view
            // hidden by the reset above.
            if (attachment.comment != null) {
                commentText.setVisibility(View.VISIBLE);
                SpannableStringBuilder comment = SpannableUtils.formatMessage(commentText.getContext(), new SpannableStringBuilder(e_2.x1(attachment.comment)), ChatThemeUtils.resolveThemeColor(commentText.getContext(), R.attr.siq_chat_message_linkcolor),
                        ChatThemeUtils.resolveThemeColor(commentText.getContext(), R.attr.siq_chat_message_quotecolor),
                        ChatThemeUtils.resolveThemeColor(commentText.getContext(), R.attr.siq_chat_message_bulletcolor), false);
                SpannableUtils.applyDelimiterSpan(comment, "__________");
                commentText.setText(comment);
            }

            ImageUtils imageUtils = ImageUtils.INSTANCE;
            // The local file is located from the attachment's file name and the server message
            // time; the sending branch below uses the client time instead.
            File thumbFile = imageUtils.j(imageUtils.k(attachment.fileName, message.time));

            // The file counts as complete once its length reaches the declared size. File.length()
            // is 0 for a missing file, so for a 2048-byte attachment both a missing file and a
            // 1024-byte partial file fall through to the download branch.
            if (thumbFile.length() >= attachment.size) {
                if (message.messageType == 38) {
                    middleView.setVisibility(View.VISIBLE);
                    actionImage.setImageResource(R.drawable.salesiq_vector_play);
                    actionImage.setPadding(0, 0, 0, 0);

                    // For a video, the frame closest to time 0 becomes the preview. release sits
                    // in finally so the retriever's native resources are freed even when reading
                    // the frame throws.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(attachmentImage.getContext(), Uri.fromFile(thumbFile));
                        Bitmap image = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
                        attachmentImage.setImageBitmap(image);
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception e) {
                            boolean connected = ChatState.isConnected;
                        }
                    }
                    try {
                        attachmentText.setText(e_2.i0(thumbFile) + "");
                    } catch (Exception e) {
                        boolean connected = ChatState.isConnected;
                    }
                }

                // ImageLoader is given the same local file for both media types, with the holder's
                // display options.
                ImageLoader.getInstance().displayImage(e_2.Y(thumbFile), attachmentImage, imageCallback);


                // A tap opens a video through the handler's openFile and an image through the
                // full-screen image viewer; both casts require the listener to be a
                // ChatActionHandler.
                imageParent.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (actionListener10 != null) {
                            Rect bounds = new Rect();
                            imageParent.getGlobalVisibleRect(bounds);
                            if (message != null && message.messageType == 38) {
                                ImageUtils imageUtils = ImageUtils.INSTANCE;
                                File videoFile = imageUtils.j(imageUtils.k(attachment.fileName, message.time));
                                ((ChatActionHandler) actionListener10).openFile(videoFile);
                            } else {
                                ChatActionHandler chatActionHandler = (ChatActionHandler) actionListener10;
                                ChatMessage2 m = message;
                                try {
                                    e_2.H0(chatActionHandler.binding.msgInput);
                                    // The viewer receives the chat id, message id, file name and
                                    // time, plus a sender label. The label is the localised "you"
                                    // string when the sender id starts with "$", and the
                                    // emoji-parsed sender name otherwise. Any exception here is
                                    // caught, so a failed launch leaves the row unchanged.
                                    Intent mainIntent = new Intent(chatActionHandler.getContext(), ViewChatImagesActivity.class);
                                    mainIntent.putExtra("chid", chatActionHandler.chat.chatId);
                                    mainIntent.putExtra("IMAGEID", m.msgId);
                                    if (m.sender.startsWith("$") && chatActionHandler.getContext() != null) {
                                        mainIntent.putExtra("IMAGEDNAME", chatActionHandler.getContext().getResources().getString(R.string.livechat_messages_you));
                                    } else {
                                        mainIntent.putExtra("IMAGEDNAME", EmojiParser.getInstance().parse(e_2.x1(m.senderName)).toString());
                                    }
                                    mainIntent.putExtra("IMAGEFNAME", m.attachment.fileName);
                                    mainIntent.putExtra("IMAGETIME", m.time);

                                    chatActionHandler.startActivity(mainIntent);
                                } catch (Exception e) {
                                    boolean connected = ChatState.isConnected;
                                }
                            }
                        }
                    }
                });

                // On a complete file, only a tap on the action button for a video does anything.
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener10 != null) {
                            if (message != null && message.messageType == 38) {
                                ImageUtils imageUtils = ImageUtils.INSTANCE;
                                File videoFile = imageUtils.j(imageUtils.k(attachment.fileName, message.time));
                                ((ChatActionHandler) actionListener10).openFile(videoFile);
                            }
                        }
                    }
                });


            } else {
                blurView.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.VISIBLE);
                // Builds the download request from the base URL, the conversation id and query
                // parameters. For example, conversation "c1", url "u" and size 500 give
                // ".../conversations/c1/download?url=u&file_size=500".
                String downloadUrl = UrlUtil.d() + String.format("/visitor/v2/%1$s/conversations/%2$s/download", e_2.v0(), chatMessage.conversationId) + "?url=" + attachment.url + "&file_size=" + attachment.size;

                try {
                    // URLEncoder encodes the name as form data, so "a b.png" becomes "a+b.png"; if
                    // encoding throws, the file_name parameter is simply left off.
                    downloadUrl += "&file_name=" + URLEncoder.encode(attachment.fileName, "UTF-8");
                } catch (Exception e) {
                    boolean connected = ChatState.isConnected;
                }

                final String finalUrl = downloadUrl;

                // Until the file is downloaded, the row shows the embedded base64 thumbnail;
                // BitmapFactory returns null for undecodable bytes, which leaves the image view
                // empty.
                if (attachment.thumbnail != null) {
                    byte[] encodeByte = Base64.decode(attachment.thumbnail, Base64.DEFAULT);
                    WeakReference<Bitmap> bitmapWeakRef = new WeakReference<Bitmap>(BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length));
                    Bitmap bitmap = bitmapWeakRef.get();
                    attachmentImage.setImageBitmap(bitmap);
                }

                // When this check on finalUrl succeeds, the row shows the cancel icon and progress
                // bar and registers a listener keyed by the same URL; otherwise it offers the
                // download arrow.
                if (b1_2.b().d(finalUrl)) {
                    actionImage.setImageResource(R.drawable.salesiq_vector_cancel_light);
                    actionImage.setPadding(UiUtils.dpToPx(4F), UiUtils.dpToPx(4F), UiUtils.dpToPx(4F), UiUtils.dpToPx(4F));
                    progressBar.setVisibility(View.VISIBLE);
                    if (!progressBar.f) {
                        progressBar.setIndeterminate(true);
                    }
                    b1_2.b().g(finalUrl, new DownloadListener2() {
                        @Override
                        public void onProgress(int progress, int total) {
                            // The context must be a ChatActivity or this cast throws. Progress is
                            // drawn only while the activity is alive, the holder still has an
                            // adapter position and it is still bound to this message; otherwise a
                            // recycled holder would show another download's progress.
                            ChatActivity activity = ((ChatActivity) itemView.getContext());
                            if (activity != null && !activity.isDestroyed() && getAdapterPosition() != -1 && boundMessage == message) {
                                if (progressBar.f) {
                                    progressBar.b();
                                    progressBar.setIndeterminate(false);
                                }
                                progressBar.setProgress(progress);
                            }
                        }

                        @Override
                        public void onStarted() {

                        }

                        @Override
                        public void onCompleted() {
                            // On completion, and likewise on failure, the row is rebound so bind
                            // re-checks the file length and redraws the matching state.
                            ChatActivity activity = ((ChatActivity) itemView.getContext());
                            if (activity != null && !activity.isDestroyed() && getAdapterPosition() != -1 && boundMessage == message) {
                                ImageMessageViewHolder.this.bind(chatMessage, message, maskRequired);
                            }
                        }

                        @Override
                        public void onFailed() {
                            ChatActivity activity = ((ChatActivity) itemView.getContext());
                            if (activity != null && !activity.isDestroyed() && getAdapterPosition() != -1 && boundMessage == message) {
                                ImageMessageViewHolder.this.bind(chatMessage, message, maskRequired);
                            }
                        }
                    });
                    actionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancelling is followed by a rebind so the icon and listeners match
                            // the new state.
                            b1_2.b().e(finalUrl);
                            ImageMessageViewHolder.this.bind(chatMessage, message, maskRequired);
                        }
                    });

                    imageParent.setOnClickListener(null);
                } else {
                    actionImage.setImageResource(R.drawable.salesiq_download_arrow);
                    actionImage.setPadding(0, 0, 0, 0);

                    actionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ImageUtils imageUtils = ImageUtils.INSTANCE;
                            // Starting a download passes the URL, the local file name built from
                            // the file name and time, and the size; the rebind right after
                            // recomputes the whole row.
                            b1_2.b().a(finalUrl, imageUtils.k(attachment.fileName, message.time), attachment.size, null);
                            actionImage.setImageResource(R.drawable.salesiq_vector_cancel_light);
                            actionImage.setPadding(UiUtils.dpToPx(4F), UiUtils.dpToPx(4F), UiUtils.dpToPx(4F), UiUtils.dpToPx(4F));
                            ImageMessageViewHolder.this.bind(chatMessage, message, maskRequired);
                        }
                    });

                    // A tap on the image does the same as the download button.
                    imageParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View View) {
                            ImageUtils imageUtils = ImageUtils.INSTANCE;
                            b1_2.b().a(finalUrl, imageUtils.k(attachment.fileName, message.time), attachment.size, null);
                            actionImage.setImageResource(R.drawable.salesiq_vector_cancel_light);
                            actionImage.setPadding(UiUtils.dpToPx(4F), UiUtils.dpToPx(4F), UiUtils.dpToPx(4F), UiUtils.dpToPx(4F));
                            ImageMessageViewHolder.this.bind(chatMessage, message, maskRequired);

                        }
                    });

                }

            }

        } else if (message.status == ZohoLDContract.MSGSTATUS.SENDING.p() || message.status == ZohoLDContract.MSGSTATUS.ONPROGRESS.p() || message.status == ZohoLDContract.MSGSTATUS.FAILURE.p()) {
            ImageUtils imageUtils = ImageUtils.INSTANCE;
            // Here the local file is located with message.clientTime rather than message.time.
            File thumbFile = imageUtils.j(imageUtils.k(attachment.fileName, message.clientTime));
            ImageLoader.getInstance().displayImage(e_2.Y(thumbFile), attachmentImage, imageCallback);
            // While the message is unsent, the preview shows without blur and the image tap is
            // disabled.
            blurView.setVisibility(View.GONE);
            middleView.setVisibility(View.VISIBLE);
            imageParent.setOnClickListener(null);
            // Sending and in-progress messages get the cancel icon and live progress; otherwise
            // the resend icon is shown.
            if (message.status == ZohoLDContract.MSGSTATUS.SENDING.p() || message.status == ZohoLDContract.MSGSTATUS.ONPROGRESS.p() || (message.status != ZohoLDContract.MSGSTATUS.FAILURE.p() && AttachmentManager.getInstance().isUploading(attachment.url))) {
                actionImage.setImageResource(R.drawable.salesiq_vector_cancel_light);
                actionImage.setPadding(UiUtils.dpToPx(4F), UiUtils.dpToPx(4F), UiUtils.dpToPx(4F), UiUtils.dpToPx(4F));
                progressBar.setVisibility(View.VISIBLE);
                if (!progressBar.f) {
                    progressBar.setIndeterminate(true);
                }
                // Progress is routed per attachment URL and applied only while the activity is
                // alive and the holder has an adapter position; the same ChatActivity cast
                // requirement holds.
                AttachmentManager.getInstance().setProgressListener(attachment.url, new ProgressListener() {
                    @Override
                    public void onProgress(int progress, int maxProgress) {

                        ChatActivity activity = ((ChatActivity) itemView.getContext());
                        if (activity != null && !activity.isDestroyed() && getAdapterPosition() != -1) {
                            if (progressBar.f) {
                                progressBar.b();
                                progressBar.setIndeterminate(false);
                            }
                            progressBar.setProgress(progress);
                        }
                    }
                });

                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancels the upload for this URL, then rebinds so the controls redraw.
                        AttachmentManager.getInstance().cancelUpload(attachment.url);
                        bind(chatMessage, message, maskRequired);
                    }
                });

            } else {
                actionImage.setImageResource(R.drawable.salesiq_vector_resend);
                actionImage.setPadding(UiUtils.dpToPx(4F), UiUtils.dpToPx(4F), UiUtils.dpToPx(4F), UiUtils.dpToPx(4F));
                progressBar.setVisibility(View.GONE);

                // The resend click lives on actionImage, which is why bind clears that listener
                // first.
                actionImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resends only when chatMessage is non-null and its status is not 4. The
                        // message is marked SENDING before the refresh broadcast and the upload
                        // start, so anything reading it afterwards sees the new status.
                        if (chatMessage != null && chatMessage.status != 4) {
                            message.status = ZohoLDContract.MSGSTATUS.SENDING.p();
                            CursorUtility.INSTANCE.p(v.getContext().getContentResolver(), message);

                            // A local broadcast stays inside this app's process; it carries the
                            // refresh action and the chat id.
                            Intent resendIntent = new Intent("receivelivechat");
                            resendIntent.putExtra("message", "refreshchat");
                            resendIntent.putExtra("chid", message.chatId);
                            LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(resendIntent);

                            AttachmentManager.getInstance().upload(chatMessage, attachment.url, message, false);
                        }
                    }
                });

            }
        }

    }

}
