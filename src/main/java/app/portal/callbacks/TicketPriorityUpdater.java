/*
 * Completes a priority change. After the server accepts the update, it writes the requested
 * priority into the ticket's local row and publishes true; a failure publishes the portal
 * exception.
 */
package app.portal.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

public final class TicketPriorityUpdater implements ZDPortalCallback.TicketDetailsCallback {

    public final String ticketId;
    public final String priority;

    public final DeskModelWrapper result;
    public final MutableLiveData liveData;
    public final DeskRepository repository;

    public TicketPriorityUpdater(DeskRepository repository, String id, String priority, DeskModelWrapper result, MutableLiveData liveData) {
        this.repository = repository;
        this.ticketId = id;
        this.priority = priority;
        this.result = result;
        this.liveData = liveData;
    }


    @Override
    public final void onTicketDetailsCallback(Ticket ticket) {
        DeskTicketsDatabase database = repository.database;
        // ticketId must parse as a long, or Long.valueOf throws NumberFormatException before
        // anything is written.
        TicketEntity entity = database.ticketDao().findByTicketId(Long.valueOf(ticketId));
        // The priority written is the one that was requested; the returned Ticket is not read.
        entity.setPriority(priority);
        database.ticketDao().update(entity);
        result.setData(true);
        // true is published only after the local update has run.
        liveData.setValue(result);
    }

    @Override
    public final void onException(ZDPortalException e) {
        result.setException(e);
        liveData.postValue(result);
    }
}
