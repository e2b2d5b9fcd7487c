/*
 * Answers to a knowledge-base category request go to the repository's static handlers, together
 * with the context captured at construction. A success goes to syncCategories and a failure to
 * handleSyncError. The four fields are set once and passed unchanged to either handler, so the
 * same wrapper and live data receive whichever outcome arrives.
 */
package download.callback;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBCategoriesList;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.HashMap;

import kb.KbRepository;

/**
 * Keeps the answered categories below categoryId and publishes the category's map; a failure clears the kept
 * knowledge base and publishes what is left with the exception.
 */
public class RootCategoriesCallback implements ZDPortalCallback.KBCategoriesCallback {
    public final KbRepository repository;
    public final String categoryId;
    public final DeskModelWrapper<HashMap> wrapper;
    public final MutableLiveData<DeskModelWrapper<HashMap>> liveData;

    public RootCategoriesCallback(KbRepository repository, String categoryId, DeskModelWrapper<HashMap> wrapper, MutableLiveData<DeskModelWrapper<HashMap>> liveData) {
        this.repository = repository;
        this.categoryId = categoryId;
        this.wrapper = wrapper;
        this.liveData = liveData;
    }

    @Override
    public void onKBCategoriesDownloaded(KBCategoriesList response) {
        // The repository is passed in explicitly because the handler is static, and categoryId
        // tells it which branch of the tree the response fills.
        KbRepository.syncCategories(repository, categoryId, response, wrapper, liveData);
    }

    @Override
    public void onException(ZDPortalException exception) {
        KbRepository.handleSyncError(repository, exception, categoryId, wrapper, liveData);
    }
}
