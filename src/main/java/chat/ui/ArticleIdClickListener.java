/*
 * Opens ArticlesActivity for an article id on click, putting the id under the "article_id" extra.
 * It needs no select handler, because the Context comes from the outer holder's itemView.
 */
package chat.ui;

import android.content.Intent;
import android.view.View;

import com.zoho.livechat.android.ui.activities.ArticlesActivity;

public class ArticleIdClickListener implements View.OnClickListener {

    public final ArticlesMessageHolder.ArticleHolder holder;
    public final String articleId;

    public ArticleIdClickListener(ArticlesMessageHolder.ArticleHolder holder, String articleId) {
        this.holder = holder;
        this.articleId = articleId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.outer.itemView.getContext(), ArticlesActivity.class);
        intent.putExtra("article_id", articleId);
        holder.outer.itemView.getContext().startActivity(intent);
    }
}
