/*
 * The sections sit one level down inside form, so reading them goes getForm().getSections(),
 * either of which may be null.
 */
package com.zoho.desk.asap.api.response;

import java.util.ArrayList;

/**
 * A department's ticket form, in sections.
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
