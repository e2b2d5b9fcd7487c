/*
 * Loads knowledge-base categories for a parent id into LiveData, first from the local database and
 * then from the portal API. loadCategories either returns the LiveData from the previous call or
 * builds a new one. A new load publishes any cached map flagged with isBgRunning, then chooses a
 * root-categories request, a category-tree request, an article-list fetch through the repository,
 * or no request at all, based on the id and the two limits. currentId and categoriesData carry
 * state between calls and decide reuse.
 */
package kb.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.desk.asap.api.ZDPortalKBAPI;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase;

import java.util.HashMap;
import java.util.Objects;

import help.KbHelper;
import download.callback.CategoriesTreeCallback;
import kb.KbRepository;
import download.callback.RootCategoriesCallback;

public class KbCategoryViewModel extends ViewModel {

    public KbRepository repository;


    public MutableLiveData<DeskModelWrapper<HashMap>> categoriesData;

    public MutableLiveData<HashMap> categoriesMap;


    public String lastQuery;
    /**
     * Id of the latest load. A null id is stored but never matches, so every call with a null id
     * starts a new load.
     */
    public String currentId;

    public final LiveData<DeskModelWrapper<HashMap>> loadCategories(String id, boolean includeRootArticles, int articleLimit, int categoryLimit) {
        // The condition reduces to: categoriesData exists, currentId is non-null and equals id,
        // and the current value is either unset or wraps non-null data. An existing wrapper with
        // null data forces a reload.
        if (categoriesData != null &&(currentId == null || currentId.equals(id)) && currentId != null && (categoriesData.getValue() == null || categoriesData.getValue().getData() != null)) {
            return categoriesData;
        } else {
            currentId = id;
            Objects.requireNonNull(repository);
            MutableLiveData<DeskModelWrapper<HashMap>> data = new MutableLiveData<>();
            DeskKBDatabase database = repository.database;
            KbHelper.getInstance();
            // Cached categories are shown first while the request runs.
            HashMap map = database.f(id, KbHelper.resolveLocale(repository.context));
            DeskModelWrapper<HashMap> wrapper = new DeskModelWrapper<>();
            // Only a non-empty cached map is published now. With an empty map, data gets no value
            // at this point.
            if (!map.isEmpty()) {
                wrapper.setData(map);
                // The flag marks the cached map as shown while a request is still running. The
                // branches below may reset it to FALSE.
                map.put("isBgRunning", Boolean.TRUE);
                data.setValue(wrapper);
            }
            HashMap<String, String> params = new HashMap<>();
            KbHelper.getInstance();
            params.put("locale", KbHelper.resolveLocale(repository.context));
            // Both callbacks share the same wrapper and LiveData, but at most one of them is
            // passed to an API call below.
            RootCategoriesCallback rootCallback = new RootCategoriesCallback(repository, id, wrapper, data);
            CategoriesTreeCallback treeCallback = new CategoriesTreeCallback(repository, id, wrapper, data);
            params.put("hasArticles", "true");
            // isEmpty covers both null and "", so either one requests the root categories.
            if (TextUtils.isEmpty(id)) {
                // The department filter is added only when the stored department id is non-empty.
                if (!TextUtils.isEmpty(repository.prefUtil.getDepartmentId())) {
                    params.put("departmentId", repository.prefUtil.getDepartmentId());
                }
                params.put("include", "sectionsCount,articlesCount");
                ZDPortalKBAPI.geRootKBCategories(rootCallback, params);
            } else {
                // For example, with includeRootArticles true, categoryLimit 5 and articleLimit 10,
                // only the tree is requested and the flag stays TRUE. With categoryLimit 0 and
                // articleLimit 10, only page 1 of the articles is fetched. With both limits 0,
                // nothing is requested and the flag becomes FALSE.
                if (includeRootArticles && categoryLimit > 0) {
                    params.put("include", "articlesCount");
                    ZDPortalKBAPI.getKBCategoriesTree(treeCallback, id, params);
                }
                // Articles are fetched only when there is no category limit but there is an
                // article limit. Otherwise, unless the tree was requested, the cached map's flag is
                // cleared here.
                if (categoryLimit <= 0 && articleLimit > 0) {
                    repository.fetchArticlesList(id, 1, data);
                } else if (!(includeRootArticles && categoryLimit > 0)) {
                    map.put("isBgRunning", Boolean.FALSE);
                }
            }
            // Stored before any callback finishes. A repeat call with the same id while requests
            // are running therefore gets this LiveData back, unless its value wraps null data.
            categoriesData = data;
        }
        return categoriesData;
    }

}
