/*
 * Delivers the outcome of creating a ticket as the signed-in user into the LiveData returned by
 * DeskRepository.createTicket: the Ticket, or the portal exception.
 */
package app.portal.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

public final class CreateTicketListener implements ZDPortalCallback.CreateTicketCallback {
    public final MutableLiveData liveData;
    public final DeskModelWrapper result;


    public CreateTicketListener(DeskRepository repository, DeskModelWrapper result, MutableLiveData liveData) {
        this.result = result;
        this.liveData = liveData;
    }

    @Override
    public final void onException(ZDPortalException e) {
        result.setException(e);
        liveData.postValue(result);
    }

    @Override
    public final void onTicketCreated(Ticket ticket) {
        // The server's Ticket is published as received; nothing is cached here or written to the
        // database.
        result.setData(ticket);
        liveData.setValue(result);
    }
}
