/*
 * Turns the result of moving a topic into a Boolean LiveData: true via setValue on success, false
 * via postValue on failure, with the exception itself dropped.
 */
package app.community.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

public final class MoveTopicCallback implements ZDPortalCallback.CommunityMoveTopicCallback {

    public final MutableLiveData liveData;

    public MoveTopicCallback(CommunityPostViewModel viewModel, MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onTopicMoved() {
        liveData.setValue(true);
    }

    @Override
    public final void onException(ZDPortalException e) {
        liveData.postValue(false);
    }
}
