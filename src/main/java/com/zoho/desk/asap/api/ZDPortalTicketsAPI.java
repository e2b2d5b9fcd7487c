package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.util.HashMap;

/**
 * The tickets' calls to the Desk server.
 */
public final class ZDPortalTicketsAPI {
    public static void downloadTicketThreadAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String ticketId, String threadId, String attachmentId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/tickets/" + ticketId + "/threads/" + threadId + "/attachments/" + attachmentId + "/content", params, null, byte[].class, callback, callback::onAttachmentDownloaded);
    }

    public static void downloadTicketCommentAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String ticketId, String commentId, String attachmentId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/tickets/" + ticketId + "/comments/" + commentId + "/attachments/" + attachmentId + "/content", params, null, byte[].class, callback, callback::onAttachmentDownloaded);
    }
}
