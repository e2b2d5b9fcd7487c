/*
 * Delivers the result of editing a comment. The updated comment or the exception goes into the
 * wrapper, and both paths use postValue. The callback may therefore run on any thread, while
 * observers receive the wrapper on the main thread.
 */
package app.community.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopicComment;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

public final class UpdateCommentCallback implements ZDPortalCallback.CommunityUpdateCommentCallback {

    public final DeskModelWrapper wrapper;
    public final MutableLiveData liveData;

    /**
     * The view model is not stored.
     */
    public UpdateCommentCallback(CommunityPostViewModel viewModel, DeskModelWrapper wrapper, MutableLiveData liveData) {
        this.wrapper = wrapper;
        this.liveData = liveData;
    }

    @Override
    public final void onTopicCommentUpdated(CommunityTopicComment response) {
        wrapper.setData(response);
        liveData.postValue(wrapper);
    }

    @Override
    public final void onException(ZDPortalException e) {
        wrapper.setException(e);
        liveData.postValue(wrapper);
    }
}
