package app.community.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.desk.asap.api.ZDPortalCommunityAPI;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.HashMap;
import java.util.List;

/**
 * The topics of a category, page by page (page 0 starts the list again).
 */
public class TopicListViewModel extends ViewModel {
    public MutableLiveData<DeskModelWrapper<List<CommunityTopic>>> topicsLiveData = new MutableLiveData<>();

    public final MutableLiveData<DeskModelWrapper<List<CommunityTopic>>> loadTopics(String categoryId, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("from", String.valueOf(page * 20 + 1));
        params.put("limit", "20");
        if (categoryId != null) {
            params.put("categoryId", categoryId);
        }
        ZDPortalCommunityAPI.getTopicsList(new LoadTopicsCallback(this, topicsLiveData, page, new DeskModelWrapper()), params);
        return topicsLiveData;
    }
}
