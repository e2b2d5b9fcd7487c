/*
 * Supplies ticket details and thread details to observers, taking threads from the local database
 * when they are stored and from the tickets API otherwise. The repository field must be set before
 * either method runs, as both read it.
 */
package app.tickets2;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.desk.asap.api.ZDPortalTicketsAPI;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import app.portal.callbacks.DeskRepository;
import app.portal.callbacks.ThreadDetailsHandler;
import app.portal.callbacks.TicketDetailsHandler;

public class TicketDetailViewModel extends ViewModel {

    public LiveData<TicketEntity> ticket;
    public DeskRepository repository;

    public final LiveData<TicketEntity> getTicket(String ticketId) {
        // The ticket LiveData is created once, and later calls return it whatever ticketId they
        // pass, so a second call for another ticket still yields the first ticket's data.
        if (ticket == null) {
            MutableLiveData<TicketEntity> data = new MutableLiveData<>();
            ZDPortalTicketsAPI.getTicketDetails(new TicketDetailsHandler(repository, data), ticketId, null);
            ticket = data;
        }
        return ticket;
    }

    public final LiveData<DeskModelWrapper<TicketThreadEntity>> getThread(String ticketId, String threadId) {
        MutableLiveData<DeskModelWrapper<TicketThreadEntity>> data = new MutableLiveData<>();
        DeskModelWrapper<TicketThreadEntity> wrapper = new DeskModelWrapper<>();
        // use the stored thread when its content is already known
        TicketThreadEntity entity = repository.database.threadDao().findByThreadId(threadId);
        // A stored thread with null or empty content counts as missing, so the API is asked for
        // it, and the handler is given the same wrapper and LiveData to fill.
        if (entity != null && !TextUtils.isEmpty(entity.getContent())) {
            wrapper.setData(entity);
            data.setValue(wrapper);
        } else {
            ZDPortalTicketsAPI.getThreadDetails(new ThreadDetailsHandler(repository, wrapper, threadId, data), ticketId, threadId, null);
        }
        return data;
    }
}
