/*
 * Binds a list of articles to recycled rows that show each title, optionally topping the first row
 * with a recent-searches or recently-viewed header. Each row is built around the
 * ArticleClickListener given at construction. During binding, a tap on the title is wired to that
 * row's article. The two public flags are read on every bind, so after changing them the adapter
 * must be refreshed to move the header.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;

import chat.ui.ItemClickListener2;
import chat.ui.SearchArticleHolder;
import listeners.ArticleClickListener;
import models.Article;
import app.actions.ViewInflater;

public class ArticleSearchAdapter extends RecyclerView.Adapter {

    public ArrayList<Article> articles;
    public ArticleClickListener listener;
    public boolean showRecentSearch = false;
    public boolean showViewedArticles = false;

    public ArticleSearchAdapter(ArrayList<Article> articles, ArticleClickListener listener) {
        this.listener = listener;
        this.articles = articles;
    }

    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return articles != null ? articles.size() : 0;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchArticleHolder viewHolder = (SearchArticleHolder) holder;
        Article article = articles.get(position);
        // Only position 0 can carry a header. If both flags are set, the recent-search text wins
        // because it is checked first.
        boolean isFirstRecentItem = showRecentSearch && position == 0;
        boolean isFirstRecentViewedItem = showViewedArticles && position == 0;

        if (isFirstRecentItem || isFirstRecentViewedItem) {
            viewHolder.headerText.setVisibility(View.VISIBLE);
            if (isFirstRecentItem) {
                viewHolder.headerText.setText(R.string.articles_recent_search);
            } else {
                viewHolder.headerText.setText(R.string.articles_recent_viewed);
            }
        } else {
            // Recycled rows may still show a header from an earlier bind, so every other position
            // hides it explicitly.
            viewHolder.headerText.setVisibility(View.GONE);
        }

        viewHolder.articleTitle.setText(e_2.x1(article.title));
        // The click listener is attached only when the holder has a callback, so rows without one
        // ignore taps on the title.
        if (viewHolder.callback != null) {
            viewHolder.titleLayout.setOnClickListener(new ItemClickListener2(viewHolder, article));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchArticleHolder(ViewInflater.inflate(parent, R.layout.siq_item_search_article, parent, false), listener);
    }

}
