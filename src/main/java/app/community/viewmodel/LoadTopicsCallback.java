/*
 * Collects pages of community topics into the list held by a LiveData and publishes them through
 * this callback's own wrapper.
 */
package app.community.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.ArrayList;
import java.util.List;

public final class LoadTopicsCallback implements ZDPortalCallback.CommunityTopicsCallback {

    public final MutableLiveData liveData;

    /**
     * Page 0 starts a fresh list; any other page appends to the list currently in the LiveData.
     */
    public final int page;
    public final DeskModelWrapper wrapper;

    public LoadTopicsCallback(TopicListViewModel viewModel, MutableLiveData liveData, int page, DeskModelWrapper wrapper) {
        this.liveData = liveData;
        this.page = page;
        this.wrapper = wrapper;
    }

    @Override
    public final void onCommunityTopicsDownloaded(DeskTopicsList topicsWrapper) {
        List entities = null;
        if (liveData.getValue() != null) {
            // This list is changed in place, so the previous wrapper sees the added topics too.
            entities = (List) ((DeskModelWrapper) (liveData.getValue())).getData();
        }

        if(entities == null || page == 0){
            entities = new ArrayList<>();
        }
        if (topicsWrapper.getData() != null) {
            entities.addAll(topicsWrapper.getData());
            // An empty page still publishes the collected list, but also marks the wrapper with
            // exception 104. For example, 20 loaded topics plus an empty page 2 gives data of 20
            // items together with that exception.
            if (topicsWrapper.getData().size() == 0) {
                ZDPortalException exception = new ZDPortalException(104, "No data");
                wrapper.setException(exception);
            }
        }
        wrapper.setData(entities);
        liveData.setValue(wrapper);
    }

    @Override
    public final void onException(ZDPortalException e) {
        wrapper.setException(e);
        liveData.postValue(wrapper);
    }
}
