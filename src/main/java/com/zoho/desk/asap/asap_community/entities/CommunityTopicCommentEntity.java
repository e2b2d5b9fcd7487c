package com.zoho.desk.asap.asap_community.entities;

/**
 * A comment of a community topic as the topic screen holds it.
 */
public class CommunityTopicCommentEntity {
    private String id;
    private String content;
    private String createdTime;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
