/*
 * Binds a chat message that carries a file attachment to one row of the chat list. The constructor
 * looks up the child views once and colours them from theme attributes chosen by the owner flag.
 * bind fills in the name, size and extension, then picks a state from the message status. For
 * delivered or sent messages it compares the local file length with the attachment size, and shows
 * either an open action or download controls driven by b1_2 for one URL. For sending or failed
 * messages it shows upload progress and cancel through AttachmentManager, or a resend action.
 * Click handlers and transfer callbacks call bind again on the same message to redraw the row.
 */
package chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.play.core.assetpacks.b1_2;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;
import com.zoho.livechat.android.utils.e_2;
import com.zoho.livechat.android.utils.ImageUtils;

import app.chat.media.ChatThemeUtils;
import app.chat.media.SpannableUtils;
import app.core2.ChatSupport;
import app.system.UiUtils;
import models.Attachment;
import models.ChatMessage;
import models.ChatMessage2;
import livechat.ui.TextColorUtils;
import app.listeners.ChatActionListener;
import listeners.DownloadListener2;
import listeners.ProgressListener;
import app.upload.AttachmentManager;

import java.io.File;
import java.net.URLEncoder;

public class FileMessageViewHolder extends MessageViewHolder {

    /**
     * Receives openFile when a fully downloaded file is tapped; when it is null, that tap does
     * nothing.
     */
    public ChatActionListener fileActionListener;
    public LinearLayout attachmentView;
    public ImageView attachmentIcon;
    public TextView fileNameView;
    public TextView fileSizeView;
    public RelativeLayout downloadButton;
    public RelativeLayout iconParent;
    public ImageView actionIcon;
    public CircularProgressView progressView;
    public RelativeLayout fileParent;
    public TextView fileExtView;
    public View dotSeparator;
    public TextView commentView;
    /**
     * Message from the latest bind call. Download callbacks compare it by reference with the
     * message they were created for, so a holder that has since been bound to another message
     * ignores their progress and completion.
     */
    private ChatMessage2 boundMessage;

