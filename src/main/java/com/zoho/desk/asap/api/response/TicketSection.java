package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * A section of a ticket form: its name and the API names of its fields.
 */
public class TicketSection {
    private String id;
    private String name;
    private ArrayList<String> fields;

    public String getName() {
        return name;
    }

    public ArrayList<String> getFields() {
        return fields;
    }
}
