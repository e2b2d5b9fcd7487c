/*
 * A read-only view of one community topic. No field has a setter, so the values are filled from
 * outside. Only id, subject, content, the three counts and the following flag have getters; type,
 * categoryId, permalink, isDraft and createdTime cannot be read through this class.
 */
package com.zoho.desk.asap.asap_community.entities;

/**
 * A community topic as the topic screen shows it.
 */
public class CommunityTopicEntity {
    private String id;
    private String subject;
    private String content;
    private String type;
    private String categoryId;
    private String permalink;
    /**
     * The counts are primitives, so a missing value reads as 0.
     */
    private int likeCount;
    private int commentCount;
    private int followersCount;
    private boolean isFollowing;
    private boolean isDraft;
    private String createdTime;

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public boolean isFollowing() {
        return isFollowing;
    }
}
