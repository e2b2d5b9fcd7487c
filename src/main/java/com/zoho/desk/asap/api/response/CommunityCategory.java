/*
 * One forum as the server answers it, with post, comment and sub-forum counts, follow and lock
 * flags and permissions; id and name have getters.
 */
package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * A community category (forum) with its counts.
 */
public class CommunityCategory {
    private String id;
    private String name;
    private String description;
    private String photoUrl;
    private String parentCategoryId;
    private int postCount;
    private int commentCount;
    private int subForumCount;
    private boolean isFollowing;
    private boolean isLocked;
    private ArrayList<String> permissions;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
