package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.util.HashMap;

/**
 * The community's calls to the Desk server.
 */
public final class ZDPortalCommunityAPI {
    public static void downloadTopicAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String topicId, String attachmentId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/topics/" + topicId + "/attachments/" + attachmentId + "/content", params, null, byte[].class, callback, callback::onAttachmentDownloaded);
    }

    public static void downloadTopicCommentAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String topicId, String commentId, String attachmentId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/topics/" + topicId + "/comments/" + commentId + "/attachments/" + attachmentId + "/content", params, null, byte[].class, callback, callback::onAttachmentDownloaded);
    }
}
