package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * A section of the ticket form and its fields.
 */
public class TicketSection {
    private String name;
    private ArrayList<TicketField> fields;

    public String getName() {
        return name;
    }

    public ArrayList<TicketField> getFields() {
        return fields;
    }
}
