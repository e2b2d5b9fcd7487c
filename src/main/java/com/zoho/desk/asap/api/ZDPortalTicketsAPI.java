/*
 * Each static method maps one ticket action to a Desk endpoint under api/v1 and hands it to the
 * shared ZohoDeskAPIImpl request. With it go the HTTP verb, the caller's params map, a body map
 * for creates and edits (null otherwise), the class the answer is read as, and the callback plus
 * the consumer that receives the result. Reads use GET, creation and new comments POST, edits
 * PATCH and comment removal DELETE. No state is kept, and uploadAttachment is the one call handed
 * to ZDPortalCommunityAPI instead of to request.
 */
package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;
import com.zoho.desk.asap.api.response.LayoutRulesList;
import com.zoho.desk.asap.api.response.ProductsList;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.response.TicketComment;
import com.zoho.desk.asap.api.response.TicketConversation;
import com.zoho.desk.asap.api.response.TicketFieldsList;
import com.zoho.desk.asap.api.response.TicketForm;
import com.zoho.desk.asap.api.response.TicketTemplate;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.api.response.TicketsList;
import com.zoho.desk.asap.api.response.ValidationRulesList;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The tickets' calls to the Desk server: a signed-in user's tickets, a guest's, their updates and attachments.
 */
public final class ZDPortalTicketsAPI {
    /** A department's ticket templates as the server lists them. */
    public static final class TemplatesList {
        /**
         * Filled from the answer's data array; getTemplatesList hands only this list, not the
         * wrapper, to the callback, so a missing data key reaches the caller as null.
         */
        public ArrayList<TicketTemplate> data;
    }

    public static void getTicketsList(ZDPortalCallback.TicketsCallback callback, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/tickets", params, null, TicketsList.class, callback, callback::onTicketsListDownloaded);
    }

    public static void createTicket(ZDPortalCallback.CreateTicketCallback callback, HashMap ticket, HashMap params) {
        // The ticket map is the request body and params go alongside; the created ticket comes
        // back as a Ticket. createGuestTicket differs only in its path and callback method.
        ZohoDeskAPIImpl.getInstance().request("POST", "api/v1/tickets", params, ticket, Ticket.class, callback, callback::onTicketCreated);
    }

    /**
     * A ticket from someone not signed in; the fields carry the guest's name and email.
     */
    public static void createGuestTicket(ZDPortalCallback.CreateGuestTicketCallback callback, HashMap ticket, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("POST", "api/v1/guestTickets", params, ticket, Ticket.class, callback, callback::onGuestTicketCreated);
    }

    public static void getTicketDetails(ZDPortalCallback.TicketDetailsCallback callback, String ticketId, HashMap params) {
        // onTicketDetailsCallback is also where updateTicket reports, so one TicketDetailsCallback
        // can serve both fetching and editing.
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/tickets/" + ticketId, params, null, Ticket.class, callback, callback::onTicketDetailsCallback);
    }

    public static void getThreadDetails(ZDPortalCallback.ThreadDetailsCallback callback, String ticketId, String threadId, HashMap params) {
        // Threads nest under their ticket, e.g. ticket 5 and thread 9 give
        // api/v1/tickets/5/threads/9.
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/tickets/" + ticketId + "/threads/" + threadId, params, null, TicketThread.class, callback, callback::onThreadDetailsCallback);
    }

    public static void addTicketComment(ZDPortalCallback.TicketCommentCallback callback, String ticketId, HashMap comment, HashMap params) {
        // The comment map is the POST body; the saved comment comes back as a TicketComment
        // through the same onTicketComment that updateTicketComment uses.
        ZohoDeskAPIImpl.getInstance().request("POST", "api/v1/tickets/" + ticketId + "/comments", params, comment, TicketComment.class, callback, callback::onTicketComment);
    }

    public static void deleteTicketComment(ZDPortalCallback.CommentDeleteCallback callback, String ticketId, String commentId, HashMap params) {
        // No response class is given and the lambda ignores the result, so success is reported
        // only by onCommentDeleted with no arguments.
        ZohoDeskAPIImpl.getInstance().request("DELETE", "api/v1/tickets/" + ticketId + "/comments/" + commentId, params, null, null, callback, result -> callback.onCommentDeleted());
    }

