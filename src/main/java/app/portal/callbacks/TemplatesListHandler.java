/*
 * Receives the result of a ticket templates request and publishes it to a LiveData through a
 * shared DeskModelWrapper. On success the list is first stored in the repository's templatesCache
 * under the key and then set on the wrapper; on failure the exception is set instead.
 */
package app.portal.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketTemplate;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.ArrayList;

public final class TemplatesListHandler implements ZDPortalCallback.TemplatesListCallback {
    public final DeskRepository repository;
    public final String key;
    public final DeskModelWrapper wrapper;
    public final MutableLiveData liveData;

    public TemplatesListHandler(DeskRepository repository, String key, DeskModelWrapper wrapperEvent, MutableLiveData liveData){
        this.repository = repository;
        this.key = key;
        this.wrapper = wrapperEvent;
        this.liveData = liveData;
    }

    @Override
    public final void onException(ZDPortalException exception) {
        wrapper.setException(exception);
        liveData.postValue(wrapper);
    }

    @Override
    public final void onTemplatesListDownloaded(ArrayList<TicketTemplate> ticketTemplates) {
        repository.templatesCache.put(key, ticketTemplates);
        wrapper.setData(ticketTemplates);
        // setValue delivers at once and must run on the main thread, whereas the error path uses
        // postValue, which may be called from any thread.
        liveData.setValue(wrapper);
    }
}
