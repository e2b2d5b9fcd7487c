/*
 * Receives a downloaded page of knowledge-base articles, caches it, and publishes whatever
 * database.g returns for one category and filter value. The response goes through a Gson round
 * trip to become KBArticleEntity objects and is stored with insertAll. It is then handed to g
 * together with the locale and search scope resolved by KbHelper. A failed request calls g with an
 * empty list instead, so observers still receive a value.
 */
package kb;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;

import java.util.ArrayList;

import help.KbHelper;
import com.google.gson.reflect.TypeToken;

public final class ArticlesListHandler implements ZDPortalCallback.ArticlesCallback {
    public final KbRepository repository;
    public final MutableLiveData mutableLiveData;
    public final String categoryId;
    public final String filterValue;

    public ArticlesListHandler(KbRepository repository, MutableLiveData mutableLiveData, String categoryId, String filterValue) {
        this.repository = repository;
        this.mutableLiveData = mutableLiveData;
        this.categoryId = categoryId;
        this.filterValue = filterValue;
    }

    @Override
    public void onArticlesDownloaded(KBArticlesList response) {
        // Stays null when the response carries no articles, and that null is what g receives.
        ArrayList<KBArticleEntity> list = null;
        if (response.getData() != null && !response.getData().isEmpty()) {

            // Serialising the API objects to JSON and reading them back as entities maps fields by
            // their JSON names, so no field-by-field copy is needed.
            String resStr = repository.gson.toJson(response.getData());
            list = repository.gson.fromJson(resStr, new TypeToken<ArrayList<KBArticleEntity>>() {
            }.getType());

            // The articles are stored before g runs, so g is called after the new rows exist.
            repository.database.j().insertAll(list);

        }
        mutableLiveData.setValue(repository.database.g(categoryId, false, list, false, KbHelper.getInstance().resolveLocale(repository.context), KbHelper.getInstance().resolveSearchScope(repository.context), filterValue));
    }

    @Override
    public void onException(ZDPortalException exception) {
        ArrayList<KBArticleEntity> list = new ArrayList<>();
        // postValue may be called from any thread. The success path uses setValue, which needs the
        // main thread.
        mutableLiveData.postValue(repository.database.g(categoryId, false, list, false, KbHelper.getInstance().resolveLocale(repository.context), KbHelper.getInstance().resolveSearchScope(repository.context), filterValue));
    }
}
