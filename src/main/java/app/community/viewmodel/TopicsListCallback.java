/*
 * Stores a downloaded topic list under the key topicsList in a map held as the wrapper's data,
 * then publishes the wrapper.
 */
package app.community.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.HashMap;

public final class TopicsListCallback implements ZDPortalCallback.CommunityTopicsCallback {

    public final DeskModelWrapper wrapper;
    public final MutableLiveData liveData;

    public TopicsListCallback(ContextViewModel viewModel, DeskModelWrapper wrapper, MutableLiveData liveData) {
        this.wrapper = wrapper;
        this.liveData = liveData;
    }

    @Override
    public final void onCommunityTopicsDownloaded(DeskTopicsList topicsWrapper) {
        HashMap<String, Object> map = new HashMap<>();
        // An existing map in the wrapper is reused, so its other keys survive and only topicsList
        // is replaced.
        if (wrapper.getData() != null) {
            map = (HashMap<String, Object>) wrapper.getData();
        }
        map.put("topicsList", topicsWrapper.getData());
        wrapper.setData(map);
        // An empty list is still stored, but the wrapper also gets exception 104, so observers see
        // both.
        if (topicsWrapper.getData().size() == 0) {
            ZDPortalException exception = new ZDPortalException(104, "No data");
            wrapper.setException(exception);
        }
        liveData.setValue(wrapper);
    }

    @Override
    public final void onException(ZDPortalException e) {
        // Failures keep any map already in the wrapper and add the exception.
        wrapper.setException(e);
        liveData.postValue(wrapper);
    }
}
