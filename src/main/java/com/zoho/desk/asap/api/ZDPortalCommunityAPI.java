package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.response.CommunityTopicComment;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The community's calls to the Desk server: topics, drafts, comments, votes, follows, attachments.
 */
public final class ZDPortalCommunityAPI {
    /** The comments of a topic as the server lists them. */
    public static final class CommentsList {
        public ArrayList<CommunityTopicComment> data;
    }

    public static void getTopicsList(ZDPortalCallback.CommunityTopicsCallback callback, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/topics", params, null, DeskTopicsList.class, callback, callback::onCommunityTopicsDownloaded);
    }

    public static void getTopicDraftsList(ZDPortalCallback.CommunityTopicsCallback callback, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/topics/drafts", params, null, DeskTopicsList.class, callback, callback::onCommunityTopicsDownloaded);
    }

    public static void getTopicDetails(ZDPortalCallback.CommunityTopicDetailsCallback callback, String topicId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/topics/" + topicId, params, null, CommunityTopic.class, callback, callback::onCommunityTopicDetailsDownloaded);
    }

    public static void getCommunityTopicWithPermalink(ZDPortalCallback.CommunityTopicDetailsCallback callback, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/topicByPermalink", params, null, CommunityTopic.class, callback, callback::onCommunityTopicDetailsDownloaded);
    }

    public static void addNewTopic(ZDPortalCallback.CommunityAddTopicCallback callback, HashMap topic, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("POST", "api/v1/topics", params, topic, CommunityTopic.class, callback, callback::onTopicAdded);
    }

    public static void updateTopic(ZDPortalCallback.CommunityUpdateTopicCallback callback, String topicId, HashMap topic, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("PATCH", "api/v1/topics/" + topicId, params, topic, CommunityTopic.class, callback, callback::onTopicUpdated);
    }

    public static void deleteTopic(ZDPortalCallback.CommunityDeleteTopicCallback callback, String topicId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("DELETE", "api/v1/topics/" + topicId, params, null, null, callback, result -> callback.onTopicDeleted());
    }

    public static void moveTopic(ZDPortalCallback.CommunityMoveTopicCallback callback, String topicId, String categoryId, HashMap params) {
        HashMap<String, Object> move = new HashMap<>();
        move.put("categoryId", categoryId);
        ZohoDeskAPIImpl.getInstance().request("POST", "api/v1/topics/" + topicId + "/move", params, move, null, callback, result -> callback.onTopicMoved());
    }

    public static void voteTopic(ZDPortalCallback.CommunityVoteTopicCallback callback, String topicId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("POST", "api/v1/topics/" + topicId + "/vote", params, null, null, callback, result -> callback.onTopicVoted());
    }

    public static void followTopic(ZDPortalCallback.CommunityFollowCallback callback, String topicId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("POST", "api/v1/topics/" + topicId + "/follow", params, null, null, callback, result -> callback.onFollowSuccess());
    }

    public static void getTopicComments(ZDPortalCallback.CommunityTopicCommentsCallback callback, String topicId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/topics/" + topicId + "/comments", params, null, CommentsList.class, callback,
                (CommentsList list) -> callback.onCommunityTopicCommentsDownloaded(list.data));
    }

    public static void addTopicComment(ZDPortalCallback.CommunityAddCommentCallback callback, String topicId, HashMap comment, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("POST", "api/v1/topics/" + topicId + "/comments", params, comment, CommunityTopicComment.class, callback, callback::onTopicCommentAdded);
    }

    public static void updateTopicComment(ZDPortalCallback.CommunityUpdateCommentCallback callback, String topicId, String commentId, HashMap comment, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("PATCH", "api/v1/topics/" + topicId + "/comments/" + commentId, params, comment, CommunityTopicComment.class, callback, callback::onTopicCommentUpdated);
    }

    public static void deleteTopicComment(ZDPortalCallback.CommentDeleteCallback callback, String topicId, String commentId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("DELETE", "api/v1/topics/" + topicId + "/comments/" + commentId, params, null, null, callback, result -> callback.onCommentDeleted());
    }

    /**
     * Sends a file to be attached to a topic or comment; its answer's id goes with the topic.
     */
    public static void uploadAttachment(ZDPortalCallback.UploadAttachmentCallback callback, File file, HashMap params) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        ZohoDeskAPIImpl.getInstance().request("POST", "api/v1/uploads", params, body, ASAPAttachmentUploadResponse.class, callback, callback::onAttachmentUploaded);
    }

    public static void downloadTopicAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String topicId, String attachmentId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/topics/" + topicId + "/attachments/" + attachmentId + "/content", params, null, byte[].class, callback, callback::onAttachmentDownloaded);
    }

    public static void downloadTopicCommentAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String topicId, String commentId, String attachmentId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/topics/" + topicId + "/comments/" + commentId + "/attachments/" + attachmentId + "/content", params, null, byte[].class, callback, callback::onAttachmentDownloaded);
    }
}
