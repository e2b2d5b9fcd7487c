/*
 * Turns a list of chat messages into RecyclerView rows. getItemViewType picks a row kind from each
 * message's chat type, direction and layouts. onCreateViewHolder builds the matching holder with
 * the view model and listeners it needs. onBindViewHolder first clears a reused bot row that now
 * shows another message. It then hands the message, with its older neighbour, to that holder's own
 * bind method. The messages list is filled from outside, and its order decides which neighbour
 * each row sees.
 */
package chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.chatwindow.ChatWindowViewModel;
import com.zoho.desk.conversation.chatwindow.adapter.ZDChatInteractionEventInterface;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDResourceUtil;

import java.util.ArrayList;

import app.chat.holder.ActorMessageViewHolder;
import app.chat.holder.AttachmentViewHolder;
import app.chat.holder.ChatMessageHandler;
import app.chat.holder.ChatMessageViewHolder;
import app.chat.holder.ChatMessageViewHolder2;
import app.chat.holder.InfoViewHolder;
import app.chat.holder.LoaderViewHolder;
import app.chat.holder.SyncViewHolder;
import app.chat.holder.TextMessageViewHolder;

/**
 * The chat window's rows, newest first (the list is drawn bottom up). Row 0 is an empty spacer
 * below the newest message. A row's kind follows its chat: the typing dots, a gap to load, an
 * info line, a file, the user's own message, a temporary local message, a bot message with
 * elements (choices, inputs, media, links) or a bot's plain text.
 */
public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the row kinds returned by getItemViewType. SPACER also serves as the fallback when
     * onCreateViewHolder meets any other value.
     */
    static final int SPACER = 0, TYPING = 1, MISSED = 2, INFO = 3, ATTACHMENT = 4, USER = 5, LOCAL = 6, LAYOUT = 7, TEXT = 8;

    public final ChatWindowViewModel chatWindow;
    public final ZDChatInteractionEventInterface interactionListener;
    public final ChatMessageHandler actionHandler;
    public final ArrayList<ZDMessage> messages = new ArrayList<>();
    public boolean isLoadingPage;
    public ZDMessage lastMessage;

    public ChatAdapter(ChatWindowViewModel chatWindow, ZDChatInteractionEventInterface interactionListener, ChatMessageHandler actionHandler) {
        this.chatWindow = chatWindow;
        this.interactionListener = interactionListener;
        this.actionHandler = actionHandler;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The chat type is checked first, then the direction, then the layouts. An ATTACHMENT sent
        // by the user therefore still gets an ATTACHMENT row, not a USER row.
        ZDChat chat = messages.get(position).getChat();
        String type = chat.getType();
        // A message whose chat has no type becomes the one-pixel spacer row.
        if (type == null) {
            return SPACER;
        }
        switch (type) {
            case "ANIMATION":
                return TYPING;
            case "MISSED":
                return MISSED;
            case "INFO":
                return INFO;
            case "ATTACHMENT":
                return ATTACHMENT;
            case "DEFAULT":
                // DEFAULT chats split on isShowSubmitTicket: true draws them as a bot's plain
                // text, false as a temporary local message.
                return chat.isShowSubmitTicket() ? TEXT : LOCAL;
        }
        if ("in".equals(chat.getDirection())) {
            return USER;
        }
        // Any other chat that is not incoming depends on its layouts: one with two layouts gets a
        // LAYOUT row, and one with none gets a TEXT row.
        return messages.get(position).getLayouts().isEmpty() ? TEXT : LAYOUT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPING:
                return new LoaderViewHolder(inflater.inflate(R.layout.zd_chat_loader_item, parent, false));
            case MISSED:
                return new SyncViewHolder(inflater.inflate(R.layout.zd_chat_sync_item, parent, false), interactionListener);
            case INFO:
                return new InfoViewHolder(inflater.inflate(R.layout.zd_chat_info_item, parent, false));
            case ATTACHMENT:
                return new AttachmentViewHolder(inflater.inflate(R.layout.zd_chat_attachment_item, parent, false), chatWindow, interactionListener);
            case USER:
                return new ChatMessageViewHolder2(inflater.inflate(R.layout.zd_chat_right_item, parent, false), chatWindow, interactionListener);
            case LOCAL:
                // LOCAL, LAYOUT and TEXT all inflate the same message layout; they differ only in
                // the holder and what it is given.
                return new TextMessageViewHolder(inflater.inflate(R.layout.zd_chat_message_item, parent, false));
            case LAYOUT:
                return new ChatMessageViewHolder(inflater.inflate(R.layout.zd_chat_message_item, parent, false), chatWindow, interactionListener, actionHandler);
            case TEXT:
                return new ActorMessageViewHolder(inflater.inflate(R.layout.zd_chat_message_item, parent, false), interactionListener);
            default:
                // A plain view, full width and one pixel high, with an anonymous holder. No branch
                // in onBindViewHolder matches it, so it never shows content.
                View spacer = new View(parent.getContext());
                spacer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                return new RecyclerView.ViewHolder(spacer) {
                };
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ZDMessage message = messages.get(position);
        // The next index holds the older neighbour because the list runs newest first. Row 3 gets
        // row 4 as previous, and the last (oldest) row gets null.
        ZDMessage previous = position + 1 < messages.size() ? messages.get(position + 1) : null;
        // A bot row's holder finds the views it added by their tags: handed another message, it drops the last one's
        ViewGroup container = holder.itemView.findViewById(R.id.container);
        // The key joins the session id and the chat index, as in "s1/42". A holder rebound with
        // the same key keeps the views it added.
        String shown = message.getChat().getSessionId() + "/" + message.getChat().getIndex();
        // Holders whose layout has no container view skip this clearing step. Where a container
        // exists, a button_container is expected as well.
        if (container != null && !shown.equals(holder.itemView.getTag())) {
            holder.itemView.setTag(shown);
            container.removeAllViews();
            container.setBackground(null);
            ((ViewGroup) holder.itemView.findViewById(R.id.button_container)).removeAllViews();
        }
        if (holder instanceof ChatMessageViewHolder) {
            ((ChatMessageViewHolder) holder).bindMessage(message, holder.itemView, previous);
        } else if (holder instanceof ActorMessageViewHolder) {
            ((ActorMessageViewHolder) holder).bind(message, previous);
        } else if (holder instanceof TextMessageViewHolder) {
            ((TextMessageViewHolder) holder).bindMessage(message, previous);
        } else if (holder instanceof ChatMessageViewHolder2) {
            ((ChatMessageViewHolder2) holder).bind(message, previous);
        } else if (holder instanceof AttachmentViewHolder) {
            ((AttachmentViewHolder) holder).bindAttachment(message, previous);
        } else if (holder instanceof InfoViewHolder) {
            ((InfoViewHolder) holder).infoText.setText(message.getChat().getMessage());
        } else if (holder instanceof SyncViewHolder) {
            ((SyncViewHolder) holder).syncView.setText(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.TAP_FOR_NEW_MESSAGE));
            // Tapping the gap asks the listener for the page at this chat's index. Each bind sets
            // the click listener again, replacing the previous one.
            holder.itemView.setOnClickListener(v -> interactionListener.goForPage(message.getChat().getIndex()));
        }
    }
}
