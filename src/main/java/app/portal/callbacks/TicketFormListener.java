/*
 * Receives a department's ticket form and publishes its sections, caching them in
 * ticketSectionsCache under the department id. A response without a form becomes an error instead.
 */
package app.portal.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketForm;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

public final class TicketFormListener implements ZDPortalCallback.TicketFormCallback {
    public final DeskRepository repository;
    public final MutableLiveData liveData;
    public final DeskModelWrapper result;
    public final String key;

    public TicketFormListener(DeskRepository repository, String key, DeskModelWrapper result, MutableLiveData liveData) {
        this.repository = repository;
        this.key = key;
        this.result = result;
        this.liveData = liveData;
    }

    // Failure callback
    @Override
    public final void onException(ZDPortalException e) {
        result.setException(e);
        liveData.postValue(result);
    }

    // Success callback
    @Override
    public final void onTicketFormDownloaded(TicketForm ticketForm) {
        // A form missing from the response is not cached; the wrapper gets code 104 with the
        // message "No data".
        if (ticketForm.getForm() != null) {
            // Cache and set result
            repository.ticketSectionsCache.put(key, ticketForm.getForm().getSections());
            result.setData(ticketForm.getForm().getSections());
        } else {
            result.setException(new ZDPortalException(104, "No data"));
        }
        // The success case and the missing-form case both use setValue, so both must arrive on the
        // main thread; onException uses postValue.
        liveData.setValue(result);
    }
}
