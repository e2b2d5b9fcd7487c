/*
 * Binds one chat message into a RecyclerView row, using either the operator layout or the visitor
 * layout. Operator rows get an avatar, a sender name and start-side margins. When the message meta
 * allows it, they also get interactive widgets: a skip card, department choices, option lists or
 * bot suggestions. These appear either as wrapped chips in a FlowLayout or as a horizontal list
 * fed by one of the three nested adapters. Visitor rows get a name, end-side margins and a
 * delivery-state label. Both kinds of row end with the same day-and-time label. Every click
 * handler casts actionListener to ChatActionHandler, so the listener must be of that type by the
 * time the user taps.
 */
package chat.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.customviews.FlowLayout;
import com.zoho.livechat.android.utils.ImageUtils;
import com.zoho.livechat.android.utils.e_2;

import app.actions.ViewInflater;
import app.articles.ChatActionHandler;
import app.articles.RetryClickListener;
import app.listeners.ActionCallback;
import app.chat.media.ChatState;
import app.chat.media.ChatThemeUtils;
import app.chat.media.DepartmentHelper;
import app.chat2.MessageSender;
import emoji.EmojiParser;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import models.ChatMessage;
import models.ChatMessage2;
import models.Department2;
import models.MessageAttachment;
import app.system.LiveChatHelper;
import app.system.UiUtils;
import app.util.LabelFormatter;
import livechat.ui.ChatLayoutViews;
import livechat.ui.TextColorUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;

/**
 * A holder is reused for many messages, so bind first hides every optional widget and then
 * re-shows only what the current message needs.
 */
