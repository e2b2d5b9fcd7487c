/*
 * Delivers the outcome of creating a guest ticket into the LiveData that
 * DeskRepository.createTicket returned: the created Ticket as data, or the portal exception.
 */
package app.portal.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

public final class CreateGuestTicketListener implements ZDPortalCallback.CreateGuestTicketCallback {
    public final MutableLiveData liveData;
    public final DeskModelWrapper result;


    public CreateGuestTicketListener(DeskRepository repository, DeskModelWrapper result, MutableLiveData liveData) {
        this.result = result;
        this.liveData = liveData;
    }

    @Override
    public final void onException(ZDPortalException e) {
        result.setException(e);
        // postValue lets the failure arrive from any thread; the success path uses setValue, which
        // must run on the main thread.
        liveData.postValue(result);
    }

    @Override
    public final void onGuestTicketCreated(Ticket ticket) {
        result.setData(ticket);
        liveData.setValue(result);
    }
}
