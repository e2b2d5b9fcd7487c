package com.zoho.desk.asap.asap_community.entities;

/**
 * A community topic as the topic screen holds it.
 */
public class CommunityTopicEntity {
    private String id;
    private String subject;
    private String content;
    private String type;
    private String categoryId;
    private String permalink;
    private int commentCount;
    private int likeCount;
    private boolean isFollowing;

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getCategoryId() {
        return categoryId;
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
}