public class MessageViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout mainMsgLayout;
    public RelativeLayout msgContainer;
    /**
     * Read only inside bind; the constructor sets it and nothing shown here changes it.
     */
    public boolean isOperatorMessage;
    public ImageView senderAvatar;
    public TextView timeTextView;
    public LinearLayout senderTimeContainer;
    public LinearLayout senderNameContainer;
    public TextView senderNameView;
    public RecyclerView suggestionsList;
    /**
     * Created once per holder and reattached to suggestionsList on each bind that shows a
     * horizontal list, so all three adapters share one scroll orientation.
     */
    public LinearLayoutManager suggestionsLayoutManager;
    /**
     * Used for the vertical suggestion style: chips are inflated straight into it and wrap onto
     * new rows, rather than being recycled through an adapter.
     */
    public FlowLayout suggestionFlowLayout;
    public CardView skipCardLayout;
    public LinearLayout skipParent;
    public RelativeLayout skipView;
    public RelativeLayout ratingLayout;
    public ImageView ratingIcon;
    public LinearLayout msgStateLayout;
    public TextView msgStateTextView;
    public ImageView failedStatusIcon;
    /**
     * Applied as the row's bottom margin at the start of every bind, so a new value takes effect
     * only on the next bind.
     */
    public int bottomMargin;
    public boolean hasPendingAction;
    /**
     * Every click handler checks this for null before acting, then casts it to ChatActionHandler,
     * so any other ActionCallback type throws ClassCastException on tap.
     */
    public ActionCallback actionListener;

    /**
     * isOperatorMessage decides which branch bind takes: operator layout when true, visitor
     * layout when false. It is fixed for the life of the holder.
     */
    public MessageViewHolder(View view, boolean isOperatorMessage) {
        super(view);
        this.isOperatorMessage = isOperatorMessage;
        this.mainMsgLayout = (RelativeLayout) view.findViewById(R.id.siq_main_msg_layout);
        this.senderAvatar = (ImageView) view.findViewById(R.id.siq_sender_avatar);
        this.msgContainer = (RelativeLayout) view.findViewById(R.id.siq_msg_container);
        this.senderTimeContainer = (LinearLayout) view.findViewById(R.id.siq_sender_time_container);
        this.timeTextView = (TextView) view.findViewById(R.id.siq_timetextview);
        this.timeTextView.setTypeface(UiUtils.regularTypeface);
        this.senderNameContainer =  (LinearLayout) view.findViewById(R.id.siq_sender_name_container);
        this.senderNameView =  (TextView) view.findViewById(R.id.siq_sender_name);
        this.senderNameView.setTypeface(UiUtils.regularTypeface);
        this.suggestionsList =  (RecyclerView) view.findViewById(R.id.siq_suggestions_list);
        // Horizontal and not reversed, so items run start to end; the same manager instance is
        // reattached on each bind rather than recreated.
        this.suggestionsLayoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false);
        this.suggestionFlowLayout = view.findViewById(R.id.siq_suggestion_flowlayout);
        // The flow layout is given LinearLayout params with a 15dp bottom margin, replacing
        // whatever params the inflated layout gave it.
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        l.setMargins(0, 0, 0, UiUtils.dpToPx(15));
        this.suggestionFlowLayout.setLayoutParams(l);
        this.skipCardLayout = view.findViewById(R.id.siq_chat_card_bot_skip_layout);
        this.skipParent = (LinearLayout) view.findViewById(R.id.siq_skip_parent);
        this.skipView = (RelativeLayout) view.findViewById(R.id.siq_skip_view);
        // The skip label is only styled here and not kept in a field; bind never changes its text.
        TextView skipText =  (TextView) view.findViewById(R.id.siq_skip_text);
        skipText.setTypeface(UiUtils.regularTypeface);
        this.ratingLayout =  (RelativeLayout) view.findViewById(R.id.siq_msg_rating_layout);
        this.ratingIcon = (ImageView) view.findViewById(R.id.siq_msg_rating_icon);
        this.msgStateLayout = view.findViewById(R.id.siq_msg_state_layout);
        this.msgStateTextView = view.findViewById(R.id.siq_msg_state_textview);
        this.msgStateTextView.setTypeface(UiUtils.regularTypeface);
        this.failedStatusIcon = view.findViewById(R.id.siq_message_status_failed);
    }

    /**
     * 270dp converted to pixels; vertical suggestion chips cap their text at this width minus
     * 10dp, so 260dp.
     */
    public int getMaxWidth(){
        return UiUtils.dpToPx(270);
    }

    /**
     * chatMsg may be null, in which case no interactive widgets are built; chatMessage2 must not
     * be null because its fields are read on every path. Timestamps are epoch milliseconds, as the
     * SimpleDateFormat and Calendar comparisons below require.
     */
    public void bind(ChatMessage chatMsg, ChatMessage2 chatMessage2, boolean randomColor){
        String constructedString;

        String botResponses;

        // Reset before anything else so a recycled holder cannot keep suggestions, a skip card or
        // a rating bar from the message it showed before.
        this.suggestionsList.setVisibility(View.GONE);
        this.suggestionFlowLayout.setVisibility(View.GONE);
        this.skipCardLayout.setVisibility(View.GONE);
        this.ratingLayout.setVisibility(View.GONE);

        // The cast requires the row's parent to be a LinearLayout; start and end margins are
        // zeroed so only the bottom margin from bottomMargin survives.
        LinearLayout.LayoutParams mainmsgLayoutParams = (LinearLayout.LayoutParams)this.mainMsgLayout.getLayoutParams();
        mainmsgLayoutParams.setMargins(0, 0, 0, bottomMargin);
        mainmsgLayoutParams.setMarginStart(0);
        mainmsgLayoutParams.setMarginEnd(0);

        RelativeLayout.LayoutParams senderTimeContainerLayoutParams = (RelativeLayout.LayoutParams) senderTimeContainer.getLayoutParams();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) senderNameContainer.getLayoutParams();
        // Both branches edit the same two LayoutParams objects taken above, so each branch must
        // set every margin it relies on.
        if(isOperatorMessage){
            // The avatar is refreshed only when the layout already shows it; a hidden avatar keeps
            // whatever image and tint it last had.
            if(senderAvatar.getVisibility() == View.VISIBLE) {
                Drawable drawable;
                // Tints the avatar's background with the theme background colour; SRC_ATOP keeps
                // the shape's outline and replaces its colour.
                senderAvatar.getBackground().setColorFilter(ChatThemeUtils.resolveThemeColor(senderAvatar.getContext(), R.attr.siq_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
                // Picks the placeholder: the bot icon for bot senders, otherwise the operator icon
                // that matches a "DARK" or any other theme name.
                if (chatMessage2.isBot) {
                    drawable = AppCompatResources.getDrawable(msgContainer.getContext(), R.drawable.salesiq_vector_bot_default);
                } else if ("DARK".equalsIgnoreCase(ChatThemeUtils.getThemeName(msgContainer.getContext()))) {
                    drawable = AppCompatResources.getDrawable(msgContainer.getContext(), R.drawable.salesiq_operator_default_dark);
                }else {
                    drawable = AppCompatResources.getDrawable(msgContainer.getContext(), R.drawable.salesiq_operator_default_light);
                }
                // Options for the remote avatar: memory cache on, disk cache off, EXIF orientation
                // respected, cropped to a circle by CircleBitmapDisplayer.
                DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                builder.cacheInMemory(true);
                builder.cacheOnDisk(false);
                builder.considerExifParams(true);
                // RGB_565 stores two bytes per pixel and no alpha, halving bitmap memory against
                // ARGB_8888; transparency comes from the circle displayer instead.
                builder.bitmapConfig(Bitmap.Config.RGB_565);
                builder.displayer(new CircleBitmapDisplayer());
                DisplayImageOptions options = builder.build();
                // The placeholder is set first, so if neither branch below replaces it, the
                // default icon stays.
                senderAvatar.setImageDrawable(drawable);
                // A photo reference starting with "$" marks a system-generated sender
                if (chatMessage2.meta != null && chatMessage2.meta.systemInfo != null && (constructedString = chatMessage2.sender) != null && constructedString.startsWith("$")) {
                    // constructedString is borrowed here as a scratch variable for the sender; the
                    // date code at the end always reassigns it before reading it.
                    Drawable systemDrawable = ChatThemeUtils.getThemeName(senderAvatar.getContext()).equalsIgnoreCase("DARK")
                            ? AppCompatResources.getDrawable(msgContainer.getContext(), R.drawable.siq_system_generated_dark)
                            : AppCompatResources.getDrawable(msgContainer.getContext(), R.drawable.siq_system_generated);
                    senderAvatar.setImageDrawable(systemDrawable);
                } else if (chatMessage2.sender != null) {
                    // Runs for any non-system sender; getImage is only a File handle and may not
                    // exist yet.
                    File getImage = ImageUtils.INSTANCE.j(chatMessage2.sender);
                    // The local file is used only when ChatState.isMuted(sender) is true and the
                    // file is already on disk; in every other case the remote path below is taken.
                    if (ChatState.isMuted(chatMessage2.sender) && getImage.exists()) {
                        ImageLoader.getInstance().displayImage(e_2.Y(getImage), senderAvatar, options);
                    } else {
                        // The fetch is keyed by the sender. The PreloadTask holds this holder, the
                        // target file, the display options and the message, so it has what it
                        // needs to show the avatar once the request finishes.
                        com.google.android.play.core.assetpacks.b1_2.b().a(UrlUtil.a(chatMessage2.sender), chatMessage2.sender, 0L, new PreloadTask(this, getImage, options, chatMessage2));
                    }
                }
            }
            // The name is shown on every operator row, whether or not the avatar is visible.
            this.senderNameView.setVisibility(View.VISIBLE);
            Spannable span = EmojiParser.getInstance().parse(e_2.x1(chatMessage2.senderName));
            this.senderNameView.setText(span);
            // Same system-sender test as the avatar: meta and systemInfo present and the sender
            // starting with "$". Such names are drawn in red; all others use the theme's
            // sender-name colour.
            if (chatMessage2.meta != null && chatMessage2.meta.systemInfo != null && chatMessage2.sender != null && chatMessage2.sender.startsWith("$")) {
                senderNameView.setTextColor(Color.RED);
            }else {
                TextColorUtils.applyTextColor(senderNameView, R.attr.siq_chat_message_sendername_textcolor);
            }

            // Start inset for name and time: 10dp normally, 50dp when e_2.i() is true, leaving
            // room beside the avatar column.
            int margin = UiUtils.dpToPx(10);
            if(e_2.i()){
                margin += UiUtils.dpToPx(40);
            }
            params.setMargins(margin, 0, 0, UiUtils.dpToPx(4));
            senderTimeContainerLayoutParams.setMargins(margin, UiUtils.dpToPx(4), 0, 0);
            params.setMarginStart(margin);
            params.setMarginEnd(0);
            senderTimeContainerLayoutParams.setMarginStart(margin);
            senderTimeContainerLayoutParams.setMarginEnd(0);
            // Only attachment rows with a non-zero type can get the extra bottom margin for the
            // time line.
            if(chatMessage2.attachment != null && chatMessage2.attachment.type != 0) {
                // The name length is capped at 18 characters, so very long names do not inflate
                // the threshold below.
                int length = chatMessage2.senderName.length() <= 18 ? chatMessage2.senderName.length() : 18;
                String datetimetoString = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Long.valueOf(chatMessage2.time));
                if (chatMessage2.attachment.label != null && chatMessage2.attachment.label.length() > 0) {
                    botResponses = chatMessage2.attachment.label;
                } else {
                    botResponses = e_2.r0(this.timeTextView.getContext(), chatMessage2.attachment.type);
                }
                // Threshold = min(name length, 18) + formatted time length - 5. For example, a
                // 9-character name and "09:05 AM" (8 chars) give 12, so a 9-character label
                // qualifies. A label that is neither set nor empty falls back to a text derived
                // from the attachment type.
                if (botResponses.length() <= (length + datetimetoString.length()) - 5) {
                    // setMargins zeroes the left, top and right values set just above and adds a
                    // 70-pixel bottom margin (pixels, not dp); the start and end values set above
                    // are left as they were.
                    senderTimeContainerLayoutParams.setMargins(0, 0, 0, 70);
                }
            }
            // Interactive widgets are built only when all of these hold: a chat object exists, its
            // status is not 4, randomColor is true, meta is present and messageType is not 23.
            // Otherwise the row shows just the message, with the widgets still hidden from the
            // reset above.
            if(chatMsg != null && chatMsg.status != 4 && randomColor && chatMessage2.meta != null && chatMessage2.messageType != 23) {
                // Form-input messages offer, in priority order: a skip card (when skippable with
                // no options), department choices (when suggestions exist), or an option list.
                // Exactly one of these is chosen.
                if (chatMessage2.meta.isFormInput) {
                    // The skip card appears only when options is null; a skippable form with
                    // options shows the option list instead.
                    if (chatMessage2.meta.canSkip && chatMessage2.meta.options == null) {

                        this.skipCardLayout.setVisibility(View.VISIBLE);
                        this.skipParent.setBackground(ChatThemeUtils.createStrokedRoundShape(0, ChatThemeUtils.resolveThemeColor(skipParent.getContext(), R.attr.siq_chat_card_skiplayout_backgroundcolor), UiUtils.dpToPx(20), UiUtils.dpToPx(1.5f), ChatThemeUtils.resolveThemeColor(skipCardLayout.getContext(), R.attr.siq_chat_card_skiplayout_strokecolor)));
                        // Each bind installs a fresh listener, replacing the one from the previous
                        // message, so the handler always acts on the current chat.
                        skipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActionCallback actionCallback = MessageViewHolder.this.actionListener;
                                if (actionCallback != null) {
                                    // The skip here is done locally rather than through
                                    // sendWithConsent, and does nothing without a network
                                    // connection except show a toast.
                                    ChatActionHandler handler = (ChatActionHandler) actionCallback;
                                    if (UiUtils.isNetworkAvailable()) {
                                        ChatLayoutViews layoutViews = handler.binding;
                                        if (layoutViews != null) {
                                            EditText messageInput = layoutViews.msgInput;
                                            if (messageInput != null) {
                                                e_2.H0(messageInput);
                                            }
                                        }
                                        // The draft is cleared and lastUpdated refreshed on the
                                        // shared chat object, then written back through the
                                        // content resolver before the input box is emptied.
                                        ContentResolver contentResolver = handler.getActivity().getContentResolver();
                                        ChatMessage chat = handler.chat;
                                        chat.draft = "";
                                        chat.lastUpdated = LiveChatHelper.getElapsedSinceStime();
                                        CursorUtility utility = CursorUtility.INSTANCE;
                                        utility.o(contentResolver, handler.chat, false);
                                        handler.binding.msgInput.setText("");
                                        // One clock reading supplies the message id (as a string)
                                        // and both time fields, so those three values always match
                                        // for this message.
                                        long time = LiveChatHelper.getElapsedSinceStime();
                                        ChatMessage currentChat = handler.chat;
                                        String conversationId = currentChat.conversationId;
                                        String chatId = currentChat.chatId;
                                        String sender = e_2.w();
                                        int status = ZohoLDContract.MSGSTATUS.NOTSENT.p();
                                        String messageId = String.valueOf(time);
                                        String senderName = e_2.z0();
                                        // The local "-" row is inserted with NOTSENT status and
                                        // the view refreshed before the sender starts, so the
                                        // pending message is written before any send result
                                        // arrives.
                                        utility.f(contentResolver,
                                                new ChatMessage2(conversationId, chatId, sender, senderName, messageId, time, time, 2, "-", status,
                                                false, null, null, null), false);
                                        handler.refreshView();
                                        // The meta carries type "skip" and value "-"; the handler
                                        // is set as the listener, so it receives the sender's
                                        // results.
                                        MessageSender messageSender = new MessageSender(handler.chat, e_2.t(), "-");
                                        Hashtable<String, Object> meta = new Hashtable();
                                        meta.put("type", "skip");
                                        meta.put("value", "-");
                                        messageSender.meta = meta;
                                        messageSender.listener = handler;
                                        messageSender.start();
                                    } else {
                                        Toast.makeText(handler.getContext(), R.string.livechat_common_nointernet, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    } else if (chatMessage2.meta.suggestions != null) {
                        // The department list comes from DepartmentHelper rather than from
                        // meta.suggestions. If the filtered list is empty, nothing is shown even
                        // though suggestions are present.
                        ArrayList<Department2> departmentList = DepartmentHelper.getFilteredDepartments(false, null);
                        if (departmentList.size() > 0) {
                            // A "VERTICAL" suggestion style (case-insensitive) gives wrapped
                            // chips; any other style gives the horizontal list.
                            if ("VERTICAL".equalsIgnoreCase(ChatThemeUtils.getSuggestionStyle(mainMsgLayout.getContext()))) {
                                suggestionFlowLayout.setVisibility(View.VISIBLE);
                                // Cleared first because the same FlowLayout is reused across
                                // binds; without this, chips would pile up each time the holder is
                                // recycled.
                                suggestionFlowLayout.removeAllViews();
                                for (int i = 0; i < departmentList.size(); i++) {
                                    final Department2 department = departmentList.get(i);
                                    // Inflated with a null parent, so the layout's own root params
                                    // are ignored; explicit WRAP_CONTENT params with 6dp end and
                                    // bottom gaps are set on the chip instead.
                                    View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.siq_item_dept_selection, null);
                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                    layoutParams.setMargins(UiUtils.dpToPx(0), UiUtils.dpToPx(0), UiUtils.dpToPx(6), UiUtils.dpToPx(6));
                                    LinearLayout parentLayout = view.findViewById(R.id.siq_dept_suggestion_parent);
                                    parentLayout.setLayoutParams(layoutParams);
                                    parentLayout.setBackground(ChatThemeUtils.createStrokedRoundShape(0, ChatThemeUtils.resolveThemeColor(parentLayout.getContext(), R.attr.siq_backgroundcolor), UiUtils.dpToPx(20), UiUtils.dpToPx(1.5f), ChatThemeUtils.resolveThemeColor(parentLayout.getContext(), R.attr.siq_chat_card_department_suggestion_bordercolor)));
                                    LinearLayout suggestionView = view.findViewById(R.id.siq_dept_suggestion_view);
                                    View statusView = view.findViewById(R.id.siq_dept_suggestion_status);
                                    // A new drawable per chip, filled with the available or
                                    // unavailable theme colour based on department.isAvailable().
                                    GradientDrawable background = com.applovin.impl.a.a.b_2.a(GradientDrawable.OVAL);
                                    if (department.isAvailable()) {
                                        background.setColor(ChatThemeUtils.resolveThemeColor(statusView.getContext(), R.attr.siq_chat_department_suggestion_available_statusviewcolor));
                                    } else {
                                        background.setColor(ChatThemeUtils.resolveThemeColor(statusView.getContext(), R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor));
                                    }
                                    ViewCompat.setBackground(statusView, background);
                                    TextView suggestionTextView = view.findViewById(R.id.siq_dept_suggestion_text);
                                    // Uses the transformed name when e_2.x1 returns non-null,
                                    // otherwise the raw department name.
                                    String departmentName = e_2.x1(department.name);
                                    if (departmentName != null) {
                                        suggestionTextView.setText(departmentName);
                                    } else {
                                        suggestionTextView.setText(department.name);
                                    }
                                    suggestionFlowLayout.addView(view);
                                    // department is final so the click handler keeps the
                                    // department of this chip, not the last one in the loop.
                                    suggestionView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ActionCallback actionCallback = MessageViewHolder.this.actionListener;
                                            if (actionCallback != null) {
                                                ChatActionHandler handler = (ChatActionHandler) actionCallback;
                                                // When e_2.n1() is true, the choice goes through
                                                // showConsentDialog with a RetryClickListener
                                                // wrapping the department; otherwise
                                                // sendInitialMessage is called at once.
                                                if (e_2.n1()) {
                                                    handler.showConsentDialog("", new RetryClickListener(handler, department));
                                                } else {
                                                    handler.sendInitialMessage(department);
                                                }
                                            }
                                        }
                                    });
                                }
                            } else {
                                this.suggestionsList.setVisibility(View.VISIBLE);
                                // A 44dp start padding lines the first item up past the avatar
                                // column, and clipToPadding(false) lets items scroll into that
                                // padding.
                                this.suggestionsList.setPadding(UiUtils.dpToPx(44), 0, 0, 0);
                                this.suggestionsList.setClipToPadding(false);
                                this.suggestionsList.setLayoutManager(this.suggestionsLayoutManager);
                                this.suggestionsList.setAdapter(new DepartmentAdapter(departmentList));
                            }
                        }
                    } else if (chatMessage2.meta.options != null) {
                        // Option items go to SuggestionAdapter, which casts each item to String,
                        // so option lists must hold only Strings.
                        this.suggestionsList.setVisibility(View.VISIBLE);
                        this.suggestionsList.setPadding(UiUtils.dpToPx(44), 0, 0, 0);
                        this.suggestionsList.setClipToPadding(false);
                        this.suggestionsList.setLayoutManager(this.suggestionsLayoutManager);
                        this.suggestionsList.setAdapter(new SuggestionAdapter(chatMessage2.meta.options.items));
                    }
                } else {
                    // Non-form messages show meta.suggestions; a null or empty list shows nothing,
                    // but the skip check below still runs.
                    ArrayList listItems = chatMessage2.meta.suggestions;
                    if (listItems != null && listItems.size() > 0) {
                        if ("VERTICAL".equalsIgnoreCase(ChatThemeUtils.getSuggestionStyle(mainMsgLayout.getContext()))) {
                            this.suggestionFlowLayout.setVisibility(View.VISIBLE);
                            this.suggestionFlowLayout.removeAllViews();
                            for (int i = 0; i < listItems.size(); i++) {
                                final String value;
                                String suggestionId;
                                // An item is either a Hashtable with "text" and "id" entries or a
                                // plain value; a plain value gets an empty id.
                                if (listItems.get(i) instanceof Hashtable) {
                                    Hashtable suggestion = (Hashtable) listItems.get(i);
                                    value = e_2.w0(suggestion.get("text"));
                                    suggestionId = e_2.w0(suggestion.get("id"));
                                } else {
                                    value = e_2.w0(listItems.get(i));
                                    suggestionId = "";
                                }
                                View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.siq_item_bot_suggestions, null);
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                                LinearLayout parentLayout = view.findViewById(R.id.siq_suggestion_parent);
                                parentLayout.setLayoutParams(layoutParams);
                                parentLayout.setBackground(ChatThemeUtils.createStrokedRoundShape(0, ChatThemeUtils.resolveThemeColor(parentLayout.getContext(), R.attr.siq_chat_card_suggestionview_backgroundcolor), UiUtils.dpToPx(20), UiUtils.dpToPx(1.5f), ChatThemeUtils.resolveThemeColor(parentLayout.getContext(), R.attr.siq_chat_card_suggestionview_strokecolor)));
                                RelativeLayout suggestionView = view.findViewById(R.id.siq_suggestion_view);
                                TextView suggestionTextView = view.findViewById(R.id.siq_suggestion_text);
                                suggestionTextView.setTypeface(UiUtils.regularTypeface);
                                // The chip text is capped at getMaxWidth() minus 10dp, so a long
                                // suggestion wraps inside its chip instead of stretching it.
                                suggestionTextView.setMaxWidth(getMaxWidth() - UiUtils.dpToPx(10));
                                suggestionTextView.setText(value);
                                FlowLayout flowLayout = this.suggestionFlowLayout;
                                // Copied into finals for the click handler; value is both the
                                // message text sent and the meta "value".
                                final String finalSuggestionId = suggestionId;
                                flowLayout.addView(view);
                                suggestionView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (MessageViewHolder.this.actionListener != null) {
                                            Hashtable<String, Object> meta = new Hashtable();
                                            meta.put("type", "suggestions");
                                            meta.put("value", value);
                                            // The id goes into the meta only when it is non-null
                                            // and non-empty, so plain-string suggestions send just
                                            // type and value.
                                            if (finalSuggestionId != null && finalSuggestionId.length() > 0) {
                                                meta.put("id", finalSuggestionId);
                                            }
                                            ((ChatActionHandler) MessageViewHolder.this.actionListener).sendWithConsent(value, meta);
                                        }
                                    }
                                });
                            }
                        } else {
                            this.suggestionsList.setVisibility(View.VISIBLE);
                            this.suggestionsList.setPadding(UiUtils.dpToPx(44), 0, 0, 0);
                            this.suggestionsList.setClipToPadding(false);
                            this.suggestionsList.setLayoutManager(this.suggestionsLayoutManager);
                            // BotSuggestionAdapter accepts the same mixed item types as the chip
                            // loop above, but shows only each item's text.
                            this.suggestionsList.setAdapter(new BotSuggestionAdapter(listItems));
                        }
                    }
                    MessageAttachment messageAttachment = chatMessage2.meta;
                    // Independent of the suggestions above, so one message can show both
                    // suggestions and a skip card. Here the skip is routed through sendWithConsent
                    // instead of the local insert used for form input.
                    if (messageAttachment.input != null && messageAttachment.canSkip) {
                        this.skipCardLayout.setVisibility(View.VISIBLE);
                        this.skipParent.setBackground(ChatThemeUtils.createStrokedRoundShape(0, ChatThemeUtils.resolveThemeColor(skipCardLayout.getContext(), R.attr.siq_chat_card_skiplayout_backgroundcolor), UiUtils.dpToPx(20), UiUtils.dpToPx(1.5f), ChatThemeUtils.resolveThemeColor(skipCardLayout.getContext(), R.attr.siq_chat_card_skiplayout_strokecolor)));
                        skipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (MessageViewHolder.this.actionListener != null) {
                                    Hashtable<String, Object> meta = new Hashtable();
                                    meta.put("type", "skip");
                                    meta.put("value", "-");
                                    ((ChatActionHandler) MessageViewHolder.this.actionListener).sendWithConsent("-", meta);
                                }
                            }
                        });
                    }
                }
            }
        }else {
            // The visitor branch never builds interactive widgets; it sets only the name, margins
            // and delivery state.
            this.senderNameView.setVisibility(View.VISIBLE);
            this.failedStatusIcon.setVisibility(View.GONE);
            // The visitor's own name appears only when the "visitor_name" preference is true
            // (false when preferences are null) and e_2.J0(senderName) is false; otherwise the
            // localized "you" string is shown.
            boolean showVisitorName = UiUtils.getPreferences() != null ? UiUtils.getPreferences().getBoolean("visitor_name", false) : false;
            if (showVisitorName && !e_2.J0(chatMessage2.senderName)) {
                this.senderNameView.setText(EmojiParser.getInstance().parse(e_2.x1(chatMessage2.senderName)));
            } else {
                this.senderNameView.setText(this.senderNameView.getContext().getResources().getString(R.string.livechat_messages_you));
            }
            // The cast requires msgStateLayout to sit in a RelativeLayout.
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) this.msgStateLayout.getLayoutParams();
            // Mirror of the operator margins: 10dp on the right, and a 5dp end margin for name,
            // time and state.
            senderTimeContainerLayoutParams.setMargins(0, UiUtils.dpToPx(4), UiUtils.dpToPx(10), 0);
            params.setMargins(0, 0, UiUtils.dpToPx(10), UiUtils.dpToPx(4));
            senderTimeContainerLayoutParams.setMarginStart(0);
            senderTimeContainerLayoutParams.setMarginEnd(UiUtils.dpToPx(5));
            params.setMarginStart(0);
            params.setMarginEnd(UiUtils.dpToPx(5));
            params1.setMarginStart(0);
            params1.setMarginEnd(UiUtils.dpToPx(5));

            // Delivered and sent both read as "sent"; in-progress, sending and not-sent read as
            // "sending...".
            if(chatMessage2.status == ZohoLDContract.MSGSTATUS.DELIVERED.p() || chatMessage2.status == ZohoLDContract.MSGSTATUS.SENT.p()) {
                this.msgStateTextView.setVisibility(View.VISIBLE);
                this.msgStateTextView.setText(this.msgStateTextView.getContext().getResources().getString(R.string.livechat_message_status_sent));
            }else if(chatMessage2.status == ZohoLDContract.MSGSTATUS.ONPROGRESS.p() || chatMessage2.status == ZohoLDContract.MSGSTATUS.SENDING.p() || chatMessage2.status == ZohoLDContract.MSGSTATUS.NOTSENT.p() ){
                this.msgStateTextView.setVisibility(View.VISIBLE);
                this.msgStateTextView.setText(this.msgStateTextView.getContext().getResources().getString(R.string.livechat_message_status_sending)+"...");
            }else if(chatMessage2.status == ZohoLDContract.MSGSTATUS.FAILURE.p()){
                // A failure hides the text and shows only the icon, which was hidden at the start
                // of this branch.
                this.msgStateTextView.setVisibility(View.GONE);
                this.failedStatusIcon.setVisibility(View.VISIBLE);
            }
        }
        // Builds the day label, then prefixes it to the time unless it is today.
        Context context = this.timeTextView.getContext();
        Long l = chatMessage2.time;
        Calendar instance = Calendar.getInstance();
        // Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so instance
        // becomes local midnight today.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        // Strictly after midnight counts as today, so a message at exactly 00:00:00.000 falls into
        // the dated branch, and any future time counts as today.
        if (l > instance.getTimeInMillis()) {
            constructedString = context.getResources().getString(R.string.livechat_day_today);
        } else {
            // format sets the formatter's internal calendar to the given time, so
            // getCalendar().get(1), which is Calendar.YEAR, reads back that year; this is done
            // once for now and once for the message.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
            simpleDateFormat.format(Long.valueOf(System.currentTimeMillis()));
            int i = simpleDateFormat.getCalendar().get(1);
            simpleDateFormat = new SimpleDateFormat("yyyy");
            // Same-year messages use "MMM dd" and older ones "MMM dd, yy". These patterns use the
            // default locale, unlike the explicit Locale.getDefault() call earlier.
            simpleDateFormat.format(l);
            if (i == simpleDateFormat.getCalendar().get(1)) {
                constructedString = new SimpleDateFormat("MMM dd").format(l);
            } else {
                constructedString = new SimpleDateFormat("MMM dd, yy").format(l);
            }
        }
        // 12-hour clock with AM/PM. For example, a message at 15:07 today shows "03:07 PM"; one
        // from an earlier day shows the day label, ", " and that time.
        String timeString = new SimpleDateFormat("hh:mm aa").format(l);
        // Compares against the same localized "today" string set above, so only messages from
        // today show the bare time.
        if (constructedString.equals(this.timeTextView.getContext().getResources().getString(R.string.livechat_day_today))) {
            this.timeTextView.setText(timeString);
        } else {
            this.timeTextView.setText(LabelFormatter.concat(constructedString, ", ", timeString));
        }
    }

    /**
     * Feeds meta.options items into the horizontal list; a new adapter is made on each bind that
     * needs it.
     */
    public class SuggestionAdapter extends RecyclerView.Adapter {
        public final MessageViewHolder outer = MessageViewHolder.this;
        /**
         * Items must be Strings, since onBindViewHolder casts each one; a null list counts as
         * empty.
         */
        public ArrayList items;

        public class SuggestionViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout parentLayout;
            public RelativeLayout suggestionView;
            public TextView textView;

            public SuggestionViewHolder(View view) {
                super(view);
                this.parentLayout = view.findViewById(R.id.siq_suggestion_parent);
                this.parentLayout.setBackground(ChatThemeUtils.createStrokedRoundShape(0, ChatThemeUtils.resolveThemeColor(this.parentLayout.getContext(), R.attr.siq_chat_card_suggestionview_backgroundcolor), UiUtils.dpToPx(20), UiUtils.dpToPx(1.5f), ChatThemeUtils.resolveThemeColor(this.parentLayout.getContext(), R.attr.siq_chat_card_suggestionview_strokecolor)));
                this.suggestionView = view.findViewById(R.id.siq_suggestion_view);
                this.textView = view.findViewById(R.id.siq_suggestion_text);
                this.textView.setTypeface(UiUtils.regularTypeface);
            }
        }

        public SuggestionAdapter(ArrayList arrayList) {
            this.items = arrayList;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new SuggestionViewHolder(ViewInflater.inflate(viewGroup, R.layout.siq_item_bot_suggestions, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            SuggestionViewHolder dealsHolder = (SuggestionViewHolder) viewHolder;
            // A non-String item throws ClassCastException here.
            String suggestionText = (String) this.items.get(i);
            dealsHolder.textView.setText(suggestionText);
            // The listener receives this adapter, the text and the position; what it sends is
            // decided there.
            dealsHolder.suggestionView.setOnClickListener(new SendMessageClickListener(this, suggestionText, i));
        }

        @Override
        public int getItemCount() {
            // Null-safe, so a missing option list renders an empty strip instead of crashing.
            return this.items == null ? 0 : this.items.size();
        }
    }

    /**
     * Bot suggestions shown in a horizontal list. Items are Strings or tables whose "text" is shown
     * and sent, and a null list counts as empty.
     */
    public class BotSuggestionAdapter extends RecyclerView.Adapter {
        public final MessageViewHolder messageHolder = MessageViewHolder.this;
        public ArrayList items;

        public class SuggestionViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout parentLayout;
            public RelativeLayout suggestionView;
            public TextView textView;

            public SuggestionViewHolder(View view) {
                super(view);
                this.parentLayout = view.findViewById(R.id.siq_suggestion_parent);
                this.parentLayout.setBackground(ChatThemeUtils.createStrokedRoundShape(0, ChatThemeUtils.resolveThemeColor(this.parentLayout.getContext(), R.attr.siq_chat_card_suggestionview_backgroundcolor), UiUtils.dpToPx(20), UiUtils.dpToPx(1.5f), ChatThemeUtils.resolveThemeColor(this.parentLayout.getContext(), R.attr.siq_chat_card_suggestionview_strokecolor)));
                this.suggestionView = view.findViewById(R.id.siq_suggestion_view);
                this.textView = view.findViewById(R.id.siq_suggestion_text);
                this.textView.setTypeface(UiUtils.regularTypeface);
            }
        }

        public BotSuggestionAdapter(ArrayList arrayList) {
            this.items = arrayList;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new SuggestionViewHolder(ViewInflater.inflate(viewGroup, R.layout.siq_item_bot_suggestions, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            SuggestionViewHolder dealsHolder = (SuggestionViewHolder) viewHolder;
            Object item = this.items.get(i);
            // Hashtable items show their "text" entry converted by e_2.w0; the "id" entry is not
            // used in this list.
            String suggestionText = item instanceof Hashtable ? e_2.w0(((Hashtable) item).get("text")) : (String) item;
            dealsHolder.textView.setText(suggestionText);
            // Unlike the chip loop in bind, only the text is passed on, so no suggestion id
            // reaches the click handler.
            dealsHolder.suggestionView.setOnClickListener(new ActionClickListener(this, suggestionText));
        }

        @Override
        public int getItemCount() {
            return this.items == null ? 0 : this.items.size();
        }
    }

    /**
     * Horizontal list of departments from DepartmentHelper, each with a coloured availability dot.
     */
    public class DepartmentAdapter extends RecyclerView.Adapter {
        public final MessageViewHolder outer = MessageViewHolder.this;
        public ArrayList<Department2> items;

        public class DepartmentViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout parentLayout;
            public LinearLayout suggestionView;
            public TextView textView;
            public View statusView;

            public DepartmentViewHolder(View view) {
                super(view);
                this.parentLayout = view.findViewById(R.id.siq_dept_suggestion_parent);
                this.parentLayout.setBackground(ChatThemeUtils.createStrokedRoundShape(0, ChatThemeUtils.resolveThemeColor(this.parentLayout.getContext(), R.attr.siq_backgroundcolor), UiUtils.dpToPx(20), UiUtils.dpToPx(1.5f), ChatThemeUtils.resolveThemeColor(this.parentLayout.getContext(), R.attr.siq_chat_card_department_suggestion_bordercolor)));
                this.suggestionView = view.findViewById(R.id.siq_dept_suggestion_view);
                this.textView = view.findViewById(R.id.siq_dept_suggestion_text);
                this.textView.setTypeface(UiUtils.regularTypeface);
                this.statusView = view.findViewById(R.id.siq_dept_suggestion_status);
            }
        }

        public DepartmentAdapter(ArrayList<Department2> arrayList) {
            this.items = arrayList;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new DepartmentViewHolder(ViewInflater.inflate(viewGroup, R.layout.siq_item_dept_selection, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            DepartmentViewHolder dealsHolder = (DepartmentViewHolder) viewHolder;
            final Department2 department = this.items.get(i);

            // Same name rule as the vertical chips: the transformed name if non-null, else the raw
            // name.
            String departmentName = e_2.x1(department.name);
            if (departmentName != null) {
                dealsHolder.textView.setText(departmentName);
            } else {
                dealsHolder.textView.setText(department.name);
            }

            // A new drawable per bind, coloured from the theme by isAvailable(), so a recycled row
            // never keeps the previous department's status colour.
            GradientDrawable drawable = com.applovin.impl.a.a.b_2.a(GradientDrawable.OVAL);
            if (department.isAvailable()) {
                drawable.setColor(ChatThemeUtils.resolveThemeColor(dealsHolder.statusView.getContext(), R.attr.siq_chat_department_suggestion_available_statusviewcolor));
            } else {
                drawable.setColor(ChatThemeUtils.resolveThemeColor(dealsHolder.statusView.getContext(), R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor));
            }
            ViewCompat.setBackground(dealsHolder.statusView, drawable);
            // The click goes to ItemClickListener with this adapter and the department; the
            // consent handling used by the vertical chips is not in this path.
            dealsHolder.suggestionView.setOnClickListener(new ItemClickListener(this, department));
        }

        @Override
        public int getItemCount() {
            // A null list yields zero items, so the RecyclerView shows nothing rather than
            // failing.
            return this.items == null ? 0 : this.items.size();
        }
    }
}
