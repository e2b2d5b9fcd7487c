/*
 * Reports a topic deletion to a LiveData. Success marks the wrapper's data true through setValue,
 * so it must arrive on the main thread. Failure puts the exception in the wrapper and publishes it
 * with postValue from any thread.
 */
package app.community.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

public final class DeleteTopicCallback implements ZDPortalCallback.CommunityDeleteTopicCallback {

    public final DeskModelWrapper wrapper;
    public final MutableLiveData liveData;

    /**
     * The view model is not kept.
     */
    public DeleteTopicCallback(CommunityTopicViewModel viewModel, DeskModelWrapper wrapper, MutableLiveData liveData) {
        this.wrapper = wrapper;
        this.liveData = liveData;
    }

    @Override
    public final void onTopicDeleted() {
        wrapper.setData(true);
        liveData.setValue(wrapper);
    }

    @Override
    public final void onException(ZDPortalException e) {
        wrapper.setException(e);
        liveData.postValue(wrapper);
    }
}
