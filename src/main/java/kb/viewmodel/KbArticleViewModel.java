/*
 * ViewModel that records a like or dislike on a knowledge-base article. rateArticle first adjusts
 * the counts on the article already loaded in articleData, then sends the rating through the
 * portal API with an ArticleFeedbackHandler. It returns new LiveData that is shared with that
 * handler.
 */
package kb.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.desk.asap.api.ZDPortalKBAPI;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;
import com.zoho.desk.asap.kb.entities.KBArticleAttachmentEntity;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;

import java.util.List;
import java.util.Objects;

import kb.ArticleFeedbackHandler;
import kb.KbRepository;

public  class KbArticleViewModel extends ViewModel {

    public KbRepository repository;
    public LiveData<DeskModelWrapper<KBArticleEntity>> articleData;
    public LiveData<List<KBArticleAttachmentEntity>> attachmentsData;

    public final MutableLiveData<DeskModelWrapper> rateArticle(String articleId, boolean like, String portalId) {

        // The loaded entity changes before the request is sent. For example, a like on an article
        // with 4 likes sets its flag to 1 and its like count to 5. With no article loaded, this
        // step is skipped.
        if(articleData != null && articleData.getValue() != null && articleData.getValue().getData() != null) {

            KBArticleEntity entity = articleData.getValue().getData();
            entity.setLikeOrDislike(like ? 1 : 2);
            int count = like ? entity.getLikeCount() : entity.getDislikeCount();
            if (like) {
                entity.setLikeCount(count+1);
            } else {
                entity.setDislikeCount(count+1);
            }
        }
        // If repository was never set, this throws before any API call, but after the local count
        // change above.
        Objects.requireNonNull(repository);
        DeskModelWrapper wrapper = new DeskModelWrapper<>();
        MutableLiveData<DeskModelWrapper> data = new MutableLiveData<>();
        ArticleFeedbackHandler listener = new ArticleFeedbackHandler(repository, wrapper, data);
        if (like) {
            ZDPortalKBAPI.likeArticle(listener, articleId, portalId, null);
        } else {
            ZDPortalKBAPI.dislikeArticle(listener, articleId, portalId, null);
        }
        // A fresh LiveData for each call, holding no value when returned. Its only other holder is
        // the handler given to the API.
        return data;
    }

}
