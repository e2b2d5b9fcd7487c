package com.zoho.desk.asap.asap_tickets.utils;

/**
 * What the ticket screens tell their host activity.
 */
public interface TicketsFragmentContract {
    interface DetailsActivityContract {
        void onTicketUpdated();

        void onThreadAdded();

        void onTicketCommentAdded();

        void onTicketCommentEdited();

        void onTicketCommentDeleted();
    }
}
