package listeners;

/**
 * The listener a category row of the FAQ hands its clicks to (ArticleCategoryFragment.CategorySelectHandler).
 */
public interface CategoryListener {
}
