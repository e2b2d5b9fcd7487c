/*
 * Puts downloaded community preferences into the owning CategoryViewModel's preferenceLiveData
 * with setValue, so it must run on the main thread. The LiveData must already exist, which
 * loadPreferences ensures.
 */
package app.community.viewmodel;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityPreference;

public final class PreferenceCallback implements ZDPortalCallback.CommunityPreferenceCallback {

    public final CategoryViewModel viewModel;

    public PreferenceCallback(CategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onException(ZDPortalException e) {
    }

    @Override
    public final void onCommunityPreferenceDownloaded(CommunityPreference preference) {
        viewModel.preferenceLiveData.setValue(preference);
    }

}
