/*
 * Holds one article: its ids, title, the answer's body and summary, like and dislike counts,
 * creation and change times, category, locale and permalink. It has only getters and setters, with
 * no checks or defaults beyond Java's. The counts and the vote state are ints, so they match the
 * NOT NULL integer columns of SolutionDetails, while everything else may be null.
 */
package com.zoho.desk.asap.kb.entities;

/**
 * A knowledge-base article as kept in the table SolutionDetails; likeOrDislike is 1 after a like, 2 after a dislike.
 */
public class KBArticleEntity {
    /**
     * Local row number; the table gives _id its value by AUTOINCREMENT, so a new entity holds 0
     * until a row is read back.
     */
    private int rowId;
    private String id;
    private String title;
    private String answer;
    private String summary;
    private int likeCount;
    private int dislikeCount;
    /**
     * Both times are kept as the strings given and are never parsed here, so ordering by them
     * compares text.
     */
    private String createdTime;
    private String modifiedTime;
    private String categoryId;
    /**
     * A new entity holds 0 here, which is neither a like nor a dislike.
     */
    private int likeOrDislike;
    /**
     * SolutionDetails allows one row for each pair of article id and locale, so the same article
     * can be kept once for each language.
     */
    private String locale;
    private String permalink;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getLikeOrDislike() {
        return likeOrDislike;
    }

    public void setLikeOrDislike(int likeOrDislike) {
        this.likeOrDislike = likeOrDislike;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getPermalink() {
        return permalink;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }
}