    public static void getProducts(ZDPortalCallback.ProductsCallback callback, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/products", params, null, ProductsList.class, callback, callback::onProductsDownloaded);
    }

    public static void getTicketForm(ZDPortalCallback.TicketFormCallback callback, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/ticketForm", params, null, TicketForm.class, callback, callback::onTicketFormDownloaded);
    }

    public static void getTicketFields(ZDPortalCallback.TicketFieldsCallback callback, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/ticketFields", params, null, TicketFieldsList.class, callback, callback::onTicketFieldsDownloaded);
    }

    public static void getLayoutRules(ZDPortalCallback.LayoutRulesCallback callback, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/layoutRules", params, null, LayoutRulesList.class, callback, callback::onLayoutRulesDownloaded);
    }

    public static void getValidationRules(ZDPortalCallback.ValidationRulesCallback callback, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/validationRules", params, null, ValidationRulesList.class, callback, callback::onValidationRulesDownloaded);
    }

    public static void getTemplatesList(ZDPortalCallback.TemplatesListCallback callback, HashMap params) {
        // The answer is read into the local TemplatesList wrapper, and the lambda unwraps it so
        // onTemplatesListDownloaded receives the ArrayList of TicketTemplate directly.
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/ticketTemplates", params, null, TemplatesList.class, callback,
                (TemplatesList list) -> callback.onTemplatesListDownloaded(list.data));
    }

    /**
     * A template's field values (API name to value), to fill a new ticket's form.
     */
    public static void getTemplateDetails(ZDPortalCallback.TemplatesDetailsCallback callback, String templateId, HashMap params) {
        // Read as a plain HashMap rather than a model class, so its keys are whatever field API
        // names the template holds.
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/ticketTemplates/" + templateId, params, null, HashMap.class, callback, callback::onTemplateDetailsDownloaded);
    }

    /**
     * Sends a file to be attached to a ticket or comment; its answer's id goes with them.
     */
    public static void uploadAttachment(ZDPortalCallback.UploadAttachmentCallback callback, File file, HashMap params) {
        // Uses ZDPortalCommunityAPI's upload unchanged, so ticket and community attachments go
        // through the same call and callback type.
        ZDPortalCommunityAPI.uploadAttachment(callback, file, params);
    }

    public static void updateTicket(ZDPortalCallback.TicketDetailsCallback callback, String ticketId, HashMap fields, HashMap params) {
        // The fields map is the PATCH body; the updated ticket is answered and delivered through
        // onTicketDetailsCallback, as in getTicketDetails.
        ZohoDeskAPIImpl.getInstance().request("PATCH", "api/v1/tickets/" + ticketId, params, fields, Ticket.class, callback, callback::onTicketDetailsCallback);
    }

    public static void downloadTicketThreadAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String ticketId, String threadId, String attachmentId, HashMap params) {
        // Thread and comment attachments are fetched by separate paths that nest the attachment
        // under its thread or comment; both answer raw bytes, e.g.
        // api/v1/tickets/5/threads/9/attachments/3/content.
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/tickets/" + ticketId + "/threads/" + threadId + "/attachments/" + attachmentId + "/content", params, null, byte[].class, callback, callback::onAttachmentDownloaded);
    }

    public static void downloadTicketCommentAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String ticketId, String commentId, String attachmentId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/tickets/" + ticketId + "/comments/" + commentId + "/attachments/" + attachmentId + "/content", params, null, byte[].class, callback, callback::onAttachmentDownloaded);
    }

    public static void getTicketConversation(ZDPortalCallback.TicketConversationCallback callback, String ticketId, HashMap params) {
        // The answer's data mixes threads and comments as untyped maps, so the receiver tells them
        // apart by each entry's type.
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/tickets/" + ticketId + "/conversations", params, null, TicketConversation.class, callback, callback::onConversationDownloaded);
    }

    public static void updateTicketComment(ZDPortalCallback.TicketCommentCallback callback, String ticketId, String commentId, HashMap comment, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("PATCH", "api/v1/tickets/" + ticketId + "/comments/" + commentId, params, comment, TicketComment.class, callback, callback::onTicketComment);
    }
}
