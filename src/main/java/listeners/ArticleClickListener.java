package listeners;

import models.Article;

/**
 * Told when an article of a search or recently viewed list is tapped.
 */
public interface ArticleClickListener {
    void onArticleClick(Article article);
}
