/*
 * Renders a chat card message. It formats the message text, shows an image or a video preview with
 * its provider name, title and icon, and lists the card's actions in a nested RecyclerView. bind()
 * first hides the video and provider sections, then turns them back on from message.meta, so a
 * recycled holder does not keep the previous card's layout. Client-action rows look up their state
 * in the shared ActionStore.actions list, matching on chat id, action name, label and name.
 * onBindViewHolder, onFinish and updateAction all read and rewrite that list, and a running
 * ActionCountdownTimer reports its end back to the adapter, which marks the stored entry timed out
 * and redraws the rows.
 */
package chat.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ViewInflater;
import app.articles.ChatActionHandler;
import app.chat.media.ChatState;
import app.chat.media.ChatThemeUtils;
import app.chat.media.SpannableUtils;
import app.core2.AttachmentItem;
import app.core2.ChatSupport;
import app.system.LiveChatHelper;
import app.system.UiUtils;
import app.listeners.ChatActionListener;
import clientactions.ActionCountdownTimer;
import clientactions.ActionStore;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.utils.e_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import models.ChatMessage;
import models.ChatMessage2;
import models.MessageAttachment;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Holder for one card row. The views below are looked up and themed once in the constructor and
 * reused on every bind.
 */
public class CardMessageHolder2 extends MessageViewHolder {

    public final ImageView cardImage;
    public final TextView cardText;
    public final LinearLayout actionsParent;
    public final RecyclerView actionsList;
    public final LinearLayoutManager actionsLayoutManager;
    public ActionsAdapter actionsAdapter;
    public final RelativeLayout imageActionParent;
    /**
     * The default "type" matches neither "images" nor "video", so tapping the card image does
     * nothing until a bind reads a real media type. A bind only overwrites this when the
     * attachment has image info.
     */
    public String mediaType = "type";
    public final LinearLayout fileProviderParent;
    public final LinearLayout fileProviderTextParent;
    public final TextView fileProviderText;
    public final RelativeLayout fileProviderTitleParent;
    public final TextView fileProviderTitle;
    public final ImageView fileProviderIcon;
    /**
     * Set only in the video branch of bind and read when the card image is tapped, so it holds
     * whatever the latest video bind stored.
     */
    public String videoUrl = null;
    public final ChatActionListener actionListener5;
    /**
     * Video provider metadata. bind reads the keys thumbnail_url, provider_name, provider_url,
     * title and favicon_link from it.
     */
    public Hashtable providerInfo;

