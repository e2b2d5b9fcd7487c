/*
 * Delivers the result of adding a community comment to a LiveData. On success the returned comment
 * goes into the shared wrapper, and on failure the exception does. Both paths publish with
 * postValue, which can be called from any thread.
 */
package app.community.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopicComment;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

public final class AddCommentCallback implements ZDPortalCallback.CommunityAddCommentCallback {

    public final DeskModelWrapper wrapper;
    public final MutableLiveData liveData;

    /**
     * The view model argument is not kept; only the wrapper and the LiveData are stored.
     */
    public AddCommentCallback(CommunityPostViewModel viewModel, DeskModelWrapper wrapper, MutableLiveData liveData) {
        this.wrapper = wrapper;
        this.liveData = liveData;
    }

    @Override
    public final void onTopicCommentAdded(CommunityTopicComment response) {
        wrapper.setData(response);
        liveData.postValue(wrapper);
    }

    @Override
    public final void onException(ZDPortalException e) {
        wrapper.setException(e);
        liveData.postValue(wrapper);
    }
}
