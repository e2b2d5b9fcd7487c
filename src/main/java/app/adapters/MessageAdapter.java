/*
 * Displays a chat conversation held in a database cursor as a scrolling list, turning each row
 * into a bubble or an info line. getItemViewType reads the TYPE, SENDER and MSGMETA columns and
 * packs the side (1 for left, 2 for right) into the hundreds digit and the message type into the
 * remainder, or returns 3 for info rows. onCreateViewHolder unpacks that code into a left or right
 * base layout plus an inner layout and holder for the type. onBindViewHolder reads the
 * neighbouring rows to group bubbles, wires the tap, long-press and failure handlers, then hands
 * the row to the holder's bind. Every one of these calls moves the shared cursor, and taps change
 * selectedPosition, which later binds read.
 */
package app.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.articles.ChatActionHandler;
import app.articles.CopyMessageClickListener;
import app.articles.DeleteMessageClickListener;
import app.articles.RetryImageClickListener;
import app.articles.SendMessageClickListener;
import app.listeners.ActionCallback;
import app.listeners.ChatActionListener;
import emoji.EmojiParser;
import app.chat.media.ChatThemeUtils;
import app.chat.media.SpannableUtils;
import models.Attachment;
import models.ChatMessage;
import models.ChatMessage2;
import models.MessageAttachment;

import app.system.UiUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import chat.ui.ArticlesMessageHolder;
import chat.ui.AudioMessageHolder;
import chat.ui.CalendarCardHolder;
import chat.ui.CardActionListener;
import chat.ui.CardInputViewHolder;
import chat.ui.CardMessageHolder;
import chat.ui.CardMessageHolder2;
import chat.ui.CardViewHolder;
import chat.ui.CardViewHolder2;
import chat.ui.ChatLogHolder;
import chat.ui.DropdownDialogListener;
import chat.ui.EmailCardHolder;
import chat.ui.FeedbackCardHolder;
import chat.ui.FileMessageViewHolder;
import chat.ui.HappinessRatingHolder;
import chat.ui.ImageMessageViewHolder;
import chat.ui.InfoMessageViewHolder;
import chat.ui.LinksWidgetHolder;
import chat.ui.LocationHolder;
import chat.ui.LocationViewHolder;
import chat.ui.MessageViewHolder;
import chat.ui.PasswordInputHolder;
import chat.ui.PhoneInputHolder;
import chat.ui.ProductCardHolder;
import chat.ui.RatingCardHolder;
import chat.ui.RatingViewHolder;
import chat.ui.RequestLogHolder;
import chat.ui.ResourceViewHolder;
import chat.ui.SingleProductHolder;
import chat.ui.SliderCardHolder;
import chat.ui.TextMessageViewHolder;
import chat.ui.TimeSlotCardHolder;
import chat.ui.TypingIndicatorHolder;
import chat.ui.UrlInputHolder;
import json.JsonConverter;

