/*
 * Renders a bot card with several products side by side: formatted card text above a horizontal
 * list in which each product has an image, a title, a subtitle and its own vertical list of action
 * buttons. bind first computes maxActionCount, the largest number of displayable actions in any
 * product. Each ActionsAdapter reports that many rows and fills shorter lists with blank rows at
 * the top, so the product cards line up. Client action state lives in the shared static list
 * ActionStore.actions, whose entries map a message id to an AttachmentItem matched on four fields.
 * Binding reads that state to show a spinner, an outcome or a resumed countdown, and a finished
 * countdown writes a timeout back and rebinds the products.
 */
package chat.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ViewInflater;
import app.chat.media.ChatThemeUtils;

import app.chat.media.SpannableUtils;
import clientactions.ActionCountdownTimer;
import clientactions.ActionStore;
import app.core2.AttachmentItem;
import app.core2.ChatSupport;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.listeners.ChatActionListener;
import models.ChatMessage;
import models.ChatMessage2;
import models.MessageAttachment;
import app.system.LiveChatHelper;
import app.system.UiUtils;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.listeners.LoaderTimerListener;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * productAdapter, productLayoutManager and actionsAdapter are overwritten each time a new one is
 * created, so they hold the instance made last. onFinish refreshes the list through
 * productAdapter.
 */
public class ProductCardHolder extends MessageViewHolder {

    public RecyclerView imagesList;
    public LinearLayout productLayout;
    public LinearLayout textParent;

    public LinearLayout imagesParent;
    public ProductListAdapter productAdapter;
    public TextView cardText;
    /**
     * This is the row count for every ActionsAdapter in this card, read live from this field
     * rather than copied. bind resets it to 0 and raises it to the largest displayable action
     * count, so it stays 0 when the card has no products.
     */
    public int maxActionCount = 0;
    public ChatActionListener actionListener2;

    public LinearLayoutManager productLayoutManager;
    public ActionsAdapter actionsAdapter;
    public LinearLayout productParent;

    /**
     * Layout params are built in code: the product parent fills the width, the text block is fixed
     * to getMaxWidth(), and the images list parent gets a 4 dp top margin and a 16 dp bottom
     * margin. The horizontal LinearLayoutManager makes the products scroll sideways.
     */
    public ProductCardHolder(View itemView, boolean isOperator, ChatActionListener listener2) {
        super(itemView, isOperator);

        this.actionListener2 = listener2;
        productParent = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_type_multiple_product_parent);
        RelativeLayout.LayoutParams productParentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        productParent.setLayoutParams(productParentParams);
        // The background is a shape built from the operator message background color and a 12 dp
        // value, the same as the text block and each product card.
        productParent.setBackground(ChatThemeUtils.createStrokedRoundShape(0, ChatThemeUtils.resolveThemeColor(productParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), UiUtils.dpToPx(12), 0, 0));

