package com.zoho.desk.asap.asap_tickets.utils;

/**
 * A ticket field's value that the app fills in beforehand (TicketManager keeps lists of them by department).
 */
public class PreFillTicketField {
}
