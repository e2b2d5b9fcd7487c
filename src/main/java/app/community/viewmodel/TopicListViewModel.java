package app.community.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.desk.asap.api.ZDPortalCommunityAPI;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.HashMap;

/**
 * The topics of a community category, 20 a page; a later page is added to the topics already listed.
 */
public class TopicListViewModel extends ViewModel {
    public MutableLiveData<DeskModelWrapper> topicsLiveData = new MutableLiveData<>();

    public final MutableLiveData<DeskModelWrapper> loadTopics(String categoryId, int page) {
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("categoryId", categoryId);
        queryParams.put("from", String.valueOf(page * 20 + 1));
        queryParams.put("limit", "20");
        ZDPortalCommunityAPI.getTopicsList(new LoadTopicsCallback(this, topicsLiveData, page, new DeskModelWrapper()), queryParams);
        return topicsLiveData;
    }
}
