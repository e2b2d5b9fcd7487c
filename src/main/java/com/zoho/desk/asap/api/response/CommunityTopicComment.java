package com.zoho.desk.asap.api.response;

/**
 * A comment on a community topic.
 */
public class CommunityTopicComment {
    private String id;
    private String topicId;
    private String content;
    private String createdTime;
}
