/*
 * Binds one file-attachment chat row. bindAttachment fills the error state, sender name, day
 * header, size and download state from a ZDMessage, and the constructor animates and themes the
 * row once per holder. A single local file path decides three things: whether a download starts,
 * what the download button does, and whether tapping the row opens the file. Failed rows get an
 * error icon that opens the resend/delete sheet through ErrorIconClickListener, which reads this
 * holder's inflater, right container and view model.
 */
package app.chat.holder;

import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.ZDChatSDK;
import com.zoho.desk.conversation.chatwindow.adapter.ZDChatInteractionEventInterface;
import com.zoho.desk.conversation.pojo.ZDAttachment;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDDateUtil;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.desk.conversation.util.ZDUtil;
import com.zoho.desk.filechooser.ZDFileChooserUtil;

import java.io.File;

import display.DisplayUtil;

public final class AttachmentViewHolder extends RecyclerView.ViewHolder {


    public final TextView nameText = itemView.findViewById(R.id.name);
    public final TextView fileSizeText = itemView.findViewById(R.id.file_size);
    public final TextView fileNameText = itemView.findViewById(R.id.file_name);
    public ZDChatInteractionEventInterface interactionListener;
    public final LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
    public final TextView dateText = itemView.findViewById(R.id.date);
    public final ConstraintLayout rightContainer = itemView.findViewById(R.id.right_container);
    public final ImageView downloadButton = itemView.findViewById(R.id.download);
    public final ProgressBar downloadLoader = itemView.findViewById(R.id.file_download_loader);
    public final TextView groupDateText = itemView.findViewById(R.id.group_date);
    public final TextView errorMessageText = itemView.findViewById(R.id.error_message);
    public final ImageView errorIcon = itemView.findViewById(R.id.error_icon);
    /**
     * View model whose pendingId is set when the button is tapped for a tagged or downloaded file.
     * The error sheet's actions also use it.
     */
    public final ChatWindowViewModel chatWindow;
    public TextView previewText = itemView.findViewById(R.id.preview);

    /**
     * With no attachment the method returns at once, so the recycled views keep their old state.
     * previousMessage is null for the first row, and then the name and day header are left as they
     * were.
     */
    public void bindAttachment(final ZDMessage message, @Nullable ZDMessage previousMessage) {
        final ZDChat chat = message.getChat();
        final ZDAttachment attachment = chat.getAttachment();
        if(attachment == null) {
            return;
        }

        // A non-empty error text marks a failed send. The icon's listener captures this message
        // and the one before it for resend or delete.
        if ( ! chat.getErrorMessage().isEmpty() ) {
            errorMessageText.setVisibility(View.VISIBLE);
            errorIcon.setVisibility(View.VISIBLE);
            errorMessageText.setText(chat.getErrorMessage());
            errorIcon.setOnClickListener(new ErrorIconClickListener( this, message, previousMessage ));
        } else {
            errorMessageText.setVisibility(View.GONE);
            errorIcon.setVisibility(View.GONE);
        }

        if(previousMessage != null) {
            // When consecutive messages share an actor id, only the first of the run shows the
            // name.
            if(message.getChat().getActorInfo().getId().equals(previousMessage.getChat().getActorInfo().getId())) {
                nameText.setVisibility(View.GONE);

            } else {
                nameText.setVisibility(View.VISIBLE);
            }

            if(ZDDateUtil.canShowDate(previousMessage.getChat().getCreatedTime(), message.getChat().getCreatedTime())){
                groupDateText.setText(ZDDateUtil.relativeTime(ZDDateUtil.convertStringToDate(message.getChat().getCreatedTime())
                        , groupDateText.getContext()));
                groupDateText.setVisibility(View.VISIBLE);
            } else{
                groupDateText.setVisibility(View.GONE);
            }


        }

        // The local copy is named messageId + "_" + file name, inside the attachments folder of
        // the app's files directory. For message id 42 and name a.pdf, the path ends in
        // "/42_a.pdf".
        final String path = itemView.getContext().getFilesDir().getAbsolutePath()+"/"+ZDUtil.attachmentsFolder + "/" + chat.getMessageId() + "_" + attachment.getName();
        final File file = new File(path);

        // Auto-download runs only when the chat has no value, the file is absent and the SDK flag
        // is on. Preview is disabled so a tap cannot open a file that is still arriving. If
        // cloning throws, the request is skipped.
        if (chat.getValue().isEmpty() && !file.exists() && ZDChatSDK.autoDownload) {
            downloadButton.setVisibility(View.GONE);
            downloadLoader.setVisibility(View.VISIBLE);
            try {
                interactionListener.downloadAttachment(message.clone(), attachment.getName());
            } catch (CloneNotSupportedException ignored) { }
            previewText.setEnabled(false);
        } else {
            downloadLoader.setVisibility(View.INVISIBLE);
            downloadButton.setVisibility(View.VISIBLE);
            previewText.setEnabled(true);
        }


        // The tag and the file are checked at click time, so the tag set below applies. If either
        // is present, the tap only records this chat's index in pendingId; otherwise it starts a
        // download and swaps the button for the loader.
        downloadButton.setOnClickListener(v -> {
            if (downloadButton.getTag() != null || file.exists()) {
                chatWindow.pendingId = message.getChat().getIndex();
                downloadLoader.setVisibility(View.INVISIBLE);
            } else {
                downloadLoader.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.GONE);
                try {
                    interactionListener.downloadAttachment(message.clone(), attachment.getName());
                } catch (CloneNotSupportedException ignored) { }
            }
        });

