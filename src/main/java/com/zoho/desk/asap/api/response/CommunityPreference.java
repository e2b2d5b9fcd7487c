package com.zoho.desk.asap.api.response;

/**
 * The portal's community preferences: what a user may post and how topics are moderated.
 */
public class CommunityPreference {
    private boolean isModerationEnabled;
    private boolean isTopicCreationAllowed;

    public boolean isModerationEnabled() {
        return isModerationEnabled;
    }

    public boolean isTopicCreationAllowed() {
        return isTopicCreationAllowed;
    }
}
