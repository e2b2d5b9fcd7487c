/*
 * Saves a downloaded ticket thread to the repository database, then loads it again by the
 * requested thread id and publishes that row inside the shared DeskModelWrapper to observers of
 * the LiveData.
 */
package app.portal.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

public final class ThreadDetailsHandler implements ZDPortalCallback.ThreadDetailsCallback {
    public final DeskRepository repository;
    public final DeskModelWrapper wrapper;
    public final String threadId;

    public final MutableLiveData liveData;

    public ThreadDetailsHandler(DeskRepository repository, DeskModelWrapper wrapperEvent, String threadId, MutableLiveData liveData){
        this.repository = repository;
        this.wrapper = wrapperEvent;
        this.threadId = threadId;
        this.liveData = liveData;
    }
    @Override
    public final void onException(ZDPortalException exception) {
        // The exception goes into the same wrapper object, and postValue lets this run off the
        // main thread.
        wrapper.setException(exception);
        liveData.postValue(wrapper);
    }

    @Override
    public final void onThreadDetailsCallback(TicketThread ticketThread) {
        repository.database.saveThread(ticketThread);
        // Saving must come first, because the lookup by threadId returns the database row, not the
        // downloaded object.
        wrapper.setData(repository.database.threadDao().findByThreadId(threadId));
        liveData.setValue(wrapper);

    }
}
