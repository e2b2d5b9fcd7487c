/*
 * Shows a bot message with suggested articles as a card: formatted message text above a list of
 * tappable titles. The constructor finds the card's views and sets their width and typeface once.
 * bind runs the base class's binding, then rebuilds the title list from the message's meta data on
 * every call. Each title gets its own ArticleHolder and a click listener built from that holder
 * and the article id.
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
 * A bot card that suggests FAQ articles ("articles": each an "id" and a "title"); a tap opens the
 * article in ArticlesActivity under the "article_id" extra.
 */
public class ArticlesMessageHolder extends MessageViewHolder {
    public ChatActionListener callback;
    public LinearLayout articlesLayout;
    public TextView cardText;
    public LinearLayout articlesList;

    public ArticlesMessageHolder(View itemView, boolean isOperatorMessage, ChatActionListener callback) {
        super(itemView, isOperatorMessage);
        this.callback = callback;
        articlesLayout = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_type_articles);
        // The card takes the width from the base class's getMaxWidth and is as tall as its
        // content.
        articlesLayout.setLayoutParams(new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT));
        cardText = (TextView) itemView.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(UiUtils.regularTypeface);
        articlesList = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_articles_list);
    }

    @Override
    public void bind(ChatMessage chat, ChatMessage2 message, boolean isFirst) {
        super.bind(chat, message, isFirst);
        Context context = itemView.getContext();
        // The same link color is used for links in the message text and for the article titles, so
        // the two match.
        int linkColor = ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor);
        SpannableStringBuilder text = SpannableUtils.formatMessage(context, new SpannableStringBuilder(e_2.x1(message.text)), linkColor, ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor), ChatThemeUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor), false);
        cardText.setText(text);
        // Holders are reused across messages, so titles from the previously bound message are
        // removed before new ones are added.
        articlesList.removeAllViews();
        MessageAttachment attachment = message.meta;
        // No meta or no data leaves articles null. Anything that is not an ArrayList adds no
        // titles, and each item must be a Hashtable or the cast throws.
        Object articles = attachment == null || attachment.data == null ? null : attachment.data.get("articles");
        if (articles instanceof ArrayList) {
            for (Object item : (ArrayList) articles) {
                Hashtable article = (Hashtable) item;
                ArticleHolder holder = new ArticleHolder(new TextView(context));
                holder.titleView.setText(e_2.w0(article.get("title")));
                holder.titleView.setTextColor(linkColor);
                holder.titleView.setOnClickListener(new ArticleIdClickListener(holder, e_2.w0(article.get("id"))));
                articlesList.addView(holder.titleView);
            }
        }
        // When no title was added the list is hidden, leaving the card with its text alone.
        articlesList.setVisibility(articlesList.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * One article of the card.
     */
    public class ArticleHolder {
        /**
         * Points back to the card holder that created this article row.
         */
        public final ArticlesMessageHolder outer = ArticlesMessageHolder.this;
        public final TextView titleView;

        public ArticleHolder(TextView titleView) {
            this.titleView = titleView;
            titleView.setTypeface(UiUtils.regularTypeface);
            // 8 dp of padding above and below each title separates the titles in the list.
            titleView.setPadding(0, UiUtils.dpToPx(8), 0, UiUtils.dpToPx(8));
        }
    }
}
