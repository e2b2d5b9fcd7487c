/*
 * Fills RecyclerView rows from a list of Article objects. Each row shows a theme-matched icon, the
 * title and a view count in singular or plural form, plus a like count with its icon and separator
 * only when likes exist. Rows are inflated from siq_item_article into an ArticleViewHolder, which
 * gets the listener when it is created. Each bind attaches an ArticleClickListener for that row's
 * article.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;

import app.actions.ViewInflater;
import app.chat.media.ChatThemeUtils;
import chat.ui.ArticleClickListener;
import chat.ui.ArticleViewHolder;
import listeners.ArticleListener;
import models.Article;

/**
 * Data adapter for displaying article items in RecyclerView
 */
public class ArticleViewsAdapter extends RecyclerView.Adapter {

    public ArticleListener listener;
    /**
     * Null is allowed and yields an empty list, because getItemCount then returns zero.
     */
    public ArrayList<Article> items = null;

    public ArticleViewsAdapter(ArrayList<Article> conversations, ArticleListener listener) {
        this.listener = listener;
        this.items = conversations;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder viewHolder = (ArticleViewHolder) holder;
        Article article = items.get(position);

        if ("DARK".equalsIgnoreCase(ChatThemeUtils.getThemeName(viewHolder.icon.getContext()))) {
            viewHolder.icon.setImageDrawable(viewHolder.icon.getContext().getResources().getDrawable(R.drawable.salesiq_vector_article_dark));
        } else {
            viewHolder.icon.setImageDrawable(viewHolder.icon.getContext().getResources().getDrawable(R.drawable.salesiq_vector_article));
        }
        viewHolder.nameText.setText(e_2.x1(article.title));
        String viewsText = "";
        // View counts of 0 and 1 both use articles_views_one; a count of 5 formats
        // articles_views_many with 5.
        if (article.viewCount > 1) {
            viewsText = String.format(viewHolder.viewsText.getContext().getString(R.string.articles_views_many), article.viewCount);
        } else {
            viewsText = String.format(viewHolder.viewsText.getContext().getString(R.string.articles_views_one), article.viewCount);
        }
        viewHolder.viewsText.setText(viewsText);
        // Both branches set all three like views explicitly, because a recycled holder may still
        // show the likes of an earlier article. GONE also frees their layout space, so rows
        // without likes collapse the separator.
        if (article.likeCount > 0) {
            viewHolder.separator.setVisibility(View.VISIBLE);
            viewHolder.likesText.setVisibility(View.VISIBLE);
            viewHolder.likeIcon.setVisibility(View.VISIBLE);
            viewHolder.likesText.setText(String.valueOf(article.likeCount));
        } else {
            viewHolder.separator.setVisibility(View.GONE);
            viewHolder.likesText.setVisibility(View.GONE);
            viewHolder.likeIcon.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new ArticleClickListener(viewHolder, article));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArticleViewHolder(ViewInflater.inflate(parent, R.layout.siq_item_article, parent, false), listener);
    }

}
