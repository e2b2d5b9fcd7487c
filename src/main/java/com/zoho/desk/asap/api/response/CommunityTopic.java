package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * A community topic (a question, idea, discussion ...) as the portal answers it.
 */
public class CommunityTopic {
    private String id;
    private String subject;
    private String content;
    private String type;
    private String categoryId;
    private String permalink;
    private String createdTime;
    private String latestCommentTime;
    private int commentCount;
    private int likeCount;
    private boolean isFollowing;
    private boolean isDraft;
    private ArrayList<String> tags;

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getPermalink() {
        return permalink;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public boolean isDraft() {
        return isDraft;
    }
}