    public CardMessageHolder2(View view, boolean isOperator, ChatActionListener listener) {
        super(view, isOperator);
        actionListener5 = listener;

        LinearLayout imageParent = view.findViewById(R.id.siq_chat_card_type_image);
        // Caps the image section's width at the base holder's getMaxWidth() and lets its height
        // follow the content.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageParent.setLayoutParams(layoutParams);

        CardView cardFrame = view.findViewById(R.id.siq_cardview_background);
        cardFrame.setCardBackgroundColor(ChatThemeUtils.resolveThemeColor(cardFrame.getContext(), R.attr.siq_chat_image_bordercolor_operator));

        cardImage = view.findViewById(R.id.siq_chat_card_image);
        cardText = view.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(UiUtils.typefaceRegular);

        actionsParent = view.findViewById(R.id.siq_chat_card_links_actionlist_parent);
        Drawable drawable = actionsParent.getBackground();
        // SRC_ATOP keeps the background drawable's shape and alpha but paints it in the theme's
        // card button colour. The action list below gets the same tint.
        drawable.setColorFilter(ChatThemeUtils.resolveThemeColor(actionsParent.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);

        actionsList = view.findViewById(R.id.siq_chat_card_links_actionlist);
        drawable = actionsList.getBackground();
        drawable.setColorFilter(ChatThemeUtils.resolveThemeColor(actionsList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);

        // Created once per holder and attached to actionsList on each bind that has actions.
        actionsLayoutManager = new LinearLayoutManager(actionsList.getContext());

        imageActionParent = view.findViewById(R.id.siq_image_action_parent);
        fileProviderParent = view.findViewById(R.id.siq_chat_fileprovider_parent);
        fileProviderParent.setBackgroundColor(ChatThemeUtils.resolveThemeColor(fileProviderParent.getContext(), R.attr.siq_backgroundcolor));

        fileProviderTextParent = view.findViewById(R.id.siq_chat_fileprovider_text_parent);

        fileProviderText = view.findViewById(R.id.siq_chat_fileprovider_text);
        fileProviderText.setTypeface(UiUtils.typefaceRegular);
        fileProviderText.setTextColor(ChatThemeUtils.resolveThemeColor(fileProviderText.getContext(), R.attr.siq_chat_card_video_fileprovider_textcolor));

        fileProviderTitleParent = view.findViewById(R.id.siq_chat_fileprovider_title_parent);

        fileProviderTitle = view.findViewById(R.id.siq_chat_fileprovider_title);
        fileProviderTitle.setTypeface(UiUtils.typefaceRegular, Typeface.BOLD);
        fileProviderTitle.setTextColor(ChatThemeUtils.resolveThemeColor(fileProviderTitle.getContext(), R.attr.siq_chat_card_video_fileprovider_title_textcolor));

        fileProviderIcon = view.findViewById(R.id.siq_chat_fileprovider_icon);
    }

    @Override
    public void bind(ChatMessage chat, ChatMessage2 message, boolean isOperator) {
        super.bind(chat, message, isOperator);
        // These sections start hidden on every bind and are shown again only when the current
        // message's metadata calls for them.
        imageActionParent.setVisibility(View.GONE);
        fileProviderTitleParent.setVisibility(View.GONE);
        fileProviderIcon.setVisibility(View.GONE);

        fileProviderParent.setVisibility(View.GONE);

        Context context = itemView.getContext();
        String messageText = e_2.x1(message.text);
        int linkColor = ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor);
        int quoteColor = ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor);
        int bulletColor = ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor);
        SpannableStringBuilder builder = new SpannableStringBuilder(messageText);
        // Links, quotes and bullets are styled with the three theme colours resolved above before
        // the text is shown.
        SpannableStringBuilder spanned = SpannableUtils.formatMessage(context, builder, linkColor, quoteColor, bulletColor, false);
        SpannableUtils.applyDelimiterSpan(spanned, "__________");
        cardText.setText(spanned);

        MessageAttachment attachment = message.meta;
        // mediaType is read again later by the image click listener, so it must be set before the
        // listener is attached.
        if (attachment != null && attachment.image != null) {
            mediaType = attachment.image.mediaType;
        }

