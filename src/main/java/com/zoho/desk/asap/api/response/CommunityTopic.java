/*
 * Holds one topic as read from the server: subject, content, counts, flags, times and a nested
 * Creator with the poster's name and photo address. Nothing here assigns the fields, so any key
 * the answer lacked leaves null, 0 or false.
 */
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
    /**
     * Both times stay as the server's text; callers parse them if they need to compare or sort.
     */
    private String createdTime;
    private String latestCommentTime;
    private Creator creator;

    /** Who posted the topic. */
    public static class Creator {
        private String name;
        private String photoURL;

        public String getName() {
            return name;
        }

        public String getPhotoURL() {
            return photoURL;
        }
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getType() {
        return type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getLatestCommentTime() {
        return latestCommentTime;
    }

    public Creator getCreator() {
        return creator;
    }
}