    /**
     * Fonts and colours are fixed here and bind never restyles, so a holder keeps the operator or
     * visitor look chosen by the owner flag it was built with.
     */
    public FileMessageViewHolder(View itemView, boolean owner, ChatActionListener chatActionListener) {
        super(itemView, owner);
        fileActionListener = chatActionListener;
        attachmentView = (LinearLayout) itemView.findViewById(R.id.siq_msg_att_view);
        // The attachment box gets a fixed width from getMaxWidth instead of wrapping its content;
        // only its height wraps.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        attachmentView.setLayoutParams(layoutParams);

        attachmentIcon = (ImageView) itemView.findViewById(R.id.siq_att_icon);
        fileNameView = (TextView) itemView.findViewById(R.id.siq_att_name);
        fileNameView.setTypeface(UiUtils.titleTypeface);
        fileSizeView = (TextView) itemView.findViewById(R.id.siq_att_size);
        fileSizeView.setTypeface(UiUtils.regularTypeface);
        downloadButton = (RelativeLayout) itemView.findViewById(R.id.siq_att_download_button);
        iconParent = (RelativeLayout) itemView.findViewById(R.id.siq_att_icon_parent);
        actionIcon = (ImageView) itemView.findViewById(R.id.siq_att_action_icon);
        progressView = (CircularProgressView) itemView.findViewById(R.id.siq_att_progressbar);
        fileParent = (RelativeLayout) itemView.findViewById(R.id.siq_fileparent);
        fileExtView = (TextView) itemView.findViewById(R.id.siq_att_file_ext);
        fileExtView.setTypeface(UiUtils.regularTypeface);
        dotSeparator = itemView.findViewById(R.id.siq_att_file_dot_separator);
        commentView = (TextView) itemView.findViewById(R.id.siq_att_comment);
        commentView.setTypeface(UiUtils.regularTypeface);
        TextColorUtils.applyTextColor(commentView, android.R.attr.textColorPrimary);
        // Operator branch: each colour comes from an _operator theme attribute, except the comment
        // background, which uses siq_backgroundcolor on both sides.
        if (owner){
            TextColorUtils.applyTextColor(fileNameView, R.attr.siq_chat_filename_textcolor_operator);
            fileSizeView.setTextColor(ChatThemeUtils.resolveThemeColor(fileNameView.getContext(),R.attr.siq_chat_filesize_textcolor_operator));
            fileExtView.setTextColor(ChatThemeUtils.resolveThemeColor(fileNameView.getContext(),R.attr.siq_chat_filetype_textcolor_operator));
            dotSeparator.setBackground(ChatThemeUtils.createSolidShape(1,ChatThemeUtils.resolveThemeColor(fileNameView.getContext(),R.attr.siq_chat_file_separatorcolor_operator)));
            downloadButton.setBackground(ChatThemeUtils.createSolidShape(1,ChatThemeUtils.resolveThemeColor(downloadButton.getContext(),R.attr.siq_chat_file_actionicon_backgroundcolor_operator)));
            actionIcon.setColorFilter(ChatThemeUtils.resolveThemeColor(actionIcon.getContext(),R.attr.siq_chat_file_actioniconcolor_operator));
            progressView.setColor(ChatThemeUtils.resolveThemeColor(progressView.getContext(),R.attr.siq_chat_file_actioniconcolor_operator));
            attachmentIcon.setImageDrawable(e_2.l(attachmentIcon.getContext(), R.drawable.salesiq_message_file, ChatThemeUtils.resolveThemeColor(attachmentIcon.getContext(), R.attr.siq_chat_file_actioniconcolor_operator)));
            iconParent.setBackground(ChatThemeUtils.createSolidShape(1,ChatThemeUtils.resolveThemeColor(iconParent.getContext(),R.attr.siq_chat_file_actionicon_backgroundcolor_operator)));
            fileParent.setBackgroundColor(ChatThemeUtils.resolveThemeColor(fileParent.getContext(),R.attr.siq_chat_message_backgroundcolor_operator));
            attachmentView.setBackground(ChatThemeUtils.createSolidShape(1,ChatThemeUtils.resolveThemeColor(attachmentView.getContext(),R.attr.siq_chat_message_backgroundcolor_operator)));
            commentView.setBackgroundColor(ChatThemeUtils.resolveThemeColor(commentView.getContext(),R.attr.siq_backgroundcolor));
        }
        else {
            // Visitor branch mirrors the operator one, except that fileParent takes the accent
            // colour instead of a message-background attribute.
            TextColorUtils.applyTextColor(fileNameView, R.attr.siq_chat_filename_textcolor_visitor);
            fileSizeView.setTextColor(ChatThemeUtils.resolveThemeColor(fileNameView.getContext(),R.attr.siq_chat_filesize_textcolor_visitor));
            fileExtView.setTextColor(ChatThemeUtils.resolveThemeColor(fileNameView.getContext(),R.attr.siq_chat_filetype_textcolor_visitor));
            dotSeparator.setBackground(ChatThemeUtils.createSolidShape(1,ChatThemeUtils.resolveThemeColor(fileNameView.getContext(),R.attr.siq_chat_file_separatorcolor_visitor)));
            downloadButton.setBackground(ChatThemeUtils.createSolidShape(1,ChatThemeUtils.resolveThemeColor(downloadButton.getContext(),R.attr.siq_chat_file_actionicon_backgroundcolor_visitor)));
            actionIcon.setColorFilter(ChatThemeUtils.resolveThemeColor(actionIcon.getContext(),R.attr.siq_chat_file_actioniconcolor_visitor));
            progressView.setColor(ChatThemeUtils.resolveThemeColor(progressView.getContext(),R.attr.siq_chat_file_actioniconcolor_visitor));
            attachmentIcon.setImageDrawable(e_2.l(attachmentIcon.getContext(), R.drawable.salesiq_message_file, ChatThemeUtils.resolveThemeColor(attachmentIcon.getContext(), R.attr.siq_chat_file_actioniconcolor_visitor)));
            iconParent.setBackground(ChatThemeUtils.createSolidShape(1,ChatThemeUtils.resolveThemeColor(iconParent.getContext(),R.attr.siq_chat_file_actionicon_backgroundcolor_visitor)));
            fileParent.setBackgroundColor(ChatThemeUtils.resolveAccentColor(fileParent.getContext()));
            attachmentView.setBackground(ChatThemeUtils.createSolidShape(1,ChatThemeUtils.resolveThemeColor(attachmentView.getContext(),R.attr.siq_chat_message_backgroundcolor_visitor)));
            commentView.setBackgroundColor(ChatThemeUtils.resolveThemeColor(commentView.getContext(),R.attr.siq_backgroundcolor));
        }
    }

