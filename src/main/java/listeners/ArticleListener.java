package listeners;

/**
 * The listener an article row of the FAQ hands its clicks to (ArticlesListFragment.ArticleSelectHandler).
 */
public interface ArticleListener {
}
