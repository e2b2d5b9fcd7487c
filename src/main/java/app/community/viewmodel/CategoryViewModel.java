/*
 * Loads community categories and preferences. Cached categories can be shown while the network
 * refresh runs, and preferences arrive in a LiveData that PreferenceCallback fills.
 */
package app.community.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.desk.asap.api.ZDPortalCommunityAPI;
import com.zoho.desk.asap.api.response.CommunityPreference;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.List;

import categories.CategoriesCallback;
import categories.CategoryRepository;

public class CategoryViewModel extends ViewModel {


    /**
     * Created lazily by loadPreferences before the request starts, because PreferenceCallback
     * writes to it without a null check.
     */
    public MutableLiveData<CommunityPreference> preferenceLiveData;

    /**
     * Must be set before loadCategories runs; it supplies the cached rows and the shared LiveData,
     * and it is handed to CategoriesCallback.
     */
    public CategoryRepository repository;

    public final MutableLiveData<DeskModelWrapper<List<CommunityCategoryEntity>>> loadCategories(boolean silentSync) {
        List<CommunityCategoryEntity> list = repository.categoryDao.getCategories(null);
        DeskModelWrapper<List<CommunityCategoryEntity>> wrapper = new DeskModelWrapper<>();
        // Cached rows are published only on a visible load. On a silent sync, or when the cache is
        // empty, observers see nothing until the network result arrives.
        if (!list.isEmpty() && !silentSync) {
            wrapper.setData(list);
            wrapper.setBgRefreshing(true);
            repository.categoriesLiveData.setValue(wrapper);
        }
        ZDPortalCommunityAPI.getCommunityCategories(new CategoriesCallback(repository, wrapper), null);
        // Returns the repository's shared LiveData, so every caller observes the same categories.
        return repository.categoriesLiveData;
    }

    public final MutableLiveData<CommunityPreference> loadPreferences() {
        if (preferenceLiveData == null) {
            preferenceLiveData = new MutableLiveData<>();
        }
        ZDPortalCommunityAPI.getCommunityPreferences(new PreferenceCallback(this), null);
        return preferenceLiveData;
    }
}
