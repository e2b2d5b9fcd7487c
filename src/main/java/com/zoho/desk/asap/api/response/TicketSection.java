package com.zoho.desk.asap.api.response;

/**
 * A ticket form.s section as the Desk server answers it.
 */
public class TicketSection {
    private String id;
    private String name;
}
