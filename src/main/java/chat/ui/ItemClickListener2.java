/*
 * Forwards a click on a search result to the host holder's callback, passing the article this
 * listener was created with.
 */
package chat.ui;

import android.view.View;

import models.Article;

public class ItemClickListener2 implements View.OnClickListener {

    public final SearchArticleHolder host;
    public final Article item;

    public ItemClickListener2(SearchArticleHolder host, Article item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.host.callback.onArticleClick(this.item);
    }

}
