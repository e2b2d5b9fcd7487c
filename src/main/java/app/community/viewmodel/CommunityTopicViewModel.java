/*
 * Loads one community topic and its pages of comments, and starts vote, follow and delete actions.
 * Topic and comment responses are turned into local entity types by a Gson round-trip. The results
 * are cached in LiveData fields keyed by the topic they were loaded for, so repeat calls for the
 * same topic reuse loaded data instead of fetching again. Each action method returns a new
 * LiveData that a callback class fills.
 */
package app.community.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalCommunityAPI;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.response.CommunityTopicComment;
import com.zoho.desk.asap.asap_community.entities.CommunityTopicCommentEntity;
import com.zoho.desk.asap.asap_community.entities.CommunityTopicEntity;
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public class CommunityTopicViewModel extends ViewModel {

    /**
     * Shared by both loaders to turn responses into entities by serializing to JSON and parsing
     * back, which maps fields by name.
     */
    public Gson gson = new Gson();

    public DeskCommunityDatabase database;

    /**
     * Permalink that the topic in topicLiveData was requested with; it is compared on every
     * loadTopic call.
     */
    public String currentTopicId;

    public MutableLiveData<DeskModelWrapper<CommunityTopicEntity>> topicLiveData;

    public MutableLiveData<List<CommunityTopicCommentEntity>> commentsLiveData;

    /**
     * Topic whose comments commentsLiveData holds; passing a different topicId to loadComments
     * discards the cached list.
     */
    private String commentsTopicId;

    public final LiveData<DeskModelWrapper<CommunityTopicEntity>> loadTopic(String permalink, boolean silentSync) {
        // A new request starts unless the same permalink already has loaded data. A failed or
        // still pending earlier load has no data, so calling again refetches and replaces the
        // LiveData. loadTopic("a") after a successful loadTopic("a") returns the same LiveData
        // without a network call.
        if (topicLiveData == null || topicLiveData.getValue() == null ||topicLiveData.getValue().getData() == null || currentTopicId == null || !currentTopicId.equals(permalink)) {
            currentTopicId = permalink;
            // The callbacks write to the LiveData created for this request, so a late response
            // from an earlier request does not reach the current one.
            topicLiveData = new MutableLiveData<>();
            final MutableLiveData<DeskModelWrapper<CommunityTopicEntity>> finalTopicLiveData = topicLiveData;
            final DeskModelWrapper<CommunityTopicEntity> wrapper = new DeskModelWrapper<>();

            HashMap<String, String> queryParams = new HashMap<>();
            ZDPortalCallback.CommunityTopicDetailsCallback callback = new ZDPortalCallback.CommunityTopicDetailsCallback() {
                @Override
                public void onCommunityTopicDetailsDownloaded(CommunityTopic topicWrapper) {
                    String jsonString = gson.toJson(topicWrapper);
                    CommunityTopicEntity entity = gson.fromJson(jsonString, CommunityTopicEntity.class);
                    wrapper.setData(entity);
                    finalTopicLiveData.setValue(wrapper);
                }

                @Override
                public void onException(ZDPortalException e) {
                    wrapper.setException(e);
                    finalTopicLiveData.postValue(wrapper);
                }
            };
            // A silent sync looks the topic up with the permalink as a query parameter; a normal
            // load asks for the topic details with attachments included.
            if(silentSync){
                queryParams.put("permalink", permalink);
                ZDPortalCommunityAPI.getCommunityTopicWithPermalink(callback, queryParams);
            } else {
                queryParams.put("include", "attachments");
                ZDPortalCommunityAPI.getTopicDetails(callback, permalink, queryParams);
            }
        }
        return topicLiveData;
    }

    public final MutableLiveData<List<CommunityTopicCommentEntity>> loadComments(String topicId, int from) {
        if (commentsTopicId != null && !commentsTopicId.equals(topicId)) {
            commentsLiveData = null;
        }
        commentsTopicId = topicId;
        // A fetch runs for page 1 only when nothing is cached, and runs every time for any later
        // from. Calling with from 1 and a cached list returns that list unchanged, and calling
        // with from below 1 and nothing cached returns null.
        if ((commentsLiveData == null && from == 1) || from > 1) {
            if (commentsLiveData == null) {
                commentsLiveData = new MutableLiveData<>();
            }
            MutableLiveData<List<CommunityTopicCommentEntity>> finalCommentLiveData = commentsLiveData;

            HashMap<String, String> queryParams = new HashMap<>();
            queryParams.put("from", String.valueOf(from));
            queryParams.put("limit", "15");
            // Fifteen comments per page, in descending order.
            queryParams.put("isDescending", "true");
            ZDPortalCommunityAPI.getTopicComments(new ZDPortalCallback.CommunityTopicCommentsCallback() {
                @Override
                public void onCommunityTopicCommentsDownloaded(List<CommunityTopicComment> commentsList) {
                    String jsonString = gson.toJson(commentsList);
                    // New entities are appended in place to the list already held. For example,
                    // from 1 and then a later page, with 15 comments each, leaves 30 entries in
                    // one list.
                    List<CommunityTopicCommentEntity> entities = finalCommentLiveData.getValue();
                    if(entities == null){
                        entities = new ArrayList<>();
                    }
                    // Entities are parsed from the same JSON, using the List type given by
                    // TypeToken.
                    entities.addAll((List<CommunityTopicCommentEntity>) gson.fromJson(jsonString, new TypeToken<List<CommunityTopicCommentEntity>>(){}.getType()));
                    finalCommentLiveData.setValue(entities);
                }

                @Override
                public void onException(ZDPortalException e) {

                }
            }, topicId, queryParams);
        }

        return commentsLiveData;
    }

    /**
     * Each of these actions gives a new LiveData that receives true once the server has done it, or the exception.
     */
    public final MutableLiveData<DeskModelWrapper> vote(String topicId) {
        MutableLiveData<DeskModelWrapper> liveData = new MutableLiveData<>();
        // The callback classes do not store the view model passed to them; they use only the fresh
        // wrapper and the LiveData.
        ZDPortalCommunityAPI.voteTopic(new VoteCallback(this, new DeskModelWrapper(), liveData), topicId, null);
        return liveData;
    }

    public final MutableLiveData<DeskModelWrapper> follow(String topicId) {
        MutableLiveData<DeskModelWrapper> liveData = new MutableLiveData<>();
        ZDPortalCommunityAPI.followTopic(new FollowCallback(this, new DeskModelWrapper(), liveData), topicId, null);
        return liveData;
    }

    public final MutableLiveData<DeskModelWrapper> deleteTopic(String topicId) {
        MutableLiveData<DeskModelWrapper> liveData = new MutableLiveData<>();
        ZDPortalCommunityAPI.deleteTopic(new DeleteTopicCallback(this, new DeskModelWrapper(), liveData), topicId, null);
        return liveData;
    }

    public final MutableLiveData<DeskModelWrapper> deleteComment(String topicId, String commentId) {
        MutableLiveData<DeskModelWrapper> liveData = new MutableLiveData<>();
        ZDPortalCommunityAPI.deleteTopicComment(new DeleteCommentCallback(this, new DeskModelWrapper(), liveData), topicId, commentId, null);
        return liveData;
    }
}
