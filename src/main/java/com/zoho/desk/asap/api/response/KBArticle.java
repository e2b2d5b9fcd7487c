package com.zoho.desk.asap.api.response;

/**
 * A knowledge-base article; its fields carry the names of KBArticleEntity's, which is read from it.
 */
public class KBArticle {
    private String id;
    private String title;
    private String answer;
    private String summary;
    private int likeCount;
    private int dislikeCount;
    private String createdTime;
    private String modifiedTime;
    private String categoryId;
    private int likeOrDislike;
    private String locale;
    private String permalink;

    public String getId() {
        return id;
    }

    public String getAnswer() {
        return answer;
    }

    public String getLocale() {
        return locale;
    }
}
