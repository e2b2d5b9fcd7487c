/*
 * Renders a bot card: the formatted message text above a vertical list of link rows built from the
 * message meta. Each bind clears the list and makes a fresh TextView per entry. Each row is styled
 * by LinkHolder and given a CopyTextClickListener holding that entry's "url". The list hides when
 * no rows result.
 */
package chat.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * A bot card with its text and a list of links ("links": each a "text" and a "url"); a tap opens
 * the link.
 */
public class LinksWidgetHolder extends MessageViewHolder {
    public ChatActionListener callback;
    public LinearLayout linksLayout;
    public TextView cardText;
    public LinearLayout linksList;

    public LinksWidgetHolder(View itemView, boolean isOperatorMessage, ChatActionListener callback) {
        super(itemView, isOperatorMessage);
        this.callback = callback;
        linksLayout = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_type_links);
        linksLayout.setLayoutParams(new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT));
        cardText = (TextView) itemView.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(UiUtils.regularTypeface);
        linksList = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_links_list);
    }

    @Override
    public void bind(ChatMessage chat, ChatMessage2 message, boolean isFirst) {
        super.bind(chat, message, isFirst);
        Context context = itemView.getContext();
        int linkColor = ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor);
        // The link color is resolved once and used both for links inside the text and for each
        // link row.
        SpannableStringBuilder text = SpannableUtils.formatMessage(context, new SpannableStringBuilder(e_2.x1(message.text)), linkColor, ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor), false);
        cardText.setText(text);
        // Rows from an earlier bind are removed first because the holder is reused for other
        // messages; without this, rows would pile up.
        linksList.removeAllViews();
        MessageAttachment attachment = message.meta;
        Object links = attachment == null || attachment.data == null ? null : attachment.data.get("links");
        // A missing meta, missing data or anything other than an ArrayList under "links" adds no
        // rows; each item in the list is cast to Hashtable.
        if (links instanceof ArrayList) {
            for (Object item : (ArrayList) links) {
                Hashtable link = (Hashtable) item;
                String url = e_2.w0(link.get("url"));
                LinkHolder holder = new LinkHolder(new TextView(context));
                // The label falls back to the url when the entry has no "text", so an entry with
                // only a "url" shows that url as its label.
                holder.linkView.setText(link.get("text") != null ? e_2.w0(link.get("text")) : url);
                holder.linkView.setTextColor(linkColor);
                holder.linkView.setOnClickListener(new CopyTextClickListener(holder, url));
                linksList.addView(holder.linkView);
            }
        }
        // With zero entries the list has no children, so it is GONE rather than left as an empty
        // gap.
        linksList.setVisibility(linksList.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * One link of the card.
     */
    public class LinkHolder {
        public final LinksWidgetHolder outer = LinksWidgetHolder.this;
        public final TextView linkView;

        public LinkHolder(TextView linkView) {
            this.linkView = linkView;
            linkView.setTypeface(UiUtils.regularTypeface);
            // Puts 8dp, converted to pixels, above and below each row.
            linkView.setPadding(0, UiUtils.dpToPx(8), 0, UiUtils.dpToPx(8));
        }
    }
}
