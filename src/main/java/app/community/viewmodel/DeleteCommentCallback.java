/*
 * Reports a comment deletion to a LiveData. Success sets the wrapper's data to true with setValue,
 * which needs the main thread. Failure stores the exception and uses postValue, which works from
 * any thread.
 */
package app.community.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

public final class DeleteCommentCallback implements ZDPortalCallback.CommentDeleteCallback {
    public final DeskModelWrapper wrapper;
    public final MutableLiveData liveData;

    /**
     * The view model is not kept.
     */
    public DeleteCommentCallback(CommunityTopicViewModel viewModel, DeskModelWrapper wrapper, MutableLiveData liveData) {
        this.wrapper = wrapper;
        this.liveData = liveData;
    }

    @Override
    public final void onCommentDeleted() {
        wrapper.setData(true);
        liveData.setValue(wrapper);
    }

    @Override
    public final void onException(ZDPortalException e) {
        wrapper.setException(e);
        liveData.postValue(wrapper);
    }
}