        productLayout = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_type_multiple_product_layout);
        FrameLayout.LayoutParams productLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        productLayout.setLayoutParams(productLayoutParams);

        textParent = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_text_parent);
        LinearLayout.LayoutParams textParentParams = new LinearLayout.LayoutParams(getMaxWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        textParent.setLayoutParams(textParentParams);
        textParent.setBackground(ChatThemeUtils.createStrokedRoundShape(0, ChatThemeUtils.resolveThemeColor(textParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), UiUtils.dpToPx(12), 0, 0));

        cardText = (TextView) itemView.findViewById(R.id.siq_chat_card_text);

        cardText.setTypeface(UiUtils.regularTypeface);

        imagesParent = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_images_recyclerview_parent);

        LinearLayout.LayoutParams productsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        productsParams.setMargins(0, UiUtils.dpToPx(4), 0, UiUtils.dpToPx(16));

        imagesParent.setLayoutParams(productsParams);

        imagesList = (RecyclerView) itemView.findViewById(R.id.siq_chat_card_images_list);
        LinearLayoutManager imagesLayoutManager = new LinearLayoutManager(imagesList.getContext(), LinearLayoutManager.HORIZONTAL, false);
        imagesList.setLayoutManager(imagesLayoutManager);
    }

    @Override
    public void bind(ChatMessage lastMessage, ChatMessage2 chatMessage, boolean showAvatar) {
        super.bind(lastMessage, chatMessage, showAvatar);
        // The count is reset before counting so a recycled holder does not keep the previous
        // card's maximum.
        maxActionCount = 0;

        int linkColor = ChatThemeUtils.resolveThemeColor(cardText.getContext(), R.attr.siq_chat_message_linkcolor);
        int quoteColor = ChatThemeUtils.resolveThemeColor(cardText.getContext(), R.attr.siq_chat_message_quotecolor);
        int bulletColor = ChatThemeUtils.resolveThemeColor(cardText.getContext(), R.attr.siq_chat_message_bulletcolor);

        // The same text steps as the calendar card are used here: e_2.x1, theme-colored
        // formatting, then the delimiter span, and then setText.
        SpannableStringBuilder productText = new SpannableStringBuilder(e_2.x1(chatMessage.text));
        productText = SpannableUtils.formatMessage(cardText.getContext(), productText, linkColor, quoteColor, bulletColor, false);

        SpannableUtils.applyDelimiterSpan(productText, "__________");//No I18N
        cardText.setText(productText);

        MessageAttachment messageAttachment = chatMessage.meta;
        if (messageAttachment != null) {
            if (messageAttachment.image != null) {
                ArrayList<Hashtable<String, Object>> products = messageAttachment.image.products;
                // Without meta, meta.image and a non-empty products list, bind only updates the
                // card text.
                if (products != null && products.size() > 0) {
                    // find the largest number of displayable actions among all products
                    for (int k = 0; k < products.size(); k++) {
                        ArrayList<Hashtable<String, Object>> actions = (ArrayList<Hashtable<String, Object>>) products.get(k).get("actions");
                        int count = 0;
                        if (actions != null) {
                            for (int c = 0; c < actions.size(); c++) {
                                Hashtable<String, Object> actionHash2 = actions.get(c);
                                // An action counts when its type is not client_action, or when it
                                // is a client action whose clientaction_name is in
                                // ChatSupport.IdHolder.list. For example, a url action, a listed
                                // client action A and an unlisted client action B give a count of
                                // 2.
                                if (!"client_action".equalsIgnoreCase(e_2.w0(actionHash2.get("type")))) {
                                    count++;
                                } else {
                                    if (ChatSupport.IdHolder.list.contains(e_2.w0(actionHash2.get("clientaction_name")))) {
                                        count++;
                                    }
                                }
                            }
                            // A product with a null actions list is skipped and never lowers the
                            // maximum. For product counts 2, 0 and 3, the result is 3.
                            if (maxActionCount < count) {
                                maxActionCount = count;
                            }
                        }
                    }
                    // The adapter receives the products list itself, so the in-place trimming done
                    // by ProductListAdapter changes the message's meta data.
                    for (int j = 0; j < products.size(); j++) {
                        productAdapter = new ProductListAdapter(messageAttachment.image.products, chatMessage);
                        imagesList.setAdapter(productAdapter);
                        productAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    /**
     * Adapter for the horizontal product list. Each item is a product table with image, title,
     * subtitle, actions and id entries, and cardHolder gives ProductClickListener access to the
     * enclosing holder's listener.
     */
    public class ProductListAdapter extends RecyclerView.Adapter {
        public final ChatMessage2 message;
        public ArrayList items;
        public final ProductCardHolder cardHolder = ProductCardHolder.this;

        public ProductListAdapter(ArrayList items, ChatMessage2 message) {
            this.items = items;
            this.message = message;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ProductViewHolder(ViewInflater.inflate(viewGroup, R.layout.siq_item_innerview_mutiple_product, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ProductViewHolder productHolder = (ProductViewHolder) holder;

            // Only adapter position 0 shows paddingLayout. Every other position hides it, which
            // also resets a recycled view.
            if(productHolder.getAdapterPosition() == 0){
                productHolder.paddingLayout.setVisibility(View.VISIBLE);
            } else {
                productHolder.paddingLayout.setVisibility(View.GONE);
            }

            Hashtable<String, Object> product = (Hashtable<String, Object>) items.get(position);
            String imageUrl = (String) product.get("image");
            if (imageUrl != null) {
                ImageLoader.getInstance().displayImage(imageUrl, productHolder.image);
            }

            String titleStr = e_2.w0(product.get("title"));
            productHolder.titleText.setText(titleStr);
            String subTitleStr = e_2.w0(product.get("subtitle"));
            productHolder.subtitleText.setText(subTitleStr);

            // Clearing the adapter first stops a recycled row from showing the previous product's
            // actions when this product has none.
            productHolder.actionsList.setAdapter(null);
            ArrayList<Hashtable<String, Object>> actions = (ArrayList<Hashtable<String, Object>>) product.get("actions");
            if (actions != null) {
                // Client actions whose name is not in ChatSupport.IdHolder.list are removed from
                // the product's own list, and c-- revisits the index the next element shifted
                // into. For example, in [A listed, B unlisted, C], B is removed at index 1, c
                // returns to 1, and C is checked there. What remains are the actions bind counted,
                // so the list is no longer than maxActionCount.
                for (int c = 0; c < actions.size(); c++) {
                    Hashtable<String, Object> actionHash2 = actions.get(c);
                    if (actionHash2 != null && "client_action".equalsIgnoreCase(e_2.w0(actionHash2.get("type")))) {
                        String clientActionName = e_2.w0(actionHash2.get("clientaction_name"));
                        if (!ChatSupport.IdHolder.list.contains(clientActionName)) {
                            actions.remove(actionHash2);
                            c--;
                        }
                    }
                }

                // A list left empty after trimming gets no adapter and stays cleared.
                if (actions.size() > 0) {
                    productLayoutManager = new LinearLayoutManager(productHolder.actionsList.getContext());
                    productHolder.actionsList.setLayoutManager(productLayoutManager);
                    // The product id becomes the cardId that, together with the action fields,
                    // identifies this action's stored state in ActionStore.actions.
                    actionsAdapter = new ActionsAdapter(e_2.w0(product.get("id")), actions, message);
                    productHolder.actionsList.setAdapter(actionsAdapter);
                }
            }

            // The listener captures this holder rather than a position, so the position is read
            // when the image is tapped.
            productHolder.image.setOnClickListener(new ProductClickListener(ProductListAdapter.this,productHolder));

        }


        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public class ProductViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout imagesParent;
            public ImageView image;
            public TextView titleText;
            public TextView subtitleText;
            public RecyclerView actionsList;
            public LinearLayout paddingLayout;

            public ProductViewHolder(View itemView) {
                super(itemView);

                imagesParent = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_images_parent);

                // Each product card is 30 dp wider than the enclosing ProductCardHolder's maximum
                // width, with an 8 dp right margin between cards.
                int padding = UiUtils.dpToPx(30);
                int width = getMaxWidth() + padding;
                LinearLayout.LayoutParams imagesParentParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                imagesParentParams.setMargins(0, 0, UiUtils.dpToPx(8), 0);
                imagesParent.setLayoutParams(imagesParentParams);
                imagesParent.setBackground(ChatThemeUtils.createStrokedRoundShape(0, ChatThemeUtils.resolveThemeColor(imagesParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), UiUtils.dpToPx(12), 0, 0));

                paddingLayout = itemView.findViewById(R.id.paddingLayer);
                image = (ImageView) itemView.findViewById(R.id.siq_chat_card_image);
                titleText = (TextView) itemView.findViewById(R.id.siq_chat_card_title_text);
                titleText.setTypeface(UiUtils.boldTypeface);
                subtitleText = (TextView) itemView.findViewById(R.id.siq_chat_card_subtitle_text);
                subtitleText.setTypeface(UiUtils.regularTypeface);
                actionsList = (RecyclerView) itemView.findViewById(R.id.siq_chat_card_actions_list);

                actionsList.getBackground().setColorFilter(ChatThemeUtils.resolveThemeColor(actionsList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
            }
        }

    }

    /**
     * Shows the vertical action buttons for one product, identified by cardId. It reports
     * maxActionCount rows and registers as listener on the countdown timers it starts, so onFinish
     * can record a timeout.
     */
    public class ActionsAdapter extends RecyclerView.Adapter implements LoaderTimerListener {

        public ArrayList actions;
        public String cardId;
        public ChatMessage2 message;
        /**
         * This holds the timer of the last matching client action bound here. It is replaced on
         * each such bind and is not kept per row.
         */
        public ActionCountdownTimer countdownTimer;

        public ActionsAdapter(String cardId, ArrayList actions, ChatMessage2 message) {
            this.cardId = cardId;
            this.actions = actions;
            this.message = message;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ActionViewHolder(ViewInflater.inflate(viewGroup, R.layout.siq_widget_actions_item, viewGroup, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            ActionViewHolder actionHolder = (ActionViewHolder) holder;

            try {
                // Rows are bottom-aligned. With maxActionCount 3 and one action, positions 0 and 1
                // fall below the offset 3 - 1 = 2 and become blank rows in the bubble color, while
                // position 2 shows actions[2 - 2], which is actions[0].
                if (actionHolder.getAdapterPosition() >= maxActionCount - actions.size()) {
                    Hashtable<String, Object> action = (Hashtable<String, Object>) actions.get(i - (maxActionCount - actions.size()));
                    String label = (String) action.get("label");
                    String name = (String) action.get("name");
                    String type = (String) action.get("type");
                    ChatMessage2 chatMessage = message;
                    String cardId = this.cardId;

                    actionHolder.actionLabel.setText(label);
                    actionHolder.actionLabel.setVisibility(View.VISIBLE);
                    // Label text, visibility, accent color and the hidden spinner are reset first,
                    // so a recycled row does not keep another action's outcome color or spinner.
                    actionHolder.actionLabel.setTextColor(ChatThemeUtils.resolveThemeColor(actionHolder.actionLabel.getContext(), com.applovin.sdk.R.attr.colorAccent));
                    actionHolder.progressBar.setVisibility(View.GONE);

                    // type is read without a null check, so an action with no type throws here and
                    // is caught below, and the row keeps what was set so far.
                    if (type.equalsIgnoreCase("url")) {
                        String link = (String) action.get("link");
                        actionHolder.actionsParent.setOnClickListener(new CopyTextClickListener2(ActionsAdapter.this, link));
                    } else if (type.equalsIgnoreCase("client_action")) {
                        String clientActionName = (String) action.get("clientaction_name");
                        // Stored state is found by message id, then matched on four AttachmentItem
                        // fields: name holds cardId, localPath the client action name, previewUrl
                        // the label, and url the action name.
                        ArrayList<Hashtable> entries = ActionStore.actions;
                        if (entries != null) {
                            if (entries.size() > 0) {
                                for (int j = 0; j < entries.size(); j++) {
                                    Hashtable<String, Object> buttonDetails = entries.get(j);
                                    if (buttonDetails != null) {
                                        AttachmentItem buttonDetails2 = (AttachmentItem) buttonDetails.get(chatMessage.msgId);
                                        if (buttonDetails2 != null && buttonDetails2.name.equals(cardId) && buttonDetails2.localPath.equals(clientActionName) && buttonDetails2.previewUrl.equals(label) && buttonDetails2.url.equals(name)) {
                                            boolean b = false;
                                            countdownTimer = buttonDetails2.details;
                                            // sizeBytes is used as a start reading in milliseconds
                                            // of LiveChatHelper.getElapsedSinceStime(). A value of
                                            // 0 skips the countdown, and a negative value gives a
                                            // remainder of 0, so neither starts a timer.
                                            if (buttonDetails2.sizeBytes != 0) {
                                                // The int cast applies to the stored long before the
                                                // division: a stored 45000 gives 45 seconds, and the
                                                // default 30 * 1000 gives 30.
                                                int pollTimeout = (int) UiUtils.getPreferences().getLong("timeout", 30 * 1000) / 1000;
                                                // remaining seconds of the action's timeout
                                                int startTimeMillis = buttonDetails2.sizeBytes > 0 ? pollTimeout - (int) ((LiveChatHelper.getElapsedSinceStime() - buttonDetails2.sizeBytes) / 1000) : 0;
                                                // Example: with a 30 s timeout, a start reading of
                                                // 5000 and a current reading of 17000, the remainder
                                                // is 30 - 12000 / 1000 = 18, so the timer runs 18000
                                                // ms and ticks every 1000 ms.
                                                if (startTimeMillis != 0) {
                                                    b = true;
                                                    // An earlier timer for this item is cancelled before
                                                    // the new one replaces it in details, so only the
                                                    // stored timer keeps counting. This adapter is added
                                                    // as a listener to receive onFinish.
                                                    if (countdownTimer != null) {
                                                        countdownTimer.cancel();
                                                    }
                                                    countdownTimer = new ActionCountdownTimer(startTimeMillis * 1000, 1000, buttonDetails2);
                                                    buttonDetails2.details = countdownTimer;
                                                    countdownTimer.listeners.add(ActionsAdapter.this);
                                                    countdownTimer.start();
                                                }
                                            }

                                            // A non-null extension means the action has an
                                            // outcome. mimeType is shown as text, with Timeout
                                            // mapped to the localized timed-out string. success
                                            // turns the text green, failure or timeout turns it
                                            // red, and any other outcome keeps the accent color
                                            // set above.
                                            if (buttonDetails2.extension != null) {
                                                actionHolder.actionLabel.setVisibility(View.VISIBLE);
                                                if (buttonDetails2.mimeType != null) {
                                                    if (buttonDetails2.mimeType.equalsIgnoreCase("Timeout")) {
                                                        actionHolder.actionLabel.setText(actionHolder.actionLabel.getContext().getResources().getString(R.string.livechat_message_timedout));
                                                    } else {
                                                        actionHolder.actionLabel.setText(buttonDetails2.mimeType);
                                                    }
                                                    if (buttonDetails2.extension.equalsIgnoreCase("success")) {
                                                        actionHolder.actionLabel.setTextColor(Color.GREEN);
                                                    } else if (buttonDetails2.extension.equalsIgnoreCase("failure") || buttonDetails2.extension.equalsIgnoreCase("timeout")) {
                                                        actionHolder.actionLabel.setTextColor(Color.RED);
                                                    }
                                                }
                                                AttachmentItem attachmentItem = new AttachmentItem(chatMessage.msgId, cardId, name, label, clientActionName, false, null, null, 0, b ? countdownTimer : null);
                                                Hashtable<String, Object> ht = new Hashtable<>();
                                                ht.put(chatMessage.msgId, attachmentItem);

                                                // With removeObj true, updateActionState drops the
                                                // matching entry and does not add ht back, so a
                                                // shown outcome leaves ActionStore.actions.
                                                updateActionState(ht, chatMessage, cardId, name, label, clientActionName, true);

                                            } else {
                                                // With no outcome yet, the action is pending and the
                                                // spinner replaces the label.
                                                actionHolder.progressBar.setVisibility(View.VISIBLE);
                                                actionHolder.actionLabel.setVisibility(View.GONE);
                                            }
                                            // Only the first matching entry is used.
                                            break;
                                        } else {
                                            actionHolder.progressBar.setVisibility(View.GONE);
                                            continue;
                                        }
                                    }
                                }
                            }
                        }


                        // The client action row then gets an ArticleLinkClickListener2 carrying
                        // the message, card id, client action name, label and name, whether or not
                        // a stored entry matched.
                        actionHolder.actionsParent.setOnClickListener(new ArticleLinkClickListener2(ActionsAdapter.this, chatMessage, cardId, clientActionName, label, name));
                    }

                    // The divider is hidden under the last row, position maxActionCount - 1.
                    if (i == getItemCount() - 1) {
                        actionHolder.divider.setVisibility(View.GONE);
                    } else {
                        actionHolder.divider.setVisibility(View.VISIBLE);
                    }
                } else {
                    actionHolder.divider.setVisibility(View.GONE);
                    actionHolder.actionsParent.setBackgroundColor(ChatThemeUtils.resolveThemeColor(actionHolder.actionsParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator));
                }
            } catch (Exception e) {
                // Any exception while binding this row is swallowed, so the row keeps whatever was
                // set before the failure.
                boolean debugEnabled = app.chat.media.ChatState.isDebugEnabled;
            }
        }

        /**
         * Removes the first entry matching msg.msgId and the four keys, and with removeObj false
         * appends stateObj at the end, so entry order is not kept. It returns right after
         * removing, so the index shift never affects the loop. ActionStore.actions must be
         * non-null here.
         */
        public final void updateActionState(Hashtable<String, Object> stateObj, ChatMessage2 msg, String cardId, String url, String previewUrl, String localPath, boolean removeObj) {
            ArrayList<Hashtable> entries = ActionStore.actions;
            for (int i = 0; i < entries.size(); ++i) {
                Hashtable<String, Object> value2 = entries.get(i);
                if (value2 != null) {
                    AttachmentItem attachmentInfo = (AttachmentItem) value2.get(msg.msgId);
                    if (attachmentInfo != null && attachmentInfo.name.equals(cardId) && attachmentInfo.localPath.equals(localPath) && attachmentInfo.previewUrl.equals(previewUrl) && attachmentInfo.url.equals(url)) {
                        entries.remove(i);
                        if (!removeObj) {
                            entries.add(stateObj);
                        }

                        ActionStore.actions = entries;
                        return;
                    }
                }
            }

        }

        @Override
        public int getItemCount() {
            // Each product's list reports maxActionCount rows rather than its own size. The blank
            // top rows come from the offset in onBindViewHolder.
            return actions == null ? 0 : maxActionCount;
        }

        @Override
        public void onTick(int i) {

        }

        @Override
        public void onFinish(AttachmentItem attachmentItem) {
            // extension and mimeType record the timeout for the next bind, and sizeBytes 0 stops
            // that bind from starting another timer.
            attachmentItem.extension = "timeout";
            attachmentItem.mimeType = "Timeout";
            attachmentItem.sizeBytes = 0;
            Hashtable<String, Object> stateObj = new Hashtable<>();
            // The replacement table is keyed by the item's own id, and the matching entry moves to
            // the end of ActionStore.actions. With a null list or no match, nothing is stored.
            stateObj.put(attachmentItem.id, attachmentItem);
            ArrayList<Hashtable> entries = ActionStore.actions;
            if (entries != null) {
                for (int i = 0; i < entries.size(); ++i) {
                    Hashtable<String, Object> value2 = entries.get(i);
                    if (value2 != null) {
                        AttachmentItem attachmentInfo = (AttachmentItem) value2.get(attachmentItem.id);
                        if (attachmentInfo != null && attachmentInfo.name.equals(attachmentItem.name) && attachmentInfo.localPath.equals(attachmentItem.localPath) && attachmentInfo.previewUrl.equals(attachmentItem.previewUrl) && attachmentInfo.url.equals(attachmentItem.url)) {
                            entries.remove(i);
                            entries.add(stateObj);
                            ActionStore.actions = entries;
                            break;
                        }
                    }
                }
            }

            // Rebinding the whole product list redraws every product's actions, so the red
            // timed-out label appears on the next bind.
            productAdapter.notifyDataSetChanged();
        }

        public class ActionViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout actionsParent;
            public TextView actionLabel;
            public View divider;
            public ProgressBar progressBar;

            public ActionViewHolder(View view) {
                super(view);

                actionsParent = (LinearLayout) view.findViewById(R.id.siq_chat_card_actions_parent);

                actionLabel = (TextView) view.findViewById(R.id.siq_chat_card_action_label);
                actionLabel.setTypeface(UiUtils.boldTypeface);
                divider = view.findViewById(R.id.siq_chat_card_actions_divider);
                progressBar = view.findViewById(R.id.siq_chat_card_action_progressbar);
            }
        }
    }
}
