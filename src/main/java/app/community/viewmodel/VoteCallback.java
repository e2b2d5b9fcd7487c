/*
 * Reports a topic vote. Success sets true in the wrapper through setValue, which must run on the
 * main thread. Failure records the exception and publishes it with postValue, which is allowed
 * from any thread.
 */
package app.community.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

public final class VoteCallback implements ZDPortalCallback.CommunityVoteTopicCallback {
    public final DeskModelWrapper wrapper;
    public final MutableLiveData liveData;

    /**
     * The view model is not kept.
     */
    public VoteCallback(CommunityTopicViewModel viewModel, DeskModelWrapper wrapper, MutableLiveData liveData) {
        this.wrapper = wrapper;
        this.liveData = liveData;
    }

    @Override
    public final void onTopicVoted() {
        wrapper.setData(true);
        liveData.setValue(wrapper);
    }

    @Override
    public final void onException(ZDPortalException e) {
        wrapper.setException(e);
        liveData.postValue(wrapper);;
    }
}
