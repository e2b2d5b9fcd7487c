/*
 * Gives one shared access point to the stored community categories and to the LiveData through
 * which downloads publish them; CategoriesCallback writes to both.
 */
package categories;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.List;

import community.cache.CommunityCategoryDao;

/**
 * The community's categories: stored ones and the LiveData that the category screen observes.
 */
public final class CategoryRepository {
    public static CategoryRepository instance;

    public final CommunityCategoryDao categoryDao;
    public final MutableLiveData<DeskModelWrapper<List<CommunityCategoryEntity>>> categoriesLiveData = new MutableLiveData<>();

    public CategoryRepository(Context context) {
        categoryDao = DeskCommunityDatabase.getInstance(context).categoryDao();
    }

    public static CategoryRepository getInstance(Context context) {
        // The instance is created on the first call. Later calls return it and ignore the context
        // they pass.
        if (instance == null) {
            instance = new CategoryRepository(context);
        }
        return instance;
    }
}
