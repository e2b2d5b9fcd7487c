package com.zoho.desk.asap.kb.utils;

/**
 * What the knowledge base's list hands on when a row is tapped: to the screen that hosts it, and to the list's own fragment.
 */
public interface KBFragmentContract {

    interface ListFragmentActivityContract {
        void onArticleItemClicked(String title, String articleId);

        void onKBCategoryItemClicked(String title, String categoryId, String parentCategoryId, String rootCategoryId, String articlesCount, String sectionsCount);
    }

    interface ListFragmentAdapterContract {
        void onArticleItemClicked(String articleId, String title);

        void onCategoryItemClicked(String categoryId, String title);

        void onSearchHistoryItemClicked(String searchText);
    }
}
