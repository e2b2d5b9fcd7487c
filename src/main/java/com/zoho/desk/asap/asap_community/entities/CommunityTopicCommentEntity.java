package com.zoho.desk.asap.asap_community.entities;

/**
 * A comment on a community topic as the topic screen shows it.
 */
public class CommunityTopicCommentEntity {
    private String id;
    private String topicId;
    private String content;
    private String createdTime;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
