/*
 * Reports whether posting article feedback succeeded, using one DeskModelWrapper that this object
 * reuses. Success stores true as the wrapper's data and a failure stores the exception; in both
 * cases the same wrapper is then published to the LiveData.
 */
package kb;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

public final class ArticleFeedbackHandler implements ZDPortalCallback.ArticleFeedbackCallback {
    public final MutableLiveData liveData;
    public final DeskModelWrapper wrapper;

    public ArticleFeedbackHandler(KbRepository repository, DeskModelWrapper wrapper, MutableLiveData mutableLiveData) {
        this.wrapper = wrapper;
        this.liveData = mutableLiveData;
    }

    @Override // com.zoho.desk.asap.api.ZDPortalCallback.ArticleFeedbackCallback
    public final void onFeedbackPosted() {
        // setValue has to run on the main thread. onException uses postValue instead, which may be
        // called from any thread and delivers on the main thread later.
        wrapper.setData(true);
        liveData.setValue(wrapper);
    }

    @Override // com.zoho.desk.asap.api.ZDPortalCallback.ArticleFeedbackCallback
    public final void onException(ZDPortalException exception) {
        wrapper.setException(exception);
        liveData.postValue(wrapper);
    }
}
