/*
 * Turns a downloaded ticket into a database entity, stores it and hands it to a LiveData; on error
 * the LiveData receives null.
 */
package app.portal.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Ticket;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;

public final class TicketDetailsHandler implements ZDPortalCallback.TicketDetailsCallback {
    public final DeskRepository repository;
    public final MutableLiveData liveData;

    public TicketDetailsHandler(DeskRepository repository, MutableLiveData liveData){
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public final void onException(ZDPortalException exception) {
        // No ticket came: observers get null.
        liveData.postValue(null);
    }

    @Override
    public final void onTicketDetailsCallback(Ticket ticket) {
        Gson gson = repository.gson;
        // Converts Ticket to TicketEntity by a JSON round trip through the repository's Gson, so
        // only fields whose JSON names match are carried over.
        String str1 = gson.toJson(ticket);
        TicketEntity entity = (TicketEntity) gson.fromJson(str1, new TypeToken<TicketEntity>() {}.getType());
        // Stored as a one-element list through the ticket DAO before observers are told.
        repository.database.ticketDao().insertAll(java.util.Collections.singletonList(entity));
        liveData.setValue(entity);
    }
}
