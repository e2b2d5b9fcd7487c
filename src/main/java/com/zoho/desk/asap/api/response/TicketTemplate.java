package com.zoho.desk.asap.api.response;

/**
 * A ticket template: a form prefilled for a common request.
 */
public class TicketTemplate {
    private String id;
    private String templateName;

    public String getId() {
        return id;
    }

    public String getTemplateName() {
        return templateName;
    }
}
