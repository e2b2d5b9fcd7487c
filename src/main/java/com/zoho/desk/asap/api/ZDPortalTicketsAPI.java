package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.response.ProductsList;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.api.response.TicketComment;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.api.response.TicketsList;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.util.HashMap;

/**
 * The tickets' calls to the Desk server: a signed-in user's tickets, a guest's, their updates and attachments.
 */
public final class ZDPortalTicketsAPI {
    public static void getTicketsList(ZDPortalCallback.TicketsCallback callback, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/tickets", params, null, TicketsList.class, callback, callback::onTicketsListDownloaded);
    }

    public static void createTicket(ZDPortalCallback.CreateTicketCallback callback, HashMap ticket, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("POST", "api/v1/tickets", params, ticket, Ticket.class, callback, callback::onTicketCreated);
    }

    /**
     * A ticket from someone not signed in; the fields carry the guest's name and email.
     */
    public static void createGuestTicket(ZDPortalCallback.CreateGuestTicketCallback callback, HashMap ticket, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("POST", "api/v1/guestTickets", params, ticket, Ticket.class, callback, callback::onGuestTicketCreated);
    }

    public static void getTicketDetails(ZDPortalCallback.TicketDetailsCallback callback, String ticketId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/tickets/" + ticketId, params, null, Ticket.class, callback, callback::onTicketDetailsCallback);
    }

    public static void getThreadDetails(ZDPortalCallback.ThreadDetailsCallback callback, String ticketId, String threadId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/tickets/" + ticketId + "/threads/" + threadId, params, null, TicketThread.class, callback, callback::onThreadDetailsCallback);
    }

    public static void addTicketComment(ZDPortalCallback.TicketCommentCallback callback, String ticketId, HashMap comment, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("POST", "api/v1/tickets/" + ticketId + "/comments", params, comment, TicketComment.class, callback, callback::onTicketComment);
    }

    public static void deleteTicketComment(ZDPortalCallback.CommentDeleteCallback callback, String ticketId, String commentId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("DELETE", "api/v1/tickets/" + ticketId + "/comments/" + commentId, params, null, null, callback, result -> callback.onCommentDeleted());
    }

    public static void getProducts(ZDPortalCallback.ProductsCallback callback, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/products", params, null, ProductsList.class, callback, callback::onProductsDownloaded);
    }

    public static void updateTicket(ZDPortalCallback.TicketDetailsCallback callback, String ticketId, HashMap fields, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("PATCH", "api/v1/tickets/" + ticketId, params, fields, Ticket.class, callback, callback::onTicketDetailsCallback);
    }

    public static void downloadTicketThreadAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String ticketId, String threadId, String attachmentId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/tickets/" + ticketId + "/threads/" + threadId + "/attachments/" + attachmentId + "/content", params, null, byte[].class, callback, callback::onAttachmentDownloaded);
    }

    public static void downloadTicketCommentAttachment(ZDPortalCallback.DownloadAttachmentCallback callback, String ticketId, String commentId, String attachmentId, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/tickets/" + ticketId + "/comments/" + commentId + "/attachments/" + attachmentId + "/content", params, null, byte[].class, callback, callback::onAttachmentDownloaded);
    }
}
