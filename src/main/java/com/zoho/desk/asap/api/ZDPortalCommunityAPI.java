package com.zoho.desk.asap.api;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;
import com.zoho.desk.asap.api.response.CommunityCategoriesList;
import com.zoho.desk.asap.api.response.CommunityPreference;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.response.CommunityTopicComment;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * The portal's community calls: categories and preferences, topics and drafts, a topic with its comments, posting,
 * editing, moving and deleting a topic, voting, following, and comments.
 */
public final class ZDPortalCommunityAPI {
    static ZohoDeskAPIImpl api() {
        return ZohoDeskAPIImpl.getInstance();
    }

    public static void getCommunityCategories(ZDPortalCallback.CommunityCategoryCallback callback, HashMap params) {
        api().request("GET", "api/v1/communityCategories", params, null, CommunityCategoriesList.class, callback, callback::onCommunityCategoriesDownloaded);
    }

    public static void getCommunityPreferences(ZDPortalCallback.CommunityPreferenceCallback callback, HashMap params) {
        api().request("GET", "api/v1/communityPreferences", params, null, CommunityPreference.class, callback, callback::onCommunityPreferenceDownloaded);
    }

    public static void getTopicsList(ZDPortalCallback.CommunityTopicsCallback callback, HashMap params) {
        api().request("GET", "api/v1/communityTopics", params, null, DeskTopicsList.class, callback, callback::onCommunityTopicsDownloaded);
    }

    public static void getTopicDraftsList(ZDPortalCallback.CommunityTopicsCallback callback, HashMap params) {
        api().request("GET", "api/v1/communityTopics/drafts", params, null, DeskTopicsList.class, callback, callback::onCommunityTopicsDownloaded);
    }

    public static void getTopicDetails(ZDPortalCallback.CommunityTopicDetailsCallback callback, String topicId, HashMap params) {
        api().request("GET", "api/v1/communityTopics/" + topicId, params, null, CommunityTopic.class, callback, callback::onCommunityTopicDetailsDownloaded);
    }

    public static void getCommunityTopicWithPermalink(ZDPortalCallback.CommunityTopicDetailsCallback callback, HashMap params) {
        api().request("GET", "api/v1/communityTopicByPermalink", params, null, CommunityTopic.class, callback, callback::onCommunityTopicDetailsDownloaded);
    }

    public static void addNewTopic(ZDPortalCallback.CommunityAddTopicCallback callback, HashMap topicData, HashMap params) {
        api().request("POST", "api/v1/communityTopics", params, topicData, CommunityTopic.class, callback, callback::onTopicAdded);
    }

    public static void updateTopic(ZDPortalCallback.CommunityUpdateTopicCallback callback, String topicId, HashMap topicData, HashMap params) {
        api().request("PATCH", "api/v1/communityTopics/" + topicId, params, topicData, CommunityTopic.class, callback, callback::onTopicUpdated);
    }

    public static void deleteTopic(ZDPortalCallback.CommunityDeleteTopicCallback callback, String topicId, HashMap params) {
        api().request("DELETE", "api/v1/communityTopics/" + topicId, params, null, null, callback, result -> callback.onTopicDeleted());
    }

    public static void moveTopic(ZDPortalCallback.CommunityMoveTopicCallback callback, String topicId, HashMap data) {
        api().request("POST", "api/v1/communityTopics/" + topicId + "/move", null, data, null, callback, result -> callback.onTopicMoved());
    }

    public static void voteTopic(ZDPortalCallback.CommunityVoteTopicCallback callback, String topicId, HashMap data) {
        api().request("POST", "api/v1/communityTopics/" + topicId + "/vote", null, data, null, callback, result -> callback.onTopicVoted());
    }

    public static void followTopic(ZDPortalCallback.CommunityFollowCallback callback, String topicId, HashMap params) {
        api().request("POST", "api/v1/communityTopics/" + topicId + "/follow", params, null, null, callback, result -> callback.onFollowSuccess());
    }

    public static void getTopicComments(ZDPortalCallback.CommunityTopicCommentsCallback callback, String topicId, HashMap params) {
        api().request("GET", "api/v1/communityTopics/" + topicId + "/comments", params, null, JsonObject.class, callback, (JsonObject list) ->
                callback.onCommunityTopicCommentsDownloaded(api().gson.fromJson(list.get("data"), new TypeToken<List<CommunityTopicComment>>() {}.getType())));
    }

    public static void addTopicComment(ZDPortalCallback.CommunityAddCommentCallback callback, String topicId, HashMap commentData) {
        api().request("POST", "api/v1/communityTopics/" + topicId + "/comments", null, commentData, CommunityTopicComment.class, callback, callback::onTopicCommentAdded);
    }

    public static void updateTopicComment(ZDPortalCallback.CommunityUpdateCommentCallback callback, String topicId, String commentId, HashMap commentData) {
        api().request("PATCH", "api/v1/communityTopics/" + topicId + "/comments/" + commentId, null, commentData, CommunityTopicComment.class, callback, callback::onTopicCommentUpdated);
    }

    public static void deleteTopicComment(ZDPortalCallback.CommentDeleteCallback callback, String topicId, String commentId) {
        api().request("DELETE", "api/v1/communityTopics/" + topicId + "/comments/" + commentId, null, null, null, callback, result -> callback.onCommentDeleted());
    }

    public static void uploadAttachment(ZDPortalCallback.UploadAttachmentCallback callback, File file, HashMap params) {
        api().request("POST", "api/v1/uploads", params, ZDPortalTicketsAPI.upload(file), ASAPAttachmentUploadResponse.class, callback, callback::onAttachmentUploaded);
    }
}
