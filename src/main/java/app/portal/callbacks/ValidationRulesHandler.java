/*
 * Handles the answer to a validation rules request. The rules list is cached in the repository's
 * validationRulesCache under the key and then published inside the shared DeskModelWrapper on the
 * LiveData. A failure is published as the wrapper's exception instead.
 */
package app.portal.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ValidationRulesList;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

public final class ValidationRulesHandler implements ZDPortalCallback.ValidationRulesCallback {
    public final DeskRepository repository;
    public final String key;
    public final DeskModelWrapper wrapper;
    public final MutableLiveData liveData;

    public ValidationRulesHandler(DeskRepository repository, String key, DeskModelWrapper wrapperEvent, MutableLiveData liveData){
        this.repository = repository;
        this.key = key;
        this.wrapper = wrapperEvent;
        this.liveData = liveData;
    }

    @Override
    public final void onException(ZDPortalException exception) {
        wrapper.setException(exception);
        liveData.postValue(wrapper);
    }

    @Override
    public final void onValidationRulesDownloaded(ValidationRulesList validationRulesList) {
        // Only getData() of the response is cached and published, so observers never see the
        // ValidationRulesList object itself.
        repository.validationRulesCache.put(key, validationRulesList.getData());
        wrapper.setData(validationRulesList.getData());
        liveData.setValue(wrapper);
    }
}
