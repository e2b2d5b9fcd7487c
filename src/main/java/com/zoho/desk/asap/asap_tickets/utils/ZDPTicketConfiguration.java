package com.zoho.desk.asap.asap_tickets.utils;

/**
 * The tickets module's configuration as the app sets it (TicketManager holds it); no caller sets a member yet.
 */
public class ZDPTicketConfiguration {
}
