/*
 * Stores one downloaded knowledge-base category and reports it through a shared DeskModelWrapper.
 * The category is wrapped in a one-element list and passed with an empty entity list to
 * database.e. Whatever that list holds afterwards is inserted via h(). A constraint failure
 * triggers one retry with the first entity's parent cleared. A null response is reported as a
 * ZDPortalException with code 104 instead of data.
 */
package kb;

import android.database.sqlite.SQLiteConstraintException;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBCategory;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;

import java.util.ArrayList;

public final class CategoryHandler implements ZDPortalCallback.KBCategoryCallback {
    public final KbRepository repository;
    public final DeskModelWrapper<KBCategory> wrapper;
    public final MutableLiveData<DeskModelWrapper<KBCategory>> mutableLiveData;

    public CategoryHandler(KbRepository repository, DeskModelWrapper<KBCategory> wrapper, MutableLiveData<DeskModelWrapper<KBCategory>> mutableLiveData) {
        this.repository = repository;
        this.wrapper = wrapper;
        this.mutableLiveData = mutableLiveData;
    }

    @Override
    public void onKBCategoryDownloaded(KBCategory response) {
        if (response != null) {
            ArrayList<KBCategory> kbCategories = new ArrayList<>();
            kbCategories.add(response);
            ArrayList<KBCategoryEntitiy> list = new ArrayList<>();
            // The null first argument and the trailing 0 are passed as they stand. list is read
            // back after this call, so the same instance must reach the insert below.
            repository.database.e(null, kbCategories, list, 0);
            try {
                repository.database.h().insert(list);
            } catch (SQLiteConstraintException e) {
                // Retry without the parent link when the parent is not stored locally
                KBCategoryEntitiy categoryEntitiy = list.get(0);
                // Only list.get(0) is changed. If the second insert also breaks a constraint, the
                // exception leaves this method uncaught.
                if (categoryEntitiy != null) {
                    categoryEntitiy.setParentCategoryId(null);
                    repository.database.h().insert(list);
                }
            }
            // The wrapper's data is the API object itself, not the stored entity.
            wrapper.setData(response);
        } else {
            wrapper.setException(new ZDPortalException(104, "No data"));
        }
        // Published in both branches, so observers receive either the category or the exception.
        mutableLiveData.setValue(wrapper);
    }

    @Override
    public void onException(ZDPortalException exception) {
        // postValue may be called from any thread, unlike setValue in the success path.
        wrapper.setException(exception);
        mutableLiveData.postValue(wrapper);
    }
}
