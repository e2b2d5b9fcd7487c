/*
 * Binds one outgoing attachment message in the chat list: sender label, group date header, send
 * status, error state and a preview whose source depends on whether the chat carries a value. bind
 * builds a local file path from the message id and attachment name. It requests a download when
 * nothing is stored and no value is present. It also wires a click that opens a preview activity,
 * opens the local file or starts a download. The container's tag carries the attachment URL from
 * bind to that click, so bind resets it before choosing the source.
 */
package com.zoho.desk.conversation.chatwindow.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.ZDChatSDK;
import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.pojo.ZDAttachment;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDDateUtil;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.desk.conversation.util.ZDUtil;
import com.zoho.desk.filechooser.ZDFileChooserDetailedPreviewActivity;
import com.zoho.desk.filechooser.ZDFileChooserImagePreviewActivity;

import f1.f_2;
import f1.m_2;

import java.io.File;

import display.DisplayUtil;

/**
 * Views are looked up once per created holder, while bind runs again for every message the holder
 * is reused for.
 */
public final class AttachmentViewHolder extends RecyclerView.ViewHolder {

    /**
     * Its tag holds the attachment URL when the preview comes from the chat value, and is null
     * otherwise; the preview click branches on it.
     */
    public final ConstraintLayout rightContainer;
    public final TextView nameText;
    public final LayoutInflater inflater;
    public final ImageView previewImage;
    public final TextView dateText;
    public final ImageView fileTypeImage;
    public final ImageView downloadButton;
    public final ProgressBar downloadLoader;
    /**
     * View model that the resend and delete listeners pass on to ChatActionUtil.
     */
    public final ChatWindowViewModel chatAdapter;
    /**
     * Receives download requests for attachments that are not yet on disk.
     */
    public final ZDChatInteractionEventInterface interactionListener;
    public final TextView groupDateText;
    public final TextView errorText;
    public final ImageView errorIcon;

