package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * The tickets the portal answers with.
 */
public class TicketsList {
    private ArrayList<Ticket> data;

    public ArrayList<Ticket> getData() {
        return data;
    }
}
