/*
 * Binds a text chat row. bindGroupDate sets the sender name and day header against the previous
 * message, and bindActorPicture loads or resets the avatar. bindMessage fills the time and renders
 * the body in a rich-text editor kept inside the container. The body is parsed from the chat's
 * JSON text, preferring its "message" entry, and a listener gives the editor its theme colors and
 * bubble direction.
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
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.ZDEditorUtils;
import com.zoho.desk.conversation.ZDRichTextEditor;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDDateUtil;

import java.util.Hashtable;

import display.DisplayUtil;

public final class TextMessageViewHolder extends RecyclerView.ViewHolder {

    public final LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
    public final LinearLayout container = itemView.findViewById(R.id.container);
    public final TextView dateText = itemView.findViewById(R.id.date);
    public final TextView groupDateText = itemView.findViewById(R.id.group_date);
    public final TextView senderNameText = itemView.findViewById(R.id.sender_name);
    public final ImageView actorPicture = itemView.findViewById(R.id.actor_picture);

    /**
     * @param message The message to bind.
     * @param previousMessage the previous message to compare.
     */
    public void bindMessage(ZDMessage message, @Nullable ZDMessage previousMessage){
        bindGroupDate(message, previousMessage);
        final ZDChat chat = message.getChat();
        // An empty message id leaves the time blank; otherwise the creation time is shown as
        // "hh:mm a".
        dateText.setText("");
        if(!chat.getMessageId().isEmpty()) {
            dateText.setText(ZDDateUtil.convertMillisToString(chat.getCreatedTime(), "hh:mm a"));
        }else{
            dateText.setText("");
        }
        bindActorPicture(message);
        senderNameText.setText(message.getChat().getActorInfo().getName());
        dateText.setVisibility( message.isCanShowDate() ?  View.VISIBLE : View.GONE);

        final String messageId = chat.getMessageId();
        // Editors are tagged with their message id, so rebinding the same message reuses the
        // editor. A new id inflates one and appends it to the container.
        ZDRichTextEditor editor = container.findViewWithTag(messageId);
        if (editor == null) {
            editor = (ZDRichTextEditor) inflater.inflate(R.layout.zd_richtext_item, container, false);
            editor.setTag(messageId);
            container.addView(editor);
        }
        editor.setBackgroundColor(Color.TRANSPARENT);

        final String text = chat.getText();
        // Gson yields null for null or empty text, and then the method returns before setting
        // content or the listener. With text {"message":"hi"} the editor shows "hi"; without that
        // key it falls back to the chat's message.
        Hashtable map = new Gson().fromJson(text, Hashtable.class);

        if(map == null) return;
        Object msg = map.get("message");
        String newMessage;
        if (msg != null) {
            newMessage = msg.toString();
        } else {
            newMessage = chat.getMessage();
        }
        // Content is set only when it changed, so rebinding the same text does not re-render the
        // editor.
        if (!newMessage.equals(editor.getContent())) {
            editor.setContent(newMessage);
        }

        editor.setOnEditListener(new ZDEditorUtils.EditorListener() {

            @Override
            public String getEditorTextColor() {
                return DisplayUtil.getThemeColorHex(android.R.attr.textColorPrimary, itemView.getContext());
            }

            @Override
            public String showMoreTextColor() {
                return DisplayUtil.getThemeColorHex(R.attr.colorAccent, itemView.getContext());
            }

            @Override
            public String bubbleDirection() {
                // Left-to-right locales get "left"; all others get "right".
                int textDirection = TextUtilsCompat.getLayoutDirectionFromLocale(itemView.getResources().getConfiguration().locale);
                return (textDirection == ViewCompat.LAYOUT_DIRECTION_LTR) ? "left" : "right";
            }

            @Override
            public String bubbleBackground() {
                int color = DisplayUtil.getThemeColor(android.R.attr.activatedBackgroundIndicator, itemView.getContext());
                // The mask drops alpha and %06x pads to six hex digits: 0xFF3366CC gives
                // "#3366cc", and 0xFF0000FF gives "#0000ff".
                return String.format("#%06x", color & 0x00FFFFFF);
            }
        });

    }

    public final void bindActorPicture(@NonNull ZDMessage message) {
        final ZDChat chat = message.getChat();
        // INVISIBLE keeps the avatar's space in the layout when the actor is not shown.
        actorPicture.setVisibility(message.isCanShowActor() ? View.VISIBLE : View.INVISIBLE);

        if (chat.getActorInfo().getPhotoUrl() != null && !chat.getActorInfo().getPhotoUrl().isEmpty()) {
            Glide.with(this.actorPicture).load(chat.getActorInfo().getPhotoUrl()).into(actorPicture);
        } else {
            // Clearing cancels any earlier Glide load on this reused view, so it cannot overwrite
            // the placeholder.
            Glide.with(actorPicture).clear(actorPicture);
            actorPicture.setImageResource(R.drawable.zd_gc_menu);
        }
    }

    /**
     *
     * @param view The view.
     */
    public TextMessageViewHolder(@NonNull View view) {
        super(view);
    }

    public final void bindGroupDate(ZDMessage message, @Nullable ZDMessage previousMessage) {
        if(previousMessage != null) {
            // The name shows after a skipped message or when the actor id changes. A new day
            // header below also forces it visible.
            if (previousMessage.getChat().isSkipped() || !message.getChat().getActorInfo().getId().equals(previousMessage.getChat().getActorInfo().getId())) {
                senderNameText.setVisibility(View.VISIBLE);
            } else {
                senderNameText.setVisibility(View.GONE);
            }

            if(ZDDateUtil.canShowDate(previousMessage.getChat().getCreatedTime(), message.getChat().getCreatedTime())){
                groupDateText.setText(ZDDateUtil.relativeTime(ZDDateUtil.convertStringToDate(message.getChat().getCreatedTime())
                        , groupDateText.getContext()));
                groupDateText.setVisibility(View.VISIBLE);
                senderNameText.setVisibility(View.VISIBLE);
            } else{
                groupDateText.setVisibility(View.GONE);
            }
        } else{
            // For the first row, goneTopMargin is set to 20dp. ConstraintLayout uses this margin
            // when the view the name's top is constrained to is GONE.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) senderNameText.getLayoutParams();
            params.goneTopMargin = Math.round(DisplayUtil.dpToPx(20f, senderNameText.getContext()));
            senderNameText.setLayoutParams(params);
        }
    }
}
