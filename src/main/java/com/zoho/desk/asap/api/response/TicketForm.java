package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * The ticket form of a department (layout): null when the portal has none.
 */
public class TicketForm {
    private Form form;

    public Form getForm() {
        return form;
    }

    public static class Form {
        private ArrayList<TicketSection> sections;

        public ArrayList<TicketSection> getSections() {
            return sections;
        }
    }
}
