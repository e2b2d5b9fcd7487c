package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * A page of the user's tickets.
 */
public class TicketsList {
    private ArrayList<Ticket> data;

    public ArrayList<Ticket> getData() {
        return data;
    }
}
