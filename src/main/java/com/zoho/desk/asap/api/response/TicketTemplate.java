package com.zoho.desk.asap.api.response;

/**
 * A ticket template as the Desk server answers it.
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
