/*
 * Opens ArticlesActivity for one article when a list row is tapped, passing the article's id under
 * the "article_id" extra. With no listener on the holder nothing happens; otherwise the listener
 * must be an ArticlesListFragment.ArticleSelectHandler, whose outer fragment supplies the activity
 * that builds and starts the Intent.
 */
package chat.ui;

import android.content.Intent;
import android.view.View;

import com.zoho.livechat.android.ui.activities.ArticlesActivity;

import app.articles.ArticlesListFragment;
import models.Article;

public class ArticleClickListener implements View.OnClickListener {

    public final ArticleViewHolder holder;
    public final Article article;

    public ArticleClickListener(ArticleViewHolder holder, Article article) {
        this.holder = holder;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener != null) {
            ArticlesListFragment.ArticleSelectHandler handler = (ArticlesListFragment.ArticleSelectHandler) holder.listener;
            Intent intent = new Intent(handler.outer.getActivity(), ArticlesActivity.class);
            intent.putExtra("article_id", article.id);
            handler.outer.startActivity(intent);
        }
    }
}