    /**
     * Any status other than delivered, sent, sending or failure changes only the comment, name,
     * size and extension, and leaves the action views and listeners as an earlier bind left them.
     */
    @Override
    public void bind(final ChatMessage parentMsg, final ChatMessage2 chatMessage, final boolean hideOptions) {
        super.bind(parentMsg, chatMessage, hideOptions);
        // Set before any listener is created, so a later bind with a different message makes the
        // callbacks from this bind stop updating the row.
        boundMessage = chatMessage;
        // Hidden by default; only the delivered or sent branch with a non-null comment shows it
        // again, so a recycled row does not keep a previous comment.
        commentView.setVisibility(View.GONE);
        Attachment file = chatMessage.attachment;
        // The name is shown as stored; the extension label below is derived from the same string.
        fileNameView.setText(file.fileName);

        // The size is passed to e_2.P as its decimal string, so 2048 becomes "2048".
        fileSizeView.setText(e_2.P(file.size + ""));


        fileExtView.setText(getExtension(fileExtView.getContext(), file.fileName));

        // Delivered or sent: the row offers opening a local copy, or downloading it when no
        // complete copy is found.
        if (chatMessage.status == ZohoLDContract.MSGSTATUS.DELIVERED.p() || chatMessage.status == ZohoLDContract.MSGSTATUS.SENT.p()) {
            // An upload's resend or cancel listener left on the icon by an earlier bind is dropped.
            actionIcon.setOnClickListener(null);
            // Together with clearing its listener, this leaves the icon inert; in this state taps
            // go through fileParent or downloadButton.
            actionIcon.setClickable(false);

            // The comment is run through e_2.x1, then formatted with the themed link, quote and
            // bullet colours.
            if(file.comment!=null){
                commentView.setVisibility(View.VISIBLE);
                String comment =e_2.x1(file.comment);
                int linkColor = ChatThemeUtils.resolveThemeColor(commentView.getContext(),R.attr.siq_chat_message_linkcolor);
                int quoteColor = ChatThemeUtils.resolveThemeColor(commentView.getContext(),R.attr.siq_chat_message_quotecolor);
                int bulletColor = ChatThemeUtils.resolveThemeColor(commentView.getContext(),R.attr.siq_chat_message_bulletcolor);

                SpannableStringBuilder htmlComment = SpannableUtils.formatMessage(commentView.getContext(),
                        new SpannableStringBuilder(comment),
                        linkColor, quoteColor, bulletColor, false);
                // A run of ten underscores is passed as the delimiter for applyDelimiterSpan.
                SpannableUtils.applyDelimiterSpan(htmlComment,"__________");
                commentView.setText(htmlComment);
            }
            // The local path comes from ImageUtils.k with the file name and message time, and j
            // turns it into a File. The same k result is passed as the destination when a download
            // starts, so a finished download is found here on the next bind.
            File fileByPath = ImageUtils.INSTANCE.j(ImageUtils.INSTANCE.k(file.fileName, chatMessage.time));
            // The file counts as downloaded once its length reaches the attachment size. A partial
            // file, say 500 of 2048 bytes, falls to the download branch. File.length returns 0 for
            // a missing file, so a zero-size attachment counts as present.
            if (fileByPath.length() >= file.size) {
                downloadButton.setVisibility(View.GONE);
                iconParent.setVisibility(View.VISIBLE);
                // The action icon becomes the file icon and a tap anywhere on the row opens the
                // local file through the listener.
                actionIcon.setImageDrawable(actionIcon.getContext().getResources().getDrawable(R.drawable.salesiq_fileicon));
                final File finalFile = fileByPath;
                fileParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (fileActionListener != null) {
                            fileActionListener.openFile(finalFile);
                        }
                    }
                });
            } else {
                // The download URL is built from UrlUtil.d, e_2.v0 and the conversation id, with
                // the remote url and the size as query parameters. file.url is appended as it is;
                // only the file name is URL-encoded below.
                String attachmenturl = new StringBuilder().append(UrlUtil.d() + (String.format("/visitor/v2/%1$s/conversations/%2$s/download", e_2.v0(), parentMsg.conversationId))).append("?url=")
                        .append(file.url)
                        .append("&file_size=").append(file.size).toString();
                // If encoding fails, the exception is dropped and the URL is used without a
                // file_name parameter.
                try {
                    attachmenturl = attachmenturl + "&file_name=" + URLEncoder.encode(file.fileName, "UTF-8");

                } catch (Exception e) {
                }

                final String finalAttachmenturl = attachmenturl;
                // Download controls replace the file icon until the length check passes on a later
                // bind.
                downloadButton.setVisibility(View.VISIBLE);
                iconParent.setVisibility(View.GONE);

                // The branch depends on b1_2.d for this exact URL. True shows the cancel icon and
                // progress and registers a listener with g; false shows the download arrow and
                // starts a transfer on tap.
                if (b1_2.b().d(finalAttachmenturl)) {

                    actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
                    progressView.setVisibility(View.VISIBLE);
                    // The spinner is made indeterminate when f is false. The first onProgress that
                    // sees f true calls b and switches to determinate progress.
                    if (!progressView.f) {
                        progressView.setIndeterminate(true);
                    }
                    // All three checks in these callbacks are needed: the activity must still be
                    // alive, the holder must still have an adapter position, and it must still be
                    // bound to this message.
                    DownloadListener2 downloadListener2 = new DownloadListener2() {
                        @Override
                        public void onProgress(int progress, int total) {
                            Activity activity = (ChatActivity) itemView.getContext();
                            if (activity != null && !activity.isDestroyed() && getAdapterPosition() != -1 && boundMessage == chatMessage) {
                                if (progressView.f) {
                                    progressView.b();
                                    progressView.setIndeterminate(false);
                                }
                                progressView.setProgress(progress);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            Activity activity = (ChatActivity) itemView.getContext();
                            // On completion the row is bound again, so the file-length check
                            // decides again between open and download.
                            if (activity != null && !activity.isDestroyed() && getAdapterPosition() != -1 && boundMessage == chatMessage)
                                bind(parentMsg, chatMessage, hideOptions);
                        }

                        @Override
                        public void onStarted() {

                        }

                        @Override
                        public void onFailed() {
                            Activity activity = (ChatActivity) itemView.getContext();
                            // A failure also rebinds, which redraws the row from b1_2.d and the
                            // local file length.
                            if (activity != null && !activity.isDestroyed() && getAdapterPosition() != -1 && boundMessage == chatMessage)
                                bind(parentMsg, chatMessage, hideOptions);
                        }
                    };
                    // Each bind in this state calls g again with a new listener for the same URL.
                    b1_2.b().g(finalAttachmenturl, downloadListener2);
                    downloadButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel calls e for the URL, then rebinds, so d and the file length
                            // are checked again to redraw the row.
                            b1_2.b().e(finalAttachmenturl);
                            bind(parentMsg, chatMessage, hideOptions);
                        }
                    });
                    // Row taps do nothing while this URL is tracked; only the button reacts.
                    fileParent.setOnClickListener(null);
                } else {
                    // Idle state: the arrow invites a download and no progress is shown.
                    actionIcon.setImageResource(R.drawable.salesiq_download_arrow);
                    progressView.setVisibility(View.GONE);
                    downloadButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Starts the transfer with the same local path the length check reads,
                            // the expected size, and a null fourth argument. The icon switches at
                            // once, and the rebind then redraws from b1_2.d.
                            b1_2.b().a(finalAttachmenturl, ImageUtils.INSTANCE.k(file.fileName, chatMessage.time), file.size, null);
                            actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
                            bind(parentMsg, chatMessage, hideOptions);
                        }
                    });
                    // A tap on the whole row starts the same download as the button.
                    fileParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            b1_2.b().a(finalAttachmenturl, ImageUtils.INSTANCE.k(file.fileName, chatMessage.time), file.size, null);
                            actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
                            bind(parentMsg, chatMessage, hideOptions);
                        }
                    });

                }
            }


        } else if (chatMessage.status == ZohoLDContract.MSGSTATUS.SENDING.p() || chatMessage.status == ZohoLDContract.MSGSTATUS.FAILURE.p()) {
            // Sending or failed: the row cannot be opened, and the action icon shows either upload
            // cancel or resend.
            fileParent.setOnClickListener(null);
            downloadButton.setVisibility(View.VISIBLE);
            iconParent.setVisibility(View.GONE);
            // Progress is shown only for a SENDING message that AttachmentManager reports as
            // uploading file.url. A FAILURE message, or a SENDING one with no active upload, gets
            // the resend icon.
            if (chatMessage.status != ZohoLDContract.MSGSTATUS.FAILURE.p() && AttachmentManager.getInstance().isUploading(file.url)) {
                actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
                progressView.setVisibility(View.VISIBLE);
                iconParent.setVisibility(View.GONE);
                if (!progressView.f)
                    progressView.setIndeterminate(true);
                // The listener is keyed by file.url. It checks only that the activity is alive and
                // the holder still has a position, with no boundMessage comparison.
                AttachmentManager.getInstance().setProgressListener(file.url, new ProgressListener() {
                    @Override
                    public void onProgress(int progress, int total) {
                        Activity activity = (ChatActivity) itemView.getContext();

                        if (activity != null && !activity.isDestroyed() && getAdapterPosition() != -1) {
                            if (progressView.f) {
                                progressView.b();
                                progressView.setIndeterminate(false);
                            }
                            progressView.setProgress(progress);
                        }
                    }
                });
                actionIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel leaves the status field unchanged, so after the rebind the row
                        // shows resend only if isUploading now returns false.
                        AttachmentManager.getInstance().cancelUpload(file.url);
                        bind(parentMsg, chatMessage, hideOptions);
                    }
                });
            } else {
                // Resend state: no progress, and the action icon restarts the upload.
                actionIcon.setImageResource(R.drawable.salesiq_vector_resend);
                progressView.setVisibility(View.GONE);

                actionIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resend happens only when a parent message exists and its status is not
                        // 4; otherwise the tap does nothing.
                        if (parentMsg != null) {
                            if (parentMsg.status != 4) {

                                // The status is set to SENDING and stored through CursorUtility.p
                                // before the refreshchat broadcast for this chat id, then the
                                // upload restarts for file.url.
                                chatMessage.status = ZohoLDContract.MSGSTATUS.SENDING.p();
                                CursorUtility.INSTANCE.p(view.getContext().getContentResolver(), chatMessage);
                                Intent intent = new Intent("receivelivechat");
                                intent.putExtra("message", "refreshchat");
                                intent.putExtra("chid", chatMessage.chatId);
                                LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
                                // The last argument is true only for file names beginning with
                                // log_.
                                AttachmentManager.getInstance().upload(parentMsg, file.url, chatMessage, file.fileName.startsWith("log_"));
                            }
                        }

                    }
                });
            }
        }
    }

    // Returns the text after the last dot, or the default label when there is none.
    private String getExtension(Context context, String filePath){
        String extension = null;
        // A null path throws inside the try and leaves extension null, which gives the default
        // label.
        try {
            // A dot at index 0 does not count: ".bashrc" gets the default label, while
            // "report.pdf" yields "pdf".
            if (filePath.lastIndexOf(".") != -1 && filePath.lastIndexOf(".") != 0)
                extension = filePath.substring(filePath.lastIndexOf(".") + 1);
        }catch (Exception e){}
        // A trailing dot yields an empty string, so "notes." also falls back to the default label.
        if(TextUtils.isEmpty(extension))
            extension = context.getString(R.string.livechat_messages_file_defaultextn);
        return extension;
    }

}
