/*
 * Handles the outcome of a category download for CategoryRepository. On success the response is
 * converted to entities and written over the stored rows in one transaction. The rows are then
 * read back into the shared wrapper, which is set on the repository's LiveData. On failure the
 * wrapper gets the exception and is posted.
 */
package categories;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityCategoriesList;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.List;

import community.cache.CommunityCategoryDaoImpl;

/**
 * Replaces the stored categories with the downloaded ones and publishes the top ones; a failure keeps what is
 * stored and carries the exception.
 */
public final class CategoriesCallback implements ZDPortalCallback.CommunityCategoryCallback {
    public final CategoryRepository repository;
    public final DeskModelWrapper<List<CommunityCategoryEntity>> wrapper;

    public CategoriesCallback(CategoryRepository repository, DeskModelWrapper<List<CommunityCategoryEntity>> wrapper) {
        this.repository = repository;
        this.wrapper = wrapper;
    }

    @Override
    public final void onCommunityCategoriesDownloaded(CommunityCategoriesList categoriesList) {
        Gson gson = new Gson();
        // Serializing the response data and reading it back as entities copies it field by field
        // into the stored type by matching JSON names.
        List<CommunityCategoryEntity> entities = gson.fromJson(gson.toJson(categoriesList.getData()), new TypeToken<List<CommunityCategoryEntity>>() {}.getType());
        CommunityCategoryDaoImpl dao = (CommunityCategoryDaoImpl) repository.categoryDao;
        // Delete and insert share one transaction. If the insert throws, endTransaction runs
        // without setTransactionSuccessful and the old rows are kept.
        dao.__db.beginTransaction();
        try {
            dao.deleteAll();
            dao.__insertionAdapterOfCommunityCategoryEntity.insert(entities);
            dao.__db.setTransactionSuccessful();
        } finally {
            dao.__db.endTransaction();
        }
        // What gets published is the list the database holds after the write, not the converted
        // list.
        wrapper.setBgRefreshing(false);
        wrapper.setData(repository.categoryDao.getCategories(null));
        repository.categoriesLiveData.setValue(wrapper);
    }

    @Override
    public final void onException(ZDPortalException exception) {
        wrapper.setException(exception);
        // postValue hands the wrapper to the main thread, so observers get it later; the wrapper's
        // data stays as it was.
        repository.categoriesLiveData.postValue(wrapper);
    }
}
