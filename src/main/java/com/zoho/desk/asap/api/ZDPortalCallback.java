package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.response.DepartmentsList;
import com.zoho.desk.asap.api.response.Ticket;

/**
 * Callbacks of the Desk API. Each runs on the main thread; a failed request reaches onException.
 */
public interface ZDPortalCallback {
    void onException(ZDPortalException exception);

    interface ZDPortalTokenCallback extends ZDPortalCallback {
        void onTokenSuccess(String token);
    }

    interface ASAPSyncCallback extends ZDPortalCallback {
        void onASAPSyncSuccess();

        void serverHitNeeded();
    }

    interface CreateTicketCallback extends ZDPortalCallback {
        void onTicketCreated(Ticket ticket);
    }

    interface DepartmensCallback extends ZDPortalCallback {
        void onDepartmentsDownloaded(DepartmentsList departmentsList);
    }
}
