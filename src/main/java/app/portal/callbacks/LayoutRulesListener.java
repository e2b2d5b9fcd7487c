/*
 * Receives a department's layout rules, stores them in the repository's layoutRulesCache under the
 * key given at construction, and publishes them, or the failure, in the caller's LiveData.
 */
package app.portal.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.LayoutRulesList;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

public final class LayoutRulesListener implements ZDPortalCallback.LayoutRulesCallback {
    public final DeskRepository repository;
    public final MutableLiveData liveData;
    public final DeskModelWrapper result;
    /**
     * The department id passed by loadLayoutRules, used as the cache key.
     */
    public final String key;

    public LayoutRulesListener(DeskRepository repository, String key, DeskModelWrapper result, MutableLiveData liveData) {
        this.repository = repository;
        this.key = key;
        this.result = result;
        this.liveData = liveData;
    }

    // Failure callback
    @Override
    public final void onException(ZDPortalException e) {
        result.setException(e);
        // On failure the cache keeps any entry from an earlier load, and postValue lets this
        // arrive on any thread.
        liveData.postValue(result);
    }

    // Success callback
    @Override
    public final void onLayoutRulesDownloaded(LayoutRulesList layoutRules) {
        // Cache and set result
        repository.layoutRulesCache.put(key, layoutRules.getData());
        result.setData(layoutRules.getData());
        liveData.setValue(result);
    }

}
