package com.zoho.desk.asap.api.response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A page of a ticket's conversation: its threads and comments, each with its "type".
 */
public class TicketConversation {
    private ArrayList<HashMap> data;

    public ArrayList<HashMap> getData() {
        return data;
    }
}
