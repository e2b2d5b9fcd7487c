package com.zoho.desk.asap.api.response;

/**
 * A ticket template: a form prefilled for a common request.
 */
public class TicketTemplate {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
