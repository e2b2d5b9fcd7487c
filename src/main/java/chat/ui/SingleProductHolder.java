/*
 * Renders a bot card for the first product in the meta's image.products: a picture loaded through
 * ImageLoader, a title, a subtitle and a vertical RecyclerView of the product's actions.
 * ProductAdapter splits each action by its "type" into a link row (TextHolder with a
 * CopyTextClickListener3 holding its "link") or a button row (ProductItemHolder with an
 * OptionClickListener2). getItemViewType, onCreateViewHolder and onBindViewHolder must agree on
 * that split. Each bind replaces the adapter and scroll listener, then scrolls to
 * firstVisiblePosition.
 */
package chat.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;
import java.util.Hashtable;

import app.chat.media.ChatThemeUtils;
import app.chat.media.SpannableUtils;
import app.listeners.ChatActionListener;
import app.system.UiUtils;
import models.ChatMessage;
import models.ChatMessage2;
import models.MessageAttachment;

/**
 * A bot card for one product: its picture, title and subtitle, then its actions. A "url" action
 * is a link row that opens its link; any other action is a button that answers the bot with its
 * position.
 */
public class SingleProductHolder extends MessageViewHolder {
    public ChatActionListener callback;
    public LinearLayout productLayout;
    public TextView cardText;
    public ImageView productImage;
    public TextView titleText;
    public TextView subtitleText;
    public RecyclerView recycler;
    /**
     * The position the actions list is scrolled to on each bind.
     */
    public int firstVisiblePosition;

    public SingleProductHolder(View itemView, boolean isOperatorMessage, ChatActionListener callback) {
        super(itemView, isOperatorMessage);
        this.callback = callback;
        productLayout = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_type_single_product);
        productLayout.setLayoutParams(new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT));
        cardText = (TextView) itemView.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(UiUtils.regularTypeface);
        productImage = (ImageView) itemView.findViewById(R.id.siq_chat_card_image);
        titleText = (TextView) itemView.findViewById(R.id.siq_chat_card_product_title);
        titleText.setTypeface(UiUtils.boldTypeface);
        subtitleText = (TextView) itemView.findViewById(R.id.siq_chat_card_product_subtitle);
        subtitleText.setTypeface(UiUtils.regularTypeface);
        recycler = (RecyclerView) itemView.findViewById(R.id.siq_chat_card_product_actions);
        // The layout manager is set once here because the RecyclerView lives as long as the
        // holder.
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
    }

    @Override
    public void bind(ChatMessage chat, ChatMessage2 message, boolean isFirst) {
        super.bind(chat, message, isFirst);
        Context context = itemView.getContext();
        SpannableStringBuilder text = SpannableUtils.formatMessage(context, new SpannableStringBuilder(e_2.x1(message.text)), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor), false);
        cardText.setText(text);
        MessageAttachment attachment = message.meta;
        ArrayList<Hashtable<String, Object>> products = attachment == null || attachment.image == null ? null : attachment.image.products;
        // With no products the card still shows its text, while the picture, actions, title and
        // subtitle left from a previous message are hidden or cleared.
        if (products == null || products.isEmpty()) {
            productImage.setVisibility(View.GONE);
            recycler.setVisibility(View.GONE);
            titleText.setText(null);
            subtitleText.setText(null);
            return;
        }
        // Only the first product is shown; any further entries are ignored.
        Hashtable<String, Object> product = products.get(0);
        String imageUrl = e_2.w0(product.get("image"));
        // The picture is hidden when the "image" value comes back null, and it is loaded only when
        // that value is non-null.
        productImage.setVisibility(imageUrl == null ? View.GONE : View.VISIBLE);
        if (imageUrl != null) {
            ImageLoader.getInstance().displayImage(imageUrl, productImage);
        }
        titleText.setText(e_2.w0(product.get("title")));
        subtitleText.setText(e_2.w0(product.get("subtitle")));
        // Actions must be an ArrayList of Hashtables; a missing list gives an empty adapter and a
        // hidden recycler.
        ArrayList actions = (ArrayList) product.get("actions");
        recycler.setVisibility(actions == null || actions.isEmpty() ? View.GONE : View.VISIBLE);
        ProductAdapter adapter = new ProductAdapter(actions == null ? new ArrayList() : actions, message);
        recycler.setAdapter(adapter);
        // Scroll listeners are cleared first, so a rebound holder keeps a single
        // ScrollStateListener tied to the current adapter.
        recycler.clearOnScrollListeners();
        recycler.addOnScrollListener(new ScrollStateListener(adapter));
        recycler.scrollToPosition(firstVisiblePosition);
    }

    public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Reference to the enclosing card holder.
         */
        public final SingleProductHolder outer = SingleProductHolder.this;
        public final ArrayList actions;
        public final ChatMessage2 message;

        public ProductAdapter(ArrayList actions, ChatMessage2 message) {
            this.actions = actions;
            this.message = message;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns 1 for a link row and 0 for a button. The match ignores case, so "URL" and
            // "Url" both give 1, while any other or missing type gives 0.
            return "url".equalsIgnoreCase(e_2.w0(((Hashtable) actions.get(position)).get("type"))) ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(UiUtils.dpToPx(12), UiUtils.dpToPx(10), UiUtils.dpToPx(12), UiUtils.dpToPx(10));
            row.setTypeface(UiUtils.regularTypeface);
            // Link rows take the theme's link color; button rows keep the default text color.
            if (viewType == 1) {
                row.setTextColor(ChatThemeUtils.resolveThemeColor(parent.getContext(), R.attr.siq_chat_message_linkcolor));
                return new TextHolder(row);
            }
            return new ProductItemHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Hashtable action = (Hashtable) actions.get(position);
            TextView row = (TextView) holder.itemView;
            // Both kinds of row show the action's "label".
            row.setText(e_2.w0(action.get("label")));
            // The holder type chosen by viewType decides the listener: a link row gets the
            // action's "link", a button row gets this adapter and its holder.
            if (holder instanceof TextHolder) {
                row.setOnClickListener(new CopyTextClickListener3((TextHolder) holder, e_2.w0(action.get("link"))));
            } else {
                row.setOnClickListener(new OptionClickListener2(this, (ProductItemHolder) holder));
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the list passed in, which bind always makes non-null.
            return actions.size();
        }

        public class ProductItemHolder extends RecyclerView.ViewHolder {
            public ProductItemHolder(View view) {
                super(view);
            }
        }
    }

    public class TextHolder extends RecyclerView.ViewHolder {
        public TextHolder(View view) {
            super(view);
        }
    }
}