        if (attachment != null && attachment.image != null) {
            // A direct image URL takes priority: when it is present the card shows it as a plain
            // image, even if mediaType says video.
            if (attachment.image.url != null) {
                cardImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(attachment.image.url, cardImage);
            } else {
                if (mediaType.equalsIgnoreCase("video")) {
                    cardImage.setVisibility(View.VISIBLE);
                    imageActionParent.setVisibility(View.VISIBLE);
                    videoUrl = attachment.image.videoUrl;
                    providerInfo = attachment.image.providerInfo;
                    String thumbnailUrl = e_2.w0(providerInfo.get("thumbnail_url"));
                    if (thumbnailUrl.length() > 0) {
                        ImageLoader.getInstance().displayImage(thumbnailUrl, cardImage);
                    }

                    String provider_name = e_2.w0(providerInfo.get("provider_name"));
                    // If the provider map has no name, the host of videoUrl is used as a fallback.
                    // If the URL cannot be parsed, the name stays empty and the provider row stays
                    // hidden.
                    if (provider_name.length() <= 0) {
                        try {
                            URL url = new URL(videoUrl);
                            String host = url.getHost();
                            provider_name = host;
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }
                    String provider_url = e_2.w0(providerInfo.get("provider_url"));
                    // The provider row appears only when a name is available, and it is clickable
                    // only when provider_url is non-empty.
                    if (provider_name.length() > 0) {
                        fileProviderParent.setVisibility(View.VISIBLE);
                        fileProviderText.setText(provider_name);

                        if (provider_url.length() > 0) {
                            fileProviderTextParent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    e_2.k1(provider_url);
                                }
                            });
                        } else {
                            // Clearing the listener stops a recycled holder from opening the
                            // provider URL of the card it showed before.
                            fileProviderTextParent.setOnClickListener(null);
                        }
                    }
                    // The title and the favicon are each shown independently, whenever their own
                    // key holds a non-empty value.
                    if (providerInfo.containsKey("title")) {
                        String title = e_2.w0(providerInfo.get("title"));
                        if (title.length() > 0) {
                            fileProviderTitleParent.setVisibility(View.VISIBLE);
                            fileProviderTitle.setText(title);
                        }
                    }
                    if (providerInfo.containsKey("favicon_link")) {
                        String provider_icon = e_2.w0(providerInfo.get("favicon_link"));
                        if (provider_icon.length() > 0) {
                            fileProviderIcon.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().displayImage(provider_icon, fileProviderIcon);
                        }
                    }
                }
            }
        } else {
            cardImage.setVisibility(View.GONE);
        }
        if (attachment != null && attachment.image != null && attachment.image.actions != null) {
            ArrayList<Hashtable> actions = attachment.image.actions;
            // Drop the first client action that this app does not support
            for (int i = 0; i < actions.size(); i++) {
                Hashtable action = actions.get(i);
                if (action != null) {
                    String type = e_2.w0(action.get("type"));
                    if ("client_action".equalsIgnoreCase(type)) {
                        String name = e_2.w0(action.get("clientaction_name"));
                        if (!ChatSupport.IdHolder.list.contains(name)) {
                            // This removes the entry from the message's own
                            // attachment.image.actions list, so the removal persists across
                            // rebinds. Because of the break, each bind drops at most one entry:
                            // with two unsupported client actions, the second is still listed
                            // after the first bind and goes on the next one.
                            actions.remove(i);
                            break;
                        }
                    }
                }
            }
            // A new adapter is built on every bind, holding this message and the filtered list. If
            // every action was filtered out, the action section is hidden.
            if (actions.size() > 0) {
                actionsParent.setVisibility(View.VISIBLE);
                actionsList.setLayoutManager(actionsLayoutManager);
                actionsAdapter = new ActionsAdapter(actions, attachment.image, message);
                actionsList.setAdapter(actionsAdapter);
            } else {
                actionsParent.setVisibility(View.GONE);
            }
        } else {
            actionsParent.setVisibility(View.GONE);
        }

        // mediaType and videoUrl are read when the image is tapped, not when it is bound. "images"
        // opens the card image through the ChatActionHandler, and "video" passes the stored video
        // URL to e_2.k1; both checks ignore case.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener5 != null) {
                    if (mediaType.equalsIgnoreCase("images")) {
                        ((ChatActionHandler) actionListener5).openBotCardImage(message);
                    } else if (mediaType.equalsIgnoreCase("video")) {
                        e_2.k1(videoUrl);
                    }
                }
            }
        });
    }


    /**
     * Lists a card's actions. "url" rows open their link, and "client_action" rows show whether
     * the action is pending, counting down, or finished, based on the entries in
     * ActionStore.actions. The adapter registers itself on the countdown timers it starts so that
     * onFinish can record a timeout.
     */
    public class ActionsAdapter extends RecyclerView.Adapter implements LoaderTimerListener {

        public ArrayList actions;
        public ChatMessage2 message;
        /**
         * Holds the timer taken from or created for the most recently matched row, and is shared
         * by every row of this adapter.
         */
        public ActionCountdownTimer timer;

        public ActionsAdapter(ArrayList actions, MessageAttachment.ImageInfo imageInfo, ChatMessage2 message) {
            this.actions = actions;
            this.message = message;
        }

        @Override
        public int getItemCount() {
            // A null action list produces an empty list with no rows, not an error.
            return actions == null ? 0 : actions.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            ActionViewHolder viewHolder = (ActionViewHolder) holder;
            try {
                Hashtable action = (Hashtable) actions.get(i);
                String label = (String) action.get("label");
                String name = (String) action.get("name");
                // The label colour comes from the colorAccent attribute, resolved against the
                // label's own theme.
                int color = com.applovin.sdk.R.attr.colorAccent;
                String type = (String) action.get("type");
                ChatMessage2 msg = message;
                viewHolder.label.setText(label);
                viewHolder.label.setVisibility(View.VISIBLE);
                viewHolder.label.setTextColor(ChatThemeUtils.resolveThemeColor(viewHolder.label.getContext(), color));
                viewHolder.progressBar.setVisibility(View.GONE);
                // If an action has no "type" key, this throws. The catch below then swallows the
                // error, so the row keeps its label but gets no click listener and no divider
                // update.
                if (type.equalsIgnoreCase("url")) {
                    String link = (String) action.get("link");
                    viewHolder.actionsParent.setOnClickListener(new LinkClickListener(this, link));
                } else if (type.equalsIgnoreCase("client_action")) {
                    boolean showTimer = false;
                    String clientActionName = (String) action.get("clientaction_name");
                    ArrayList<Hashtable> list = ActionStore.actions;
                    if (list != null && list.size() > 0) {
                        for (int j = 0; j < list.size(); j++) {
                            Hashtable actionItem = list.get(j);
                            if (actionItem != null) {
                                // Store entries are tables keyed by chat id, so only entries
                                // recorded for this message's chat are considered.
                                AttachmentItem item = (AttachmentItem) actionItem.get(msg.chatId);
                                // An entry matches this row when its localPath, previewUrl and url
                                // equal the action's clientaction_name, label and name.
                                if (item != null && item.localPath.equals(clientActionName) && item.previewUrl.equals(label) && item.url.equals(name)) {
                                    timer = item.details;
                                    // Resume the countdown of a pending action for the remaining time
                                    if (item.sizeBytes != 0) {
                                        // The preference is in milliseconds and is converted to
                                        // seconds here; the default of 30000 gives 30. A positive
                                        // sizeBytes is the start time, so an action started at
                                        // 100000 and redrawn at 112500 has 12 seconds passed and
                                        // restarts with 18.
                                        int timeout = (int) UiUtils.getPreferences().getLong("timeout", 30000L) / 1000;
                                        if (item.sizeBytes > 0) {
                                            int passed = (int) ((LiveChatHelper.getElapsedSinceStime() - item.sizeBytes) / 1000);
                                            timeout = timeout - passed;
                                        } else {
                                            // A negative start value means there is nothing to
                                            // resume, so no timer is started.
                                            timeout = 0;
                                        }
                                        if (timeout != 0) {
                                            if (timer != null) {
                                                // The earlier countdown stored on the item is
                                                // cancelled so it does not keep running alongside
                                                // the replacement.
                                                timer.cancel();
                                            }
                                            timer = new ActionCountdownTimer(timeout * 1000, 1000, item);
                                            item.details = timer;
                                            // The adapter is registered as a listener so that
                                            // onFinish runs when this countdown ends.
                                            timer.listeners.add(this);
                                            timer.start();
                                            showTimer = true;
                                        }
                                    }

                                    // A non-null extension means the action already has a result.
                                    // The label then shows the timeout string or the stored status
                                    // text, green for success and red for failure or timeout.
                                    if (item.extension != null) {
                                        viewHolder.label.setVisibility(View.VISIBLE);
                                        if (item.mimeType != null) {
                                            if (item.mimeType.equalsIgnoreCase("Timeout")) {
                                                viewHolder.label.setText(viewHolder.label.getContext().getResources().getString(R.string.livechat_message_timedout));
                                            } else {
                                                viewHolder.label.setText(item.mimeType);
                                            }
                                            if (item.extension.equalsIgnoreCase("success")) {
                                                viewHolder.label.setTextColor(Color.GREEN);
                                            } else if (item.extension.equalsIgnoreCase("failure") || item.extension.equalsIgnoreCase("timeout")) {
                                                viewHolder.label.setTextColor(Color.RED);
                                            }
                                        }
                                        AttachmentItem item1 = new AttachmentItem(msg.chatId, msg.chatId, name, label, clientActionName, false, null, null, 0L, showTimer ? timer : null);
                                        Hashtable hashtable = new Hashtable();
                                        hashtable.put(msg.chatId, item1);
                                        // With load set to true, updateAction only removes the
                                        // matching store entry; it never adds newAction back. So
                                        // once a result has been shown, the entry leaves the
                                        // store.
                                        updateAction(hashtable, msg, name, label, clientActionName, true);
                                    } else {
                                        // The entry has no result yet, so the row shows a spinner
                                        // in place of its label.
                                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                                        viewHolder.label.setVisibility(View.GONE);
                                    }
                                    // Only the first matching entry is applied to a row.
                                    break;
                                } else {
                                    viewHolder.progressBar.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    // A click listener is attached to every client-action row, whether or not a
                    // stored entry matched.
                    viewHolder.actionsParent.setOnClickListener(new ClientActionClickListener(this, msg, clientActionName, label, name));
                }

                // The last row hides its divider, so no line appears under the final action.
                if (i == getItemCount() - 1) {
                    viewHolder.divider.setVisibility(View.GONE);
                } else {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                if (ChatState.isConnected) {
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from the action item layout and attached later by the
            // RecyclerView.
            return new ActionViewHolder(ViewInflater.inflate(parent, R.layout.siq_widget_actions_item, parent, false));
        }

        /**
         * Caches the four views of one action row so that binding does not have to look them up
         * again.
         */
        public class ActionViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout actionsParent;
            public TextView label;
            public View divider;
            public ProgressBar progressBar;

            public ActionViewHolder(View view) {
                super(view);
                actionsParent = view.findViewById(R.id.siq_chat_card_actions_parent);
                label = view.findViewById(R.id.siq_chat_card_action_label);
                label.setTypeface(UiUtils.typefaceMedium);
                divider = view.findViewById(R.id.siq_chat_card_actions_divider);
                progressBar = view.findViewById(R.id.siq_chat_card_action_progressbar);
            }
        }

        @Override
        public void onTick(int timeRemaining) {

        }

        @Override
        public void onFinish(AttachmentItem item) {
            item.extension = "timeout";
            item.mimeType = "Timeout";
            // A zero start value makes the resume check in onBindViewHolder skip this item, so the
            // countdown does not restart after it has timed out.
            item.sizeBytes = 0L;
            Hashtable actionItem = new Hashtable();
            // The replacement entry is keyed by item.id, while lookups in onBindViewHolder use the
            // message's chat id.
            actionItem.put(item.id, item);
            ArrayList<Hashtable> list = ActionStore.actions;
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    Hashtable action = list.get(i);
                    if (action != null) {
                        AttachmentItem storedItem = (AttachmentItem) action.get(item.id);
                        if (storedItem != null) {
                            if (storedItem.localPath.equals(item.localPath)
                                    && storedItem.previewUrl.equals(item.previewUrl)
                                    && storedItem.url.equals(item.url)) {
                                list.remove(i);
                                // The old entry is removed and the new one is appended, so the
                                // updated action moves to the end of the list.
                                list.add(actionItem);
                                ActionStore.actions = list;
                                break;
                            }
                        }
                    }
                }
            }
            if (actionsAdapter != null) {
                // The rows are redrawn through the holder's current adapter, which may be a newer
                // one than this instance if the holder was bound again.
                actionsAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Removes the first store entry for msg's chat whose localPath, previewUrl and url equal
         * local, url and name. It adds newAction in its place only when load is false.
         */
        public final void updateAction(Hashtable newAction, ChatMessage2 msg, String name, String url, String local, boolean load) {
            ArrayList<Hashtable> list = ActionStore.actions;
            for (int i = 0; i < list.size(); i++) {
                Hashtable item = list.get(i);
                if (item != null) {
                    AttachmentItem action = (AttachmentItem) item.get(msg.chatId);
                    if (action != null) {
                        if (action.localPath.equals(local)
                                && action.previewUrl.equals(url)
                                && action.url.equals(name)
                        ) {
                            list.remove(i);
                            if (!load) {
                                list.add(newAction);
                            }
                            ActionStore.actions = list;
                            break;
                        }
                    }
                }
            }
        }
    }
}
