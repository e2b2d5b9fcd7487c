package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * The fields of a ticket form the portal answers with.
 */
public class TicketFieldsList {
    private ArrayList<TicketField> data;

    public ArrayList<TicketField> getData() {
        return data;
    }
}
