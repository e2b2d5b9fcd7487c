package com.zoho.desk.asap.api.response;

/**
 * A ticket form.s field as the Desk server answers it.
 */
public class TicketField {
    private String id;
    private String name;
}
