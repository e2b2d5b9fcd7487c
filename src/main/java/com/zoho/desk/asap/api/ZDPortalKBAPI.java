/*
 * Each static method names one knowledge-base endpoint under api/v1 and passes it to the shared
 * ZohoDeskAPIImpl instance's request. It also passes the HTTP verb, the caller's params map, a
 * null body, the class the answer is read as, and the callback twice: once whole, and once as the
 * method reference or lambda that takes the result. No state is kept between calls, so they may
 * come in any order. Ids are joined into the path exactly as passed, so they must already be fit
 * for a URL path.
 */
package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.response.ASAPAttachmentsList;
import com.zoho.desk.asap.api.response.KBArticle;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.api.response.KBCategoriesList;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.util.HashMap;

/**
 * The knowledge base's calls to the Desk server: categories, articles, search, attachments, likes.
 */
public final class ZDPortalKBAPI {
    public static void geRootKBCategories(ZDPortalCallback.KBCategoriesCallback callback, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/kbRootCategories", params, null, KBCategoriesList.class, callback, callback::onKBCategoriesDownloaded);
    }

    public static void getKBCategoriesTree(ZDPortalCallback.KBCategoriesCallback callback, String categoryId, HashMap params) {
        // The category id fills the middle of the path, e.g. id 42 gives
        // api/v1/kbCategories/42/tree; the answer is read as the same KBCategoriesList as the root
        // call.
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/kbCategories/" + categoryId + "/tree", params, null, KBCategoriesList.class, callback, callback::onKBCategoriesDownloaded);
    }

    public static void getArticlesList(ZDPortalCallback.ArticlesCallback callback, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/articles", params, null, KBArticlesList.class, callback, callback::onArticlesDownloaded);
    }

    /**
     * Articles whose title, summary or answer hold the params' "searchStr".
     */
    public static void searchArticles(ZDPortalCallback.ArticlesCallback callback, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/articles/search", params, null, KBArticlesList.class, callback, callback::onArticlesDownloaded);
    }

    public static void getArticleDetails(ZDPortalCallback.ArticleDetailsCallback callback, String articleId, String locale, HashMap params) {
        // Copies params into a new map, or starts an empty one when params is null, so adding
        // locale never changes the caller's map; a "locale" key already in params is replaced by
        // the locale argument.
        HashMap<Object, Object> query = params == null ? new HashMap<>() : new HashMap<Object, Object>(params);
        query.put("locale", locale);
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/articles/" + articleId, query, null, KBArticle.class, callback, callback::onArticleDetailsDownloaded);
    }

    public static void getArticleDetailsWithPermalink(ZDPortalCallback.ArticleDetailsCallback callback, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/articleByPermalink", params, null, KBArticle.class, callback, callback::onArticleDetailsDownloaded);
    }

    public static void getArticleAttachments(ZDPortalCallback.ArticleAttachmentsCallback callback, String articleId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/articles/" + articleId + "/attachments", params, null, ASAPAttachmentsList.class, callback, callback::onArticleAttachmentssDownloaded);
    }

    public static void likeArticle(ZDPortalCallback.ArticleFeedbackCallback callback, String articleId, String portalId, HashMap params) {
        // No response class is given and the lambda drops its argument, so the caller only hears
        // that the like was posted, not the new counts.
        ZohoDeskAPIImpl.getInstance().request("POST", "api/v1/articles/" + articleId + "/like", params, null, null, callback, result -> callback.onFeedbackPosted());
    }

    public static void dislikeArticle(ZDPortalCallback.ArticleFeedbackCallback callback, String articleId, String portalId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("POST", "api/v1/articles/" + articleId + "/dislike", params, null, null, callback, result -> callback.onFeedbackPosted());
    }

    public static void downloadArticleAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String articleId, String locale, String attachmentId, HashMap params) {
        // The answer is read as raw bytes rather than a parsed object, and the path nests the
        // attachment under its article, e.g. api/v1/articles/7/attachments/3/content.
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/articles/" + articleId + "/attachments/" + attachmentId + "/content", params, null, byte[].class, callback, callback::onAttachmentDownloaded);
    }
}
