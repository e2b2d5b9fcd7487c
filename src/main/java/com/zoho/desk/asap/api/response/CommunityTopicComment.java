package com.zoho.desk.asap.api.response;

/**
 * A comment on a community topic.
 */
public class CommunityTopicComment {
    private String id;
    private String content;
    private String createdTime;
    private String topicId;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
