/*
 * A plain mutable holder for one community category. Every field has a getter and a setter and
 * nothing more, so any value is accepted as given, including null text and negative counts.
 */
package com.zoho.desk.asap.asap_community.entities;

import java.util.List;

/**
 * A stored community category (table DeskCommunityCategory).
 */
public class CommunityCategoryEntity {
    /**
     * DeskCommunityDatabase_Impl keys the DeskCommunityCategory table by an autoincrementing
     * integer `_id` and keeps a separate TEXT `categoryId` column. In the same way, rowId is an
     * int kept apart from the text id.
     */
    private int rowId;
    private String id;
    private String name;
    private String description;
    private String photoUrl;
    private String parentCategoryId;
    /**
     * The counts and flags are primitives, so an unset one reads as 0 or false, never null. This
     * suits the NOT NULL INTEGER columns of that table.
     */
    private int postCount;
    private int commentCount;
    private int subForumCount;
    private boolean isFollowing;
    private boolean isLocked;
    /**
     * The table has only one TEXT column, `permission`, for this, so storing the list means
     * turning it into text.
     */
    private List<String> permissions;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getSubForumCount() {
        return subForumCount;
    }

    public void setSubForumCount(int subForumCount) {
        this.subForumCount = subForumCount;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }
}
