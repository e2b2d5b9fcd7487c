/*
 * Receives a single ticket thread from the portal API, stores it in the repository database and
 * publishes the stored copy through a DeskModelWrapper on a LiveData. Errors are published as the
 * wrapper's exception instead.
 */
package app.portal.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

public final class ThreadDetailsAltHandler implements ZDPortalCallback.ThreadDetailsCallback {
    public final DeskRepository repository;
    public final DeskModelWrapper wrapper;
    public final String threadId;
    public final MutableLiveData liveData;

    public ThreadDetailsAltHandler(DeskRepository repository, DeskModelWrapper wrapperEvent, String threadId, MutableLiveData liveData){
        this.repository = repository;
        this.wrapper = wrapperEvent;
        this.threadId = threadId;
        this.liveData = liveData;
    }

    @Override
    public final void onException(ZDPortalException exception) {
        wrapper.setException(exception);
        liveData.postValue(wrapper);
    }

    @Override
    public final void onThreadDetailsCallback(TicketThread ticketThread) {
        repository.database.saveThread(ticketThread);
        // Reads back by the threadId given at construction rather than from the callback object,
        // so observers see the row as it was saved in the database.
        wrapper.setData(repository.database.threadDao().findByThreadId(threadId));
        liveData.setValue(wrapper);
    }
}
