package com.zoho.desk.asap.api.response;

/**
 * A community topic; its fields carry the names of CommunityTopicEntity's, which is read from it.
 */
public class CommunityTopic {
    private String id;
    private String subject;
    private String content;
    private String type;
    private String categoryId;
    private String permalink;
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
}
