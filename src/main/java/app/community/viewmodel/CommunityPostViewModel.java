/*
 * Creates, edits and moves community topics and comments, uploads attachments and pages through
 * topic drafts. Each method makes a new LiveData, starts one asynchronous portal call and returns
 * the LiveData at once. The result arrives later through an inline callback or one of the
 * package's callback classes. Most results come in a wrapper that holds either data or the
 * exception, so observers check which one is set.
 */
package app.community.viewmodel;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.adcolony.sdk.i1_2;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalCommunityAPI;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;
import com.zoho.desk.asap.api.response.CommunityTopic;
import com.zoho.desk.asap.api.response.CommunityTopicComment;
import com.zoho.desk.asap.api.response.DeskTopicsList;
import com.zoho.desk.asap.common.utils.DeskAttachmentModelWrapper;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import helpers.MapHelper;

public class CommunityPostViewModel extends ViewModel {

    /**
     * Must be set before uploadAttachment runs, since both the file lookup and the cleanup use it.
     */
    public Context context;

    public final MutableLiveData<DeskAttachmentModelWrapper<ASAPAttachmentUploadResponse>> uploadAttachment(String base64, Uri filePath, int attachIndex) {

        // The file to send is obtained from DeskCommonUtil using the Uri and the base64 value.
        File file = DeskCommonUtil.getInstance().getInputStream(context, filePath, base64);
        MutableLiveData<DeskAttachmentModelWrapper<ASAPAttachmentUploadResponse>> liveData = new MutableLiveData<>();
        DeskAttachmentModelWrapper<ASAPAttachmentUploadResponse> wrapper = new DeskAttachmentModelWrapper<>();
        ZDPortalCommunityAPI.uploadAttachment(new ZDPortalCallback.UploadAttachmentCallback() {
            @Override
            public void onAttachmentUploaded(ASAPAttachmentUploadResponse response) {
                // deleteUploadedFile is called with the same base64 value on both outcomes, before
                // the result is published.
                DeskCommonUtil.getInstance().deleteUploadedFile(context, base64);
                // attachIndex travels back in the wrapper, so an observer of several uploads can
                // tell which slot this result belongs to.
                wrapper.setAttachIndex(attachIndex);
                wrapper.setData(response);
                liveData.setValue(wrapper);
            }

            @Override
            public void onException(ZDPortalException e) {
                DeskCommonUtil.getInstance().deleteUploadedFile(context, base64);
                wrapper.setAttachIndex(attachIndex);
                wrapper.setException(e);
                liveData.postValue(wrapper);
            }
        }, file, null);
        return liveData;
    }

    public final MutableLiveData<DeskModelWrapper<CommunityTopic>> saveTopic(String topicId, String subject, String content, String type, String categoryId, boolean isDraft, List<String> tags, List<String> attachIds) {
        MutableLiveData<DeskModelWrapper<CommunityTopic>> liveData = new MutableLiveData<>();
        DeskModelWrapper<CommunityTopic> wrapper = new DeskModelWrapper<>();
        // These query parameters from i1_2.a are sent with both the add call and the update call.
        final HashMap queryParams = i1_2.a("include", "attachments");
        HashMap paramsMap = MapHelper.of("subject", subject, "content", content);
        paramsMap.put("type", type);
        // tags and attachIds are added even when null, since HashMap accepts null values; only
        // categoryId is left out when it is empty.
        paramsMap.put("tags", tags);
        paramsMap.put("attachmentIds", attachIds);
        if (!TextUtils.isEmpty(categoryId)) {
            paramsMap.put("categoryId", categoryId);
        }
        paramsMap.put("isDraft", isDraft);
        // An empty or null topicId means a new topic. For example, saveTopic(null, ...) calls
        // addNewTopic, while saveTopic("42", ...) updates topic 42 with the same parameters.
        if (TextUtils.isEmpty(topicId)) {
            ZDPortalCommunityAPI.addNewTopic(new ZDPortalCallback.CommunityAddTopicCallback() {
                @Override
                public void onTopicAdded(CommunityTopic response) {
                    // Success uses setValue, which LiveData allows only on the main thread;
                    // failures use postValue, which works from any thread.
                    wrapper.setData(response);
                    liveData.setValue(wrapper);
                }

                @Override
                public void onException(ZDPortalException e) {
                    wrapper.setException(e);
                    liveData.postValue(wrapper);
                }
            }, paramsMap, queryParams);

        } else {
            ZDPortalCommunityAPI.updateTopic(new ZDPortalCallback.CommunityUpdateTopicCallback() {
                @Override
                public void onTopicUpdated(CommunityTopic response) {
                    wrapper.setData(response);
                    liveData.setValue(wrapper);
                }

                @Override
                public void onException(ZDPortalException e) {
                    wrapper.setException(e);
                    liveData.postValue(wrapper);
                }
            }, topicId, paramsMap, queryParams);
        }
        return liveData;
    }

    public final MutableLiveData<DeskTopicsList> loadTopicDrafts(int from) {
        MutableLiveData<DeskTopicsList> liveData = new MutableLiveData<>();

        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("from", String.valueOf(from));
        // Drafts come five per request; the caller moves from forward to get the next page.
        queryParams.put("limit", "5");

        ZDPortalCommunityAPI.getTopicDraftsList(new ZDPortalCallback.CommunityTopicsCallback() {
            @Override
            public void onCommunityTopicsDownloaded(DeskTopicsList topicsWrapper) {
                liveData.setValue(topicsWrapper);
            }

            @Override
            public void onException(ZDPortalException e) {

            }
        }, queryParams);

        return liveData;
    }

    /**
     * Posts a comment on a topic; the LiveData receives the comment as kept, or the exception.
     */
    public final MutableLiveData<DeskModelWrapper<CommunityTopicComment>> addComment(String topicId, String content) {
        MutableLiveData<DeskModelWrapper<CommunityTopicComment>> liveData = new MutableLiveData<>();
        // Each call gets a fresh wrapper, so the results of two comment posts never share one
        // object.
        ZDPortalCommunityAPI.addTopicComment(new AddCommentCallback(this, new DeskModelWrapper<>(), liveData), topicId, i1_2.a("content", content), null);
        return liveData;
    }

    public final MutableLiveData<DeskModelWrapper<CommunityTopicComment>> updateComment(String topicId, String commentId, String content) {
        MutableLiveData<DeskModelWrapper<CommunityTopicComment>> liveData = new MutableLiveData<>();
        // Needs both the topic and the comment id; a fresh wrapper per call keeps concurrent edits
        // apart.
        ZDPortalCommunityAPI.updateTopicComment(new UpdateCommentCallback(this, new DeskModelWrapper<>(), liveData), topicId, commentId, i1_2.a("content", content), null);
        return liveData;
    }

    /**
     * Moves a topic to another category; the LiveData receives whether it moved.
     */
    public final MutableLiveData<Boolean> moveTopic(String topicId, String categoryId) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // MoveTopicCallback reports false on failure and does not pass on the exception.
        ZDPortalCommunityAPI.moveTopic(new MoveTopicCallback(this, liveData), topicId, categoryId, null);
        return liveData;
    }
}