        // The tag is cleared on every bind because holders are reused. It gets the URL only when
        // the attachment has a type and either a value or an existing file.
        downloadButton.setTag(null);
        if(attachment.getType() != null) {
            if (!chat.getValue().isEmpty() || file.exists()) {
                downloadButton.setTag(attachment.getUrl());
            }
        }


        fileNameText.setText(attachment.getName());


        // Opens the local file in a chooser only while preview is enabled; any exception is
        // swallowed.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                try {
                    if(previewText.isEnabled()) {
                        ZDFileChooserUtil.openIntentChooser(it.getContext(), file);
                    }
                } catch(Exception ignored) { }
            }
        });
        // Bytes are shown as MB: "2500000" / 1000 = 2500 (integer division), then / 1000.0 = 2.5,
        // giving "2.5MB . ". An empty size leaves the old text.
        if(attachment.getSize().length() > 0) {
            fileSizeText.setText(Long.parseLong(attachment.getSize()) / 1000/1000.0 + "MB" + " . ");
        }

        bindStatus(chat);

        final ZDChat chat_ = message.getChat();
        bindStatus(chat_);
        // Replaces the visibility chosen by bindStatus: the time stays shown if the message allows
        // a date or is still sending.
        dateText.setVisibility(message.isCanShowDate() || chat_.getStatus().equals("IN_PROGRESS") ?  View.VISIBLE : View.GONE);
        nameText.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.YOU));
    }


    /**
     * @param view The view.
     */
    public AttachmentViewHolder(@NonNull View view, ChatWindowViewModel chatWindow, ZDChatInteractionEventInterface interactionListener) {
        super(view);
        ConstraintLayout holder = itemView.findViewById(R.id.holder);
        this.chatWindow = chatWindow;
        this.interactionListener = interactionListener;

        // The fade-in runs when the holder is created, not on each bind.
        Animation slideIn = AnimationUtils.loadAnimation(view.getContext(), R.anim.zd_right_fade_in);
        view.startAnimation(slideIn);

        DisplayUtil.tintWithAttr(R.attr.colorAccent, rightContainer);
        DisplayUtil.backgroundWithAttr(R.attr.deskLayoutColor, holder);
        previewText.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.PREVIEW));

    }

    /**
     * IN_PROGRESS shows the sending label plus "...". Any other status hides the field but still
     * fills it with the creation time as "hh:mm a", so a later visibility change reveals a time.
     */
    public final void bindStatus(ZDChat chat ) {

        if(chat.getStatus().equals("IN_PROGRESS")){
            dateText.setVisibility(View.VISIBLE);
            dateText.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SENDING)+ "..." );
        }else{
            dateText.setVisibility(View.GONE);
            dateText.setText(ZDDateUtil.convertMillisToString(chat.getCreatedTime(), "hh:mm a"));
       }
    }
}