    public AttachmentViewHolder(@NonNull View itemView, ChatWindowViewModel chatAdapter, ZDChatInteractionEventInterface interactionListener) {
        super(itemView);
        this.rightContainer = itemView.findViewById(R.id.right_container);
        this.nameText = itemView.findViewById(R.id.name);
        this.inflater = LayoutInflater.from(itemView.getContext());
        this.dateText = itemView.findViewById(R.id.date);
        this.previewImage = itemView.findViewById(R.id.preview);
        this.fileTypeImage = itemView.findViewById(R.id.file_type);
        this.downloadButton = itemView.findViewById(R.id.download);
        this.downloadLoader = itemView.findViewById(R.id.file_download_loader);
        this.groupDateText = itemView.findViewById(R.id.group_date);
        this.errorText = itemView.findViewById(R.id.error_message);
        this.errorIcon = itemView.findViewById(R.id.error_icon);
        this.chatAdapter = chatAdapter;
        this.interactionListener = interactionListener;
        // The fade-in plays once per created holder, not on each bind.
        itemView.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.zd_right_fade_in));
        DisplayUtil.applyColorAttr(R.attr.colorAccent, rightContainer);
    }

    /**
     * A null previousMessage, as for the first item, leaves the name visible and the group date
     * hidden.
     */
    public final void bind(ZDMessage message, @Nullable ZDMessage previousMessage) {
        ZDChat chat = message.getChat();
        ZDAttachment attachment = chat.getAttachment();
        if (attachment == null) {
            return;
        }

        // A non-empty error marks a failed send, and the icon then opens the resend/delete sheet
        // for this message and its predecessor.
        if (!chat.getErrorMessage().isEmpty()) {
            errorText.setVisibility(View.VISIBLE);
            errorIcon.setVisibility(View.VISIBLE);
            errorText.setText(chat.getErrorMessage());
            errorIcon.setOnClickListener(new MoreActionsClickListener(this, message, previousMessage));
        } else {
            errorText.setVisibility(View.GONE);
            errorIcon.setVisibility(View.GONE);
        }

        // Defaults are reset first because the holder may still show state from the message it was
        // last bound to.
        nameText.setVisibility(View.VISIBLE);
        groupDateText.setVisibility(View.GONE);
        if (previousMessage != null) {
            // Consecutive messages with the same actor id show the name only on the first of them.
            if (message.getChat().getActorInfo().getId().equals(previousMessage.getChat().getActorInfo().getId())) {
                nameText.setVisibility(View.GONE);
            }
            if (ZDDateUtil.canShowDate(previousMessage.getChat().getCreatedTime(), message.getChat().getCreatedTime())) {
                groupDateText.setText(ZDDateUtil.relativeTime(ZDDateUtil.convertStringToDate(message.getChat().getCreatedTime()), groupDateText.getContext()));
                groupDateText.setVisibility(View.VISIBLE);
            } else {
                groupDateText.setVisibility(View.GONE);
            }
        }

        // For message id 42 and name a.png this gives <filesDir>/<attachmentsFolder>/42_a.png, so
        // equal names in different messages get separate files.
        final String filePath = itemView.getContext().getFilesDir().getAbsolutePath() + "/" + ZDUtil.attachmentsFolder + "/" + chat.getMessageId() + "_" + attachment.getName();
        final File attachmentFile = new File(filePath);

        // An empty value means the preview must come from the local file; with auto-download on
        // and no file yet, a copy of the message is sent for download, and if cloning throws, no
        // download is requested.
        if (chat.getValue().isEmpty()) {
            if (!attachmentFile.exists()) {
                if (ZDChatSDK.autoDownload) {
                    try {
                        interactionListener.downloadAttachment(message.clone(), attachment.getName());
                    } catch (CloneNotSupportedException ignore) {

                    }
                }
            }
        }

        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tag means a URL-backed attachment: the tag is passed as the path, together
                // with the local file name such as 42_a.png.
                if (rightContainer.getTag() != null) {
                    Context context = itemView.getContext();
                    String path = rightContainer.getTag().toString();
                    // Images open the image viewer; every other type opens the detailed preview
                    Class<?> previewActivity = ZDFileChooserDetailedPreviewActivity.class;
                    ZDAttachment chatAttachment = chat.getAttachment();
                    if (chatAttachment.getType() != null && !chatAttachment.getType().contains("video")) {
                        if (chatAttachment.getType().contains("image")) {
                            previewActivity = ZDFileChooserImagePreviewActivity.class;
                        } else {
                            chatAttachment.getType().contains("audio");
                        }
                    }
                    Intent intent = new Intent(context, previewActivity);
                    intent.putExtra("path", path);
                    intent.putExtra("fileName", attachmentFile.getName());
                    context.startActivity(intent);
                } else {
                    // Without a tag, an existing file opens in the detail view; otherwise the
                    // loader replaces the download button while a copy of the message is
                    // downloaded.
                    if (attachmentFile.exists()) {
                        ZDUtil.openDetailView(itemView.getContext(), attachmentFile, chat);
                    } else {
                        downloadLoader.setVisibility(View.VISIBLE);
                        downloadButton.setVisibility(View.GONE);
                        try {
                            interactionListener.downloadAttachment(message.clone(), attachment.getName());
                        } catch (CloneNotSupportedException ignore) {

                        }
                    }
                }
            }
        });

        // Clearing the tag and any pending Glide request keeps a recycled row from holding the
        // previous message's URL or receiving its late image.
        rightContainer.setTag(null);
        // With no type, the preview, download controls and type icon are left untouched.
        if (attachment.getType() != null) {

            Glide.with(previewImage).clear(previewImage);
            previewImage.setImageDrawable(null);
            if (!chat.getValue().isEmpty()) {
                rightContainer.setTag(attachment.getUrl());
                loadPreview(attachment.getUrl());
            } else if (!attachmentFile.exists()) {
                // The download button shows only while no URL tag is stored.
                if (rightContainer.getTag() == null) {
                    // On this branch the file is missing and the tag was just cleared, so the
                    // button is shown.
                    downloadButton.setVisibility(attachmentFile.exists() ? View.GONE : View.VISIBLE);
                }
            } else {
                // A stored file hides both download controls and loads from its absolute path.
                downloadButton.setVisibility(View.GONE);
                downloadLoader.setVisibility(View.GONE);
                loadPreview(attachmentFile.getAbsolutePath());
            }

            // Audio overrides the preview with a fixed drawable; video and image only change the
            // small type icon, and any other type clears it.
            if (attachment.getType().contains("audio")) {
                previewImage.setImageResource(R.drawable.zd_audio_preview);
                fileTypeImage.setImageResource(R.drawable.zd_attachment_audio_type);
            } else if (attachment.getType().contains("video")) {
                fileTypeImage.setImageResource(R.drawable.zd_attachment_video_type);
            } else if (attachment.getType().contains("image")) {
                fileTypeImage.setImageResource(R.drawable.zd_attachment_image_type);
            } else {
                fileTypeImage.setImageDrawable(null);
            }
        }

        updateSendingStatus(chat);
        ZDChat currentChat = message.getChat();
        updateSendingStatus(currentChat);

        // updateSendingStatus hides the date unless sending, so this re-shows it when the message
        // allows a date; its text is already set.
        dateText.setVisibility((message.isCanShowDate() || currentChat.getStatus().equals("IN_PROGRESS")) ? View.VISIBLE : View.GONE);
        // The name always reads the YOU label.
        nameText.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.YOU));
    }

    /**
     * While IN_PROGRESS the date shows the Sending label; otherwise it is hidden but still given
     * the creation time on a 12-hour clock with AM/PM, so bind can reveal it.
     */
    public final void updateSendingStatus(ZDChat chat) {
        if (chat.getStatus().equals("IN_PROGRESS")) {
            dateText.setVisibility(View.VISIBLE);
            dateText.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SENDING) + "...");
        } else {
            dateText.setVisibility(View.GONE);
            dateText.setText(ZDDateUtil.convertMillisToString(chat.getCreatedTime(), "hh:mm a"));
        }
    }

    /**
     * The request applies f_2 and then m_2(8) to the loaded drawable.
     */
    public final void loadPreview(String imageUrl) {
        RequestBuilder<Drawable> glideRequest = Glide.with(previewImage)
                .load(imageUrl)
                .apply(new RequestOptions().transforms(new f_2(), new m_2(8)));


        // Both callbacks return false, so Glide still hands the result or failure to the ImageView
        // as usual.
        glideRequest.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });

        glideRequest.into(previewImage);
    }

}
