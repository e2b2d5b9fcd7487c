/*
 * Reports the result of following a topic. Success puts true in the wrapper and publishes it with
 * setValue, which needs the main thread. Failure stores the exception and publishes it with
 * postValue, which any thread may call.
 */
package app.community.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

public final class FollowCallback implements ZDPortalCallback.CommunityFollowCallback {

    public final DeskModelWrapper wrapper;
    public final MutableLiveData liveData;

    /**
     * The view model is not kept.
     */
    public FollowCallback(CommunityTopicViewModel topicViewModel, DeskModelWrapper wrapper, MutableLiveData liveData) {
        this.wrapper = wrapper;
        this.liveData = liveData;
    }

    @Override
    public final void onFollowSuccess() {
        wrapper.setData(true);
        liveData.setValue(wrapper);
    }

    @Override
    public final void onException(ZDPortalException e) {
        wrapper.setException(e);
        liveData.postValue(wrapper);
    }
}
