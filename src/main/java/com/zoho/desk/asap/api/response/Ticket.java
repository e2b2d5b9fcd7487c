/*
 * A ticket as read from the server, exposed only through getters. Status, priority and createdTime
 * stay as the server's strings, and fields the answer lacked stay null.
 */
package com.zoho.desk.asap.api.response;

/**
 * A ticket as the Desk server answers it.
 */
public class Ticket {
    private String id;
    private String ticketNumber;
    private String subject;
    private String description;
    private String status;
    private String priority;
    private String departmentId;
    private String email;
    private String createdTime;

    public String getId() {
        return id;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getPriority() {
        return priority;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getEmail() {
        return email;
    }

    public String getCreatedTime() {
        return createdTime;
    }
}