/**
 * Each bind builds ChatMessage2 objects from the row the cursor is on, so every method here moves
 * the cursor to the position it needs before it reads.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The long-press handler and the failed-icon sheet cast this to ChatActionHandler, so those
     * features need that type. When it is null, taps do not change the selection.
     */
    public ChatActionListener chatListener;
    /**
     * The constructor does not set this. onCreateViewHolder copies it into each bubble holder as
     * it is created, so assign it before the list first lays out rows.
     */
    public ActionCallback widgetListener;
    /**
     * This is a single cursor shared by every method, and its position is changed by each bind and
     * each view type lookup. A null cursor gives an empty list.
     */
    public Cursor cursor;
    /**
     * This holds the adapter position of the tapped row, or -1 when none is selected. The row at
     * this position always shows its sender and time container.
     */
    public int selectedPosition = -1;
    /**
     * This value is passed unchanged to every holder's bind. The failed-message sheet reads the
     * handler's own chat rather than this field.
     */
    public ChatMessage chat;
    /**
     * This flag swaps which neighbouring row counts as the next message and which counts as the
     * previous one.
     */
    public boolean reverseOrder;
    /**
     * Only image holders receive these options.
     */
    public DisplayImageOptions imageOptions;
    public Hashtable<String, String> extraData = null;

    /**
     * Builds the image options once for all holders. They cache in memory and on disk, respect
     * EXIF rotation, and decode to RGB_565, which uses 2 bytes per pixel with no alpha instead of
     * the 4 bytes of ARGB_8888.
     */
    public MessageAdapter(Cursor cursor, ChatMessage chat, boolean reverseOrder, ChatActionListener chatListener) {
        this.cursor = cursor;
        this.chat = chat;
        this.chatListener = chatListener;
        this.reverseOrder = reverseOrder;
        DisplayImageOptions.Builder imageBuilder = new DisplayImageOptions.Builder();
        imageBuilder.cacheInMemory(true);
        imageBuilder.cacheOnDisk(true);
        imageBuilder.considerExifParams(true);
        imageBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        imageOptions = imageBuilder.build();
    }

    @Override
    public int getItemCount() {
        // With no cursor the list reports zero rows, so no other method touches the cursor.
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        // This leaves the shared cursor on the requested row. onBindViewHolder calls this method
        // after it has positioned the cursor on the same row, so that row stays current.
        cursor.moveToPosition(position);
        int msgType = cursor.getInt(cursor.getColumnIndex("TYPE"));
        // A TYPE of 5 becomes view type 3 whatever the sender is, so every such row gets the info
        // line layout.
        if (msgType == 5) {
            return 3;
        } else {
            String senderId = cursor.getString(cursor.getColumnIndex("SENDER"));
            String msgmeta = cursor.getString(cursor.getColumnIndex("MSGMETA"));
            Hashtable<String, Object> map = null;
            // A MSGMETA value that cannot be parsed is ignored. map stays null, and the row is
            // then treated the same as one with no metadata.
            try {
                if (!TextUtils.isEmpty(msgmeta)) {
                    map = (Hashtable<String, Object>) JsonConverter.parseJson(msgmeta);
                }
            } catch (Exception e) {
            }
            // 2xx: right aligned (visitor) messages, 1xx: left aligned (operator) messages
            if (msgType == 1 || (senderId != null && senderId.startsWith("$") && (map == null || !map.containsKey("operation_user")))) {
                // TYPE 1 gives 201 for any sender. TYPE 3 from a sender starting with "$" gives
                // 203, but 103 when its metadata holds operation_user. A sender that does not
                // start with "$" gives 1xx. This encoding only works while every type stays below
                // 100.
                return msgType + 200;
            } else {
                return msgType + 100;
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // These are the rows on either side of the current one. Each one is read only when that
        // row exists, so at the ends of the list the missing neighbour stays null.
        int nextPos = position + 1;
        int prevPos = position - 1;
        ChatMessage2 nextMsg = null;
        ChatMessage2 prevMsg = null;

        // Take position 4 of 10 rows. With reverseOrder, nextMsg is row 5 and prevMsg is row 3.
        // Without it they swap, so nextMsg is row 3 and prevMsg is row 5.
        if (reverseOrder) {
            if (position != getItemCount() - 1) {
                cursor.moveToPosition(nextPos);
                nextMsg = new ChatMessage2(cursor);
            }
            if (position != 0) {
                cursor.moveToPosition(prevPos);
                prevMsg = new ChatMessage2(cursor);
            }
        } else {
            if (position != 0) {
                cursor.moveToPosition(prevPos);
                nextMsg = new ChatMessage2(cursor);
            }
            if (position != getItemCount() - 1) {
                cursor.moveToPosition(nextPos);
                prevMsg = new ChatMessage2(cursor);
            }
        }

        // Reading the neighbours moved the cursor away, so it must return to the current row here.
        // The message is built from this row, and the cursor.isFirst() calls passed to the binds
        // below rely on it as well.
        cursor.moveToPosition(position);
        final ChatMessage2 message = new ChatMessage2(cursor);

        if (holder instanceof InfoMessageViewHolder) {
            InfoMessageViewHolder infoHolder = (InfoMessageViewHolder) holder;
            // The text is cleared first so a reused holder shows nothing when the action is
            // unknown, rather than the line it showed before.
            infoHolder.infoText.setText(null);
            Attachment actionAttachment = message.attachment;
            if (actionAttachment != null) {
                String action = actionAttachment.action;

                // ADDSUPPORTREP takes the name from supportRep. JOIN_SUPPORT, CHATMONITOR_JOIN and
                // ADDSUPPORTREP all use the same joined string. Each name is the dname value run
                // through the e_2 helpers and the emoji parser before it is formatted into the
                // string resource.
                if ("ADDSUPPORTREP".equalsIgnoreCase(action)) {
                    Hashtable sender = actionAttachment.supportRep;
                    String senderName = e_2.w0(sender.get("dname"));
                    Spannable senderNameSpannable = EmojiParser.getInstance().parse(e_2.x1(senderName));
                    infoHolder.infoText.setText(infoHolder.infoText.getContext().getString(R.string.livechat_messages_info_operator_joined, senderNameSpannable));
                } else if ("ACCEPT_TRANSFER".equalsIgnoreCase(action)) {
                    // ACCEPT_TRANSFER takes its name from sender rather than supportRep.
                    Hashtable sender = actionAttachment.sender;
                    String senderName = e_2.w0(sender.get("dname"));
                    Spannable senderNameSpannable = EmojiParser.getInstance().parse(e_2.x1(senderName));
                    infoHolder.infoText.setText(infoHolder.infoText.getContext().getString(R.string.livechat_messages_info_transfer_accept, senderNameSpannable));
                } else if ("ACCEPT_FORWARD".equals(action)) {
                    Hashtable sender = actionAttachment.sender;
                    String senderName = e_2.w0(sender.get("dname"));
                    Spannable senderNameSpannable = EmojiParser.getInstance().parse(e_2.x1(senderName));
                    infoHolder.infoText.setText(infoHolder.infoText.getContext().getString(R.string.livechat_messages_info_acceptforward, senderNameSpannable));
                } else if ("FORWARD_SUPPORT".equals(action)) {
                    Hashtable sender = actionAttachment.sender;
                    String senderName = e_2.w0(sender.get("dname"));
                    Spannable senderNameSpannable = EmojiParser.getInstance().parse(e_2.x1(senderName));
                    infoHolder.infoText.setText(infoHolder.infoText.getContext().getString(R.string.livechat_messages_info_forward, senderNameSpannable));
                } else if ("JOIN_SUPPORT".equalsIgnoreCase(action)) {
                    Hashtable sender = actionAttachment.sender;
                    String senderName = e_2.w0(sender.get("dname"));
                    Spannable senderNameSpannable = EmojiParser.getInstance().parse(e_2.x1(senderName));
                    infoHolder.infoText.setText(infoHolder.infoText.getContext().getString(R.string.livechat_messages_info_operator_joined, senderNameSpannable));
                } else if ("REOPEN".equalsIgnoreCase(action)) {
                    // REOPEN, END_CHAT and MISSED_CHAT show fixed strings that have no name in
                    // them.
                    infoHolder.infoText.setText(infoHolder.infoText.getContext().getString(R.string.livechat_messages_info_reopen));
                } else if ("END_CHAT".equalsIgnoreCase(action)) {
                    infoHolder.infoText.setText(infoHolder.infoText.getContext().getString(R.string.livechat_messages_info_endchat));
                } else if ("MISSED_CHAT".equalsIgnoreCase(action)) {
                    infoHolder.infoText.setText(infoHolder.infoText.getContext().getString(R.string.livechat_messages_info_missedchat));
                } else if ("CHATMONITOR_JOIN".equalsIgnoreCase(action)) {
                    Hashtable sender = actionAttachment.sender;
                    String senderName = e_2.w0(sender.get("dname"));
                    Spannable senderNameSpannable = EmojiParser.getInstance().parse(e_2.x1(senderName));
                    infoHolder.infoText.setText(infoHolder.infoText.getContext().getString(R.string.livechat_messages_info_operator_joined, senderNameSpannable));
                } else if ("TRANSFER".equalsIgnoreCase(action)) {
                    Hashtable target = actionAttachment.target;
                    Hashtable sender = actionAttachment.sender;
                    // A transfer line is shown only when the target holds transfername. Without it
                    // the text stays cleared.
                    if (target != null && target.containsKey("transfername")) {
                        String senderName = e_2.w0(sender.get("dname"));
                        Spannable senderNameSpannable = EmojiParser.getInstance().parse(e_2.x1(senderName));
                        String receiverName = e_2.w0(target.get("transfername"));
                        Spannable targetNameSpannable = EmojiParser.getInstance().parse(e_2.x1(receiverName));
                        infoHolder.infoText.setText(infoHolder.infoText.getContext().getString(R.string.livechat_messages_info_agenttransfer, senderNameSpannable, targetNameSpannable));
                    }
                }
            }
        } else {
            // Every view type other than 3 is built as a MessageViewHolder subclass in
            // onCreateViewHolder, which is why this cast holds.
            MessageViewHolder genericHolder = (MessageViewHolder) holder;

            // The avatar starts hidden and changes only for operator holders when e_2.i() returns
            // true.
            genericHolder.senderAvatar.setVisibility(View.GONE);
            if (e_2.i()) {
                if (genericHolder.isOperatorMessage) {
                    // The avatar becomes INVISIBLE when the next row is from the same sender,
                    // whose id does not start with "$", and is not an info row. INVISIBLE keeps
                    // the avatar's space so grouped bubbles stay aligned. If that next row's meta
                    // carries a support object, the avatar stays VISIBLE.
                    if (nextMsg != null && e_2.w0(nextMsg.sender).equals(message.sender) && !nextMsg.sender.startsWith("$") && nextMsg.messageType != 5) {
                        MessageAttachment attachment = nextMsg.meta;
                        if (attachment != null) {
                            Hashtable<String, Object> supportObj = attachment.support;
                            if (supportObj == null) {
                                genericHolder.senderAvatar.setVisibility(View.INVISIBLE);
                            } else {
                                genericHolder.senderAvatar.setVisibility(View.VISIBLE);
                            }
                        } else {
                            genericHolder.senderAvatar.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        genericHolder.senderAvatar.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The state layout stays hidden in every case except when the first right-aligned row
            // has no previous row.
            genericHolder.msgStateLayout.setVisibility(View.GONE);

            // A typing indicator never shows the sender and time, even when it is selected.
            if (holder instanceof TypingIndicatorHolder) {
                genericHolder.senderTimeContainer.setVisibility(View.GONE);
            } else {
                // A selected row always shows its time. After that, a previous row from the same
                // sender that is not an info row hides it, which groups consecutive bubbles under
                // one header.
                if (selectedPosition == position) {
                    genericHolder.senderTimeContainer.setVisibility(View.VISIBLE);
                } else if (prevMsg != null && e_2.w0(prevMsg.sender).equals(message.sender) && prevMsg.messageType != 5) {
                    genericHolder.senderTimeContainer.setVisibility(View.GONE);
                } else if (prevMsg == null && getItemViewType(position) / 100 == 2) {
                    genericHolder.msgStateLayout.setVisibility(View.VISIBLE);
                    genericHolder.senderTimeContainer.setVisibility(View.GONE);
                } else {
                    genericHolder.senderTimeContainer.setVisibility(View.VISIBLE);
                }
            }


            // The sender name hides when the next row is from the same sender and is not an info
            // row, unless that next row's meta has a support object. Even when the name is hidden,
            // a support object in this row's own meta turns it back on just below.
            if (nextMsg != null && e_2.w0(nextMsg.sender).equals(message.sender) && nextMsg.messageType != 5) {
                MessageAttachment attachment = nextMsg.meta;
                if (attachment != null) {
                    Hashtable<String, Object> supportObj = attachment.support;
                    if (supportObj == null) {
                        genericHolder.senderNameContainer.setVisibility(View.GONE);
                    } else {
                        genericHolder.senderNameContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    genericHolder.senderNameContainer.setVisibility(View.GONE);
                }
            } else {
                genericHolder.senderNameContainer.setVisibility(View.VISIBLE);
            }
            MessageAttachment attachment = message.meta;
            if (attachment != null) {
                Hashtable<String, Object> supportObj = attachment.support;
                if (supportObj != null) {
                    genericHolder.senderNameContainer.setVisibility(View.VISIBLE);
                }
            }

            // Tapping a row selects it and tapping it again clears the selection. For example,
            // with row 2 selected, tapping row 5 sets 5 and refreshes rows 5 and 2. Tapping 5
            // again sets -1 and refreshes row 5 twice. When the holder has no adapter position
            // (-1), nothing is refreshed.
            genericHolder.mainMsgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (chatListener != null) {
                        int currentPosition = holder.getAdapterPosition();
                        int oldPosition = selectedPosition;
                        selectedPosition = currentPosition;
                        if (oldPosition == currentPosition) {
                            selectedPosition = -1;
                        }
                        if (currentPosition != -1) {
                            notifyItemChanged(currentPosition);
                            if (oldPosition != -1) {
                                notifyItemChanged(oldPosition);
                            }
                        }
                    }
                }
            });

            // Not every holder has a failed-status icon, so the listener is attached only where
            // one exists.
            if (genericHolder.failedStatusIcon != null) {
                genericHolder.failedStatusIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // bottom sheet with resend, copy and delete options for a failed message
                        ChatActionHandler handler = (ChatActionHandler) chatListener;
                        // This requires chatListener to be a ChatActionHandler, because both the
                        // dialog and its layout come from that handler's activity.
                        BottomSheetDialog dialog = new BottomSheetDialog(handler.getActivity());
                        View sheetView = handler.getActivity().getLayoutInflater().inflate(R.layout.siq_bottomsheet_message_faillure, null);
                        LinearLayout resendLayout = sheetView.findViewById(R.id.siq_resend_layout);
                        LinearLayout copyLayout = sheetView.findViewById(R.id.siq_copy_layout);
                        LinearLayout deleteLayout = sheetView.findViewById(R.id.siq_delete_layout);
                        ImageView resendIcon = sheetView.findViewById(R.id.siq_resend_imageview);
                        ImageView copyIcon = sheetView.findViewById(R.id.siq_copy_imageview);
                        ImageView deleteIcon = sheetView.findViewById(R.id.siq_delete_imageview);
                        // In the DARK theme the resend and copy icons are tinted with the theme's
                        // icon colour. The delete icon is red in every theme.
                        if (ChatThemeUtils.getThemeName(resendIcon.getContext()).equalsIgnoreCase("DARK")) {
                            resendIcon.setColorFilter(ChatThemeUtils.resolveThemeColor(resendIcon.getContext(), R.attr.siq_dropdown_downarrow_iconcolor));
                            copyIcon.setColorFilter(ChatThemeUtils.resolveThemeColor(copyIcon.getContext(), R.attr.siq_dropdown_downarrow_iconcolor));
                        }
                        deleteIcon.setColorFilter(Color.RED);
                        ((TextView) sheetView.findViewById(R.id.siq_resend_textview)).setTypeface(UiUtils.regularFont);
                        ((TextView) sheetView.findViewById(R.id.siq_copy_textview)).setTypeface(UiUtils.regularFont);
                        ((TextView) sheetView.findViewById(R.id.siq_delete_textview)).setTypeface(UiUtils.regularFont);
                        ChatMessage handlerChat = handler.chat;
                        if (handlerChat != null) {
                            int status = handlerChat.status;
                            // When the handler's chat has status 3 or 4, the resend option is
                            // hidden. It still gets a listener below, but that listener cannot be
                            // reached.
                            if (status == 4 || status == 3) {
                                resendLayout.setVisibility(View.GONE);
                            }
                        }
                        int type = message.messageType;
                        // Text types 1 and 2 offer copy and use SendMessageClickListener to
                        // resend. Every other type hides copy and resends through
                        // RetryImageClickListener.
                        if (type != 1 && type != 2) {
                            copyLayout.setVisibility(View.GONE);
                            resendLayout.setOnClickListener(new RetryImageClickListener(handler, message, resendLayout, dialog));
                        } else {
                            copyLayout.setVisibility(View.VISIBLE);
                            resendLayout.setOnClickListener(new SendMessageClickListener(handler, message, dialog));
                            copyLayout.setOnClickListener(new CopyMessageClickListener(handler, message, dialog));
                        }
                        deleteLayout.setOnClickListener(new DeleteMessageClickListener(handler, message, dialog));
                        dialog.setContentView(sheetView);
                        dialog.show();
                    }
                });
            }

            // The bottom gap is 16dp by default. It shrinks to 4dp when the previous row is from
            // the same sender and is not an info row, and it is always 4dp for product types 32
            // and 33. The value is only stored on the holder.
            int bottomMargin = UiUtils.dpToPx(16.0F);
            if (prevMsg != null && e_2.w0(prevMsg.sender).equals(message.sender) && prevMsg.messageType != 5) {
                bottomMargin = UiUtils.dpToPx(4.0F);
            }
            if (message.messageType == 32 || message.messageType == 33) {
                bottomMargin = UiUtils.dpToPx(4.0F);
            }
            genericHolder.bottomMargin = bottomMargin;


            // The long press also needs chatListener to be a ChatActionHandler. It returns true to
            // consume the event.
            genericHolder.mainMsgLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ((ChatActionHandler) chatListener).showMessageOptions(message);
                    return true;
                }
            });

            if (message.messageType == 1 || message.messageType == 2) {
                TextMessageViewHolder textHolder = (TextMessageViewHolder) holder;
                String msgText = message.text;
                Pattern pattern;
                Matcher matcher;
                boolean isDivider = false;
                if (msgText != null) {
                    // matches() tests the whole text, and "." does not cross a newline. So only
                    // text made entirely of a run of at least three "*" or "-", with an optional
                    // single leading newline, counts as a divider. For example, "*****" and
                    // "\n---" match, while "**", "*** x" and "***\nmore" do not. The pattern is
                    // compiled again on every bind.
                    pattern = Pattern.compile("(^|[\\n])(\\*{3,}|\\-{3,})(?=$|[\\n])(.*)");
                    matcher = pattern.matcher(msgText);
                    isDivider = matcher.matches();
                }
                // hasPendingAction (a line drawn for the text) is set only for such rows whose sender does not start with "$".
                if (isDivider && !message.sender.startsWith("$")) {
                    textHolder.hasPendingAction = true;
                } else {
                    textHolder.hasPendingAction = false;
                }

                // cursor.isFirst() is true only for cursor row 0. Each bind below gets that flag,
                // together with the adapter's chat and the message built from the current row.
                textHolder.bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 3 || message.messageType == 38) {
                ((ImageMessageViewHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 4) {
                ((FileMessageViewHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 7) {
                ((AudioMessageHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 24) {
                ((LocationHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 23) {
                ((TypingIndicatorHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 25) {
                ((FeedbackCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 26) {
                ((RequestLogHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 31) {
                ((ChatLogHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 9 || message.messageType == 13) {
                ((CardViewHolder2) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 11) {
                ((HappinessRatingHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 12) {
                ((RatingViewHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 14 || message.messageType == 16) {
                ((CalendarCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 17 || message.messageType == 18) {
                ((TimeSlotCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 20 || message.messageType == 21) {
                ((SliderCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 15) {
                ((RatingCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 19) {
                ((LocationViewHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 10) {
                ((LinksWidgetHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 8 || message.messageType == 39) {
                ((CardMessageHolder2) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 22) {
                ((ArticlesMessageHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 27) {
                ((CardInputViewHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 28) {
                ((EmailCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 30) {
                ((UrlInputHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 29) {
                ((PhoneInputHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 32) {
                ((SingleProductHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 33) {
                ((ProductCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 34) {
                // The dropdown card runs the shared bind first. Its text is then rebuilt with the
                // theme's link, quote and bullet colours, and the ten-underscore run is turned
                // into a delimiter span.
                CardMessageHolder cardHolder = (CardMessageHolder) holder;
                boolean first = cursor.isFirst();
                cardHolder.bind(chat, message, first);

                TextView cardTextView = cardHolder.cardText;
                Context cardContext = cardHolder.itemView.getContext();
                SpannableStringBuilder tempSpannable = new SpannableStringBuilder(e_2.x1(message.text));
                int linkColor = ChatThemeUtils.resolveThemeColor(cardContext, R.attr.siq_chat_message_linkcolor);
                int quoteColor = ChatThemeUtils.resolveThemeColor(cardContext, R.attr.siq_chat_message_quotecolor);
                int bulletColor = ChatThemeUtils.resolveThemeColor(cardContext, R.attr.siq_chat_message_bulletcolor);
                SpannableStringBuilder temp = SpannableUtils.formatMessage(cardContext, tempSpannable, linkColor, quoteColor, bulletColor, false);
                SpannableUtils.applyDelimiterSpan(temp, "__________");
                cardTextView.setText(temp);
                // The text is kept 28dp narrower than the holder's maximum width.
                cardHolder.cardText.setMaxWidth(cardHolder.getMaxWidth() - UiUtils.dpToPx(28.0F));
                MessageAttachment attachment2 = message.meta;
                boolean hideLayoutWidth = true;
                // hideLayoutWidth stays true only when the card has neither an image nor a
                // dropdown. In that case typeDropdown wraps its content instead of taking the
                // holder's full maximum width.
                if (attachment2 == null || attachment2.image == null || attachment2.image.url == null) {
                    cardHolder.cardImage.setVisibility(View.GONE);
                } else {
                    cardHolder.cardImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(attachment2.image.url, cardHolder.cardImage);
                    hideLayoutWidth = false;
                }
                // The image listener is attached even when the image is hidden.
                cardHolder.cardImage.setOnClickListener(new CardActionListener(cardHolder, message));

                // The dropdown appears only on cursor row 0 and only when the meta has an input.
                // On any other row it is hidden, even when an input exists.
                if (first && attachment2 != null && attachment2.input != null) {
                    cardHolder.dropdownParent.setVisibility(View.VISIBLE);
                    cardHolder.dropdownEditText.setText(attachment2.input.label);
                    cardHolder.dropdownItems = attachment2.input.options;
                    ArrayList<Hashtable> temp2List = new ArrayList<>();

                    // order the options by their "value" index
                    for (int i = 0; i < cardHolder.dropdownItems.size(); i++) {
                        Hashtable item = cardHolder.dropdownItems.get(i);
                        int value = e_2.b0(item.get("value"));
                        // Each option lands at the index its "value" names. An index already
                        // filled is overwritten, and a higher index is reached by padding. Gaps are
                        // dropped after the loop, and a repeated value replaces the earlier option.
                        if (value < temp2List.size()) {
                            // Take values 2, 0, 2 for options A, B, C. A gives [null, null, A],
                            // then B gives [B, null, A], then C replaces index 2 to give [B, null,
                            // C], which leaves [B, C] once the nulls are removed. A negative value
                            // would make set throw, so values must be zero or more.
                            temp2List.set(value, item);
                        } else {
                            while (temp2List.size() < value) {
                                temp2List.add(null);
                            }
                            temp2List.add(item);
                        }
                        // If several options are marked selected, the last one in input order
                        // wins. When none is marked, selectedValue is not reset here and keeps the
                        // holder's earlier value.
                        if (item.containsKey("selected")) {
                            boolean tempValue = e_2.C(item.get("selected"));
                            if (tempValue) {
                                cardHolder.selectedValue = e_2.w0(item.get("label"));
                            }
                        }
                    }
                    // A singleton set of null removes every null slot the padding left behind.
                    temp2List.removeAll(Collections.singleton(null));
                    cardHolder.dropdownItems = temp2List;
                    cardHolder.filterable = attachment2.input.filterable;
                    cardHolder.selectedIndex = attachment2.input.selectedIndex;
                    cardHolder.maxSelected = attachment2.input.maxSelected;
                    cardHolder.title = attachment2.input.title;
                    // The listener captures selectedValue as it is at bind time.
                    cardHolder.dropdownParent.setOnClickListener(new DropdownDialogListener(cardHolder, cardHolder.selectedValue));
                    hideLayoutWidth = false;
                } else {
                    cardHolder.dropdownParent.setVisibility(View.GONE);
                }
                if (hideLayoutWidth) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    cardHolder.typeDropdown.setLayoutParams(params);
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardHolder.getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
                    cardHolder.typeDropdown.setLayoutParams(params);
                }
            } else if (message.messageType == 35) {
                ((CardViewHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 36) {
                ((PasswordInputHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.messageType == 37) {
                ((ResourceViewHolder) holder).bind(chat, message, cursor.isFirst());
            }

        }
    }


    /**
     * Unpacks the code from getItemViewType. For example, 203 gives base 2 and type 3, which means
     * the right layout with an image holder. A base of 1 gives the left layout and any other base
     * gives the right one. View type 3 alone gets the info line.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (viewType == 3) {
            View view = inflater.inflate(R.layout.siq_item_msg_info, parent, false);
            holder = new InfoMessageViewHolder(view);
        } else {
            int baseType = viewType / 100;
            int msgType = viewType % 100;
            View view = null;
            if (baseType == 1) {
                // operator messages
                view = inflater.inflate(R.layout.siq_item_msg_base_left, parent, false);
                // LEFT ALIGNED MESSAGE
                RelativeLayout mainMsgLayout = view.findViewById(R.id.siq_msg_container);
                // The operator bubble background is built from a transparent colour, the operator
                // background theme colour and a 12dp value. The visitor branch below differs only
                // in using the visitor colour.
                Drawable drawable = ChatThemeUtils.createStrokedRoundShape(Color.TRANSPARENT, ChatThemeUtils.resolveThemeColor(view.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), UiUtils.dpToPx(12.0F), 0, 0);
                mainMsgLayout.setBackground(drawable);
            } else {
                view = inflater.inflate(R.layout.siq_item_msg_base_right, parent, false);
                // RIGHT ALIGNED MESSAGE
                RelativeLayout mainMsgLayout = view.findViewById(R.id.siq_msg_container);
                Drawable drawable = ChatThemeUtils.createStrokedRoundShape(Color.TRANSPARENT, ChatThemeUtils.resolveThemeColor(view.getContext(), R.attr.siq_chat_message_backgroundcolor_visitor), UiUtils.dpToPx(12.0F), 0, 0);
                mainMsgLayout.setBackground(drawable);
            }

            // The container is looked up again here because each branch above declared its own
            // local variable. Every inner layout is added into this container.
            RelativeLayout mainMsgLayout = view.findViewById(R.id.siq_msg_container);
            switch (msgType) {
                case 3:
                case 38:
                    View inView = inflater.inflate(R.layout.siq_item_msg_img, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new ImageMessageViewHolder(view, baseType == 1, imageOptions, chatListener);
                    break;
                case 4:
                    inView = inflater.inflate(R.layout.siq_item_msg_att, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new FileMessageViewHolder(view, baseType == 1, chatListener);
                    break;
                case 7:
                    inView = inflater.inflate(R.layout.siq_item_msg_audio, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new AudioMessageHolder(view, baseType == 1);
                    break;
                case 24:
                    inView = inflater.inflate(R.layout.siq_item_msg_location, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new LocationHolder(view, baseType == 1);
                    break;
                case 23:
                    Context context = mainMsgLayout.getContext();
                    final TypedValue typedValue = new TypedValue();
                    context.getTheme().resolveAttribute(R.attr.siq_chat_message_typingIndicator_style, typedValue, true);
                    // When the typing style attribute resolves to 0, or is absent so data stays at
                    // its default of 0, style0 is used. Any other value selects style1.
                    if (typedValue.data == 0) {
                        inView = inflater.inflate(R.layout.siq_item_typing_style0, parent, false);
                    } else {
                        inView = inflater.inflate(R.layout.siq_item_typing_style1, parent, false);
                    }
                    mainMsgLayout.addView(inView);
                    holder = new TypingIndicatorHolder(view, baseType == 1);
                    break;
                case 25:
                    inView = inflater.inflate(R.layout.siq_item_msg_feedback, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new FeedbackCardHolder(view, baseType == 1);
                    break;
                case 26:
                    inView = inflater.inflate(R.layout.siq_item_msg_requestlog, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new RequestLogHolder(view, baseType == 1, chatListener);
                    break;
                case 31:
                    // Types 26 and 31 share one layout but get different holders.
                    inView = inflater.inflate(R.layout.siq_item_msg_requestlog, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new ChatLogHolder(view, baseType == 1, chatListener);
                    break;
                case 27:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_input_name, parent, false);
                    mainMsgLayout.addView(inView);
                    // The input holders also receive this adapter, besides both listeners.
                    holder = new CardInputViewHolder(view, baseType == 1, widgetListener, this, chatListener);
                    break;
                case 28:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_input_email, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new EmailCardHolder(view, baseType == 1, widgetListener, this, chatListener);
                    break;
                case 29:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_input_phone, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new PhoneInputHolder(view, baseType == 1, widgetListener, this, chatListener);
                    break;
                case 30:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_input_url, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new UrlInputHolder(view, baseType == 1, widgetListener, this, chatListener);
                    break;
                case 36:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_input_password, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new PasswordInputHolder(view, baseType == 1, widgetListener, this, chatListener);
                    break;
                case 9:
                case 13:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_selection, parent, false);
                    mainMsgLayout.addView(inView);
                    // The holders that cover two types, namely 9 and 13, 17 and 18, and 20 and 21,
                    // are also given msgType.
                    holder = new CardViewHolder2(view, baseType == 1, widgetListener, msgType, chatListener);
                    break;
                case 8:
                case 39:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_image, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new CardMessageHolder2(view, baseType == 1, chatListener);
                    break;
                case 11:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_happiness_rating, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new HappinessRatingHolder(view, baseType == 1, widgetListener, chatListener);
                    break;
                case 12:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_like_rating, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new RatingViewHolder(view, baseType == 1, widgetListener, chatListener);
                    break;
                case 14:
                case 16:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_calendar, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new CalendarCardHolder(view, baseType == 1, widgetListener, chatListener);
                    break;
                case 17:
                case 18:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_timeslot, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new TimeSlotCardHolder(view, baseType == 1, widgetListener, msgType, chatListener);
                    break;
                case 15:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_star_rating, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new RatingCardHolder(view, baseType == 1, widgetListener, chatListener);
                    break;
                case 19:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_location, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new LocationViewHolder(view, baseType == 1, widgetListener, chatListener);
                    break;
                case 20:
                case 21:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_slider, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new SliderCardHolder(view, baseType == 1, widgetListener, msgType, chatListener);
                    break;
                case 10:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_links, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new LinksWidgetHolder(view, baseType == 1, chatListener);
                    break;
                case 22:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_articles, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new ArticlesMessageHolder(view, baseType == 1, chatListener);
                    break;
                case 37:
                    inView = inflater.inflate(R.layout.siq_item_msg_resource_sharing, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new ResourceViewHolder(view, baseType == 1, widgetListener);
                    break;
                case 32:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_single_product, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new SingleProductHolder(view, baseType == 1, chatListener);
                    break;
                case 33:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_multiple_product, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new ProductCardHolder(view, baseType == 1, chatListener);
                    break;
                case 34:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_dropdown, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new CardMessageHolder(view, baseType == 1, widgetListener, chatListener);
                    break;
                case 35:
                    inView = inflater.inflate(R.layout.siq_item_msg_widget_phrases, parent, false);
                    mainMsgLayout.addView(inView);
                    holder = new CardViewHolder(view, baseType == 1, widgetListener, chatListener);
                    break;
                // The default covers the text types 1 and 2 along with any type not listed above.
                default:
                    // plain text messages
                    inView = inflater.inflate(R.layout.siq_item_msg_text, parent, false);
                    mainMsgLayout.addView(inView);
                    // After the switch every holder built here gets widgetListener as its
                    // actionListener, so a listener assigned later does not reach holders that
                    // already exist.
                    holder = new TextMessageViewHolder(view, baseType == 1, chatListener);
                    break;
            }
            ((MessageViewHolder) holder).actionListener = widgetListener;

        }

        // For view type 3 the holder returned is the InfoMessageViewHolder, which never receives
        // actionListener.
        return holder;

    }

    /**
     * Each input holder registers itself as the text watcher of its own field when its view is
     * attached. The matching removal on detach stops the same watcher being added twice when a
     * view is reattached.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof CardInputViewHolder) {
            CardInputViewHolder newInputHolder = (CardInputViewHolder) holder;
            newInputHolder.nameInput.addTextChangedListener(newInputHolder);
        } else if (holder instanceof EmailCardHolder) {
            EmailCardHolder newInputHolder = (EmailCardHolder) holder;
            newInputHolder.emailInput.addTextChangedListener(newInputHolder);

        } else if (holder instanceof UrlInputHolder) {
            UrlInputHolder newInputHolder = (UrlInputHolder) holder;
            newInputHolder.urlEditText.addTextChangedListener(newInputHolder);

        } else if (holder instanceof PhoneInputHolder) {
            PhoneInputHolder newInputHolder = (PhoneInputHolder) holder;
            newInputHolder.phoneInput.addTextChangedListener(newInputHolder);

        } else if (holder instanceof PasswordInputHolder) {
            PasswordInputHolder newInputHolder = (PasswordInputHolder) holder;
            newInputHolder.passwordEditText.addTextChangedListener(newInputHolder);

        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // This mirrors the attach method class for class, so every watcher added there is removed
        // here.
        if (holder instanceof CardInputViewHolder) {
            CardInputViewHolder newInputHolder = (CardInputViewHolder) holder;
            newInputHolder.nameInput.removeTextChangedListener(newInputHolder);
        } else if (holder instanceof EmailCardHolder) {
            EmailCardHolder newInputHolder = (EmailCardHolder) holder;
            newInputHolder.emailInput.removeTextChangedListener(newInputHolder);

        } else if (holder instanceof UrlInputHolder) {
            UrlInputHolder newInputHolder = (UrlInputHolder) holder;
            newInputHolder.urlEditText.removeTextChangedListener(newInputHolder);

        } else if (holder instanceof PhoneInputHolder) {
            PhoneInputHolder newInputHolder = (PhoneInputHolder) holder;
            newInputHolder.phoneInput.removeTextChangedListener(newInputHolder);

        } else if (holder instanceof PasswordInputHolder) {
            PasswordInputHolder newInputHolder = (PasswordInputHolder) holder;
            newInputHolder.passwordEditText.removeTextChangedListener(newInputHolder);

        }

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // super runs first, then typing indicators stop through onRecycled. Image cards drop their
        // drawable so a reused view does not flash the previous picture.
        super.onViewRecycled(holder);
        if (holder instanceof TypingIndicatorHolder) {
            TypingIndicatorHolder newInputHolder = (TypingIndicatorHolder) holder;
            newInputHolder.onRecycled();
        } else if (holder instanceof CardMessageHolder2) {
            ((CardMessageHolder2) holder).cardImage.setImageDrawable(null);
        }
    }
}
