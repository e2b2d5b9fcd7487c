/*
 * Joins the portal API (ZDPortalKBAPI) with the local DeskKBDatabase for the knowledge base:
 * downloaded articles, categories and attachments are written to the database, and results come
 * back through MutableLiveData. Each fetch creates or reuses a LiveData and starts a request with
 * a callback. That callback stores the response, then publishes data or an exception inside a
 * DeskModelWrapper. The handler classes in this package receive the repository and use its gson,
 * database and context fields. Every request and query takes its locale from KbHelper.
 */
package kb;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import com.google.gson.Gson;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZDPortalKBAPI;
import com.zoho.desk.asap.api.response.KBArticle;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.api.response.KBCategoriesList;
import com.zoho.desk.asap.api.response.KBCategory;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;
import com.zoho.desk.asap.kb.entities.KBArticleAttachmentEntity;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.kb.dao.ArticleDaoImpl;
import app.kb.dao.KBCategoryDao_Impl;
import help.KbHelper;
import com.google.gson.reflect.TypeToken;

public final class KbRepository {

    /**
     * The one shared repository created lazily by getInstance.
     */
    public static KbRepository instance;
    public ZohoDeskPrefUtil prefUtil;
    public Context context;
    /**
     * Shared by this class and the handlers to turn API objects into entity objects through JSON.
     */
    public Gson gson = new Gson();
    public DeskKBDatabase database;

    public KbRepository(Context context) {
        this.context = context;
        this.prefUtil = ZohoDeskPrefUtil.getInstance(context);
        // The database is obtained for the application context, while the context field keeps
        // whatever was passed in.
        this.database = DeskKBDatabase.c(context.getApplicationContext());
    }

    public static KbRepository getInstance(Context context) {
        // Only the context of the first call is used. Later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            instance = new KbRepository(context);
        }
        return instance;
    }

    public final MutableLiveData<DeskModelWrapper<KBArticleEntity>> fetchArticle(String articleId, boolean isFromWeb) {
        MutableLiveData<DeskModelWrapper<KBArticleEntity>> results = new MutableLiveData<>();
        DeskModelWrapper<KBArticleEntity> wrapper = new DeskModelWrapper<>();
        KBArticleEntity kbArticleEntity = null;

        // The cached copy for this id and the current locale is read first, even when isFromWeb
        // later replaces it.
        kbArticleEntity = database.j().getArticle(articleId, KbHelper.getInstance().resolveLocale(context));
        if (isFromWeb) {
            // Here the given key is a permalink, so the article is looked up by it
            ArticleDaoImpl articleDao = (ArticleDaoImpl) database.j();
            // One bind slot. A null articleId is bound as SQL NULL, and permaLink = NULL is never
            // true, so no row comes back.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SolutionDetails WHERE permaLink = ?", 1);
            if (articleId == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, articleId);
            }
            Cursor cursor = articleDao.roomDatabase.query(query);
            try {
                // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a
                // column, so these names must match the table's columns.
                int idIndex = cursor.getColumnIndexOrThrow("_id");
                int modifiedTimeIndex = cursor.getColumnIndexOrThrow("modifiedTime");
                int solutionIndex = cursor.getColumnIndexOrThrow("solution");
                int summaryIndex = cursor.getColumnIndexOrThrow("summary");
                int disLikeVotesIndex = cursor.getColumnIndexOrThrow("disLikeVotes");
                int createdTimeIndex = cursor.getColumnIndexOrThrow("createdTime");
                int likeVotesIndex = cursor.getColumnIndexOrThrow("likeVotes");
                int solutionIdIndex = cursor.getColumnIndexOrThrow("solutionId");
                int solutionTitleIndex = cursor.getColumnIndexOrThrow("solutionTitle");
                int categoryIdIndex = cursor.getColumnIndexOrThrow("categoryId");
                int likeOrDislikeIndex = cursor.getColumnIndexOrThrow("likeOrDislike");
                int localeIdIndex = cursor.getColumnIndexOrThrow("localeId");
                int permaLinkIndex = cursor.getColumnIndexOrThrow("permaLink");
                // Only the first matching row is read. Any further rows with the same permalink
                // are ignored.
                if (cursor.moveToFirst()) {
                    kbArticleEntity = new KBArticleEntity();
                    kbArticleEntity.setRowId(cursor.getInt(idIndex));
                    kbArticleEntity.setModifiedTime(cursor.getString(modifiedTimeIndex));
                    kbArticleEntity.setAnswer(cursor.getString(solutionIndex));
                    kbArticleEntity.setSummary(cursor.getString(summaryIndex));
                    kbArticleEntity.setDislikeCount(cursor.getInt(disLikeVotesIndex));
                    kbArticleEntity.setCreatedTime(cursor.getString(createdTimeIndex));
                    kbArticleEntity.setLikeCount(cursor.getInt(likeVotesIndex));
                    kbArticleEntity.setId(cursor.getString(solutionIdIndex));
                    kbArticleEntity.setTitle(cursor.getString(solutionTitleIndex));
                    kbArticleEntity.setCategoryId(cursor.getString(categoryIdIndex));
                    kbArticleEntity.setLikeOrDislike(cursor.getInt(likeOrDislikeIndex));
                    kbArticleEntity.setLocale(cursor.getString(localeIdIndex));
                    kbArticleEntity.setPermalink(cursor.getString(permaLinkIndex));
                } else {
                    // With no row for the permalink, whatever the id lookup found is discarded, so
                    // the result rests entirely on the download below.
                    kbArticleEntity = null;
                }
            } finally {
                // The cursor and query are released even if a column lookup throws. release hands
                // the query object back to Room's pool, so it must not be used again.
                cursor.close();
                query.release();
            }
        }

        // Three cases go to the network: nothing cached, a cached entity whose answer is null or
        // "", or any permalink request. A cached article with answer text and isFromWeb false
        // skips the request.
        if (kbArticleEntity == null || TextUtils.isEmpty(kbArticleEntity.getAnswer()) || isFromWeb) {
            // Sent empty as the extra parameters of getArticleDetails.
            HashMap<String, String> payload = new HashMap<>();
            ZDPortalCallback.ArticleDetailsCallback articleDetailsCallback = new ZDPortalCallback.ArticleDetailsCallback() {
                @Override
                public void onArticleDetailsDownloaded(KBArticle kbArticle) {
                    // Articles above the size limit are handed over without being cached locally
                    boolean isStreaming = false;
                    // getBytes() uses the platform default charset, which is UTF-8 on Android. A
                    // character outside ASCII therefore counts as two to four bytes.
                    long answerSize = (kbArticle.getAnswer() != null) ? kbArticle.getAnswer().getBytes().length : 0;
                    // Fractional division by 1,024,000. For example, 1,900,000 bytes gives about
                    // 1.86, so answers of more than about 1,843,200 bytes exceed
                    // 1.8.
                    double answerSizeInMb = answerSize / (1024.0 * 1000);
                    if (answerSizeInMb > 1.8) {
                        isStreaming = true;
                    }
                    KBArticleEntity kbArticleEntityFromNetwork = null;
                    String resStr = gson.toJson(kbArticle);
                    // The Gson round trip maps the KBArticle fields onto a KBArticleEntity by
                    // their JSON names.
                    kbArticleEntityFromNetwork = gson.fromJson(resStr, KBArticleEntity.class);

                    if (!isStreaming) {
                        // The existing row is matched by id and by the locale the server reported,
                        // not by the locale used for the request.
                        KBArticleEntity tempEntity = database.j().getArticle(kbArticleEntityFromNetwork.getId(), kbArticle.getLocale());
                        if (tempEntity != null) {
                            // Copying the stored row id makes updateArticle address that row
                            // instead of adding a new one.
                            kbArticleEntityFromNetwork.setRowId(tempEntity.getRowId());
                            database.j().updateArticle(kbArticleEntityFromNetwork);
                        } else {
                            ArticleDaoImpl articleDao = (ArticleDaoImpl) database.j();
                            articleDao.roomDatabase.beginTransaction();
                            try {
                                // New articles are inserted in a transaction that commits only if
                                // insert returns without throwing.
                                articleDao.articleInsertionAdapter.insert(kbArticleEntityFromNetwork);
                                articleDao.roomDatabase.setTransactionSuccessful();
                            } finally {
                                articleDao.roomDatabase.endTransaction();
                            }
                        }
                        // Reading the row back returns the stored version, including its row id.
                        // For a streamed article the unsaved network entity is published instead.
                        kbArticleEntityFromNetwork = database.j().getArticle(kbArticle.getId(), kbArticle.getLocale());
                    }
                    wrapper.setData(kbArticleEntityFromNetwork);
                    // setValue needs the main thread. The exception path below uses postValue.
                    results.setValue(wrapper);

                }

                @Override
                public void onException(ZDPortalException exception) {
                    wrapper.setException(exception);
                    results.postValue(wrapper);
                }
            };
            // Permalink requests send only the key under "permalink". Other requests send the id,
            // the resolved locale and the empty payload.
            if (isFromWeb) {
                HashMap<String, String> config = new HashMap<>();
                config.put("permalink", articleId);
                ZDPortalKBAPI.getArticleDetailsWithPermalink(articleDetailsCallback, config);

            } else {
                ZDPortalKBAPI.getArticleDetails(articleDetailsCallback, articleId, KbHelper.getInstance().resolveLocale(context), payload);
            }
        } else {
            // The cached entity is set before results is returned, so the caller's LiveData
            // already holds it.
            wrapper.setData(kbArticleEntity);
            results.setValue(wrapper);
        }
        return results;
    }

    /**
     * Resets the local knowledge base after a failed sync. Categories, articles and attachments
     * are deleted through their DAOs. Then whatever database.f now returns for the category and
     * locale is published together with the exception.
     */
    public static void handleSyncError(KbRepository repository, ZDPortalException exception, String categoryId, DeskModelWrapper<HashMap> wrapper, MutableLiveData<DeskModelWrapper<HashMap>> mutableLiveData){
        repository.database.h().deleteAll();
        repository.database.j().deleteAllArticles();
        repository.database.k().deleteAllAttachments();
        HashMap<String, Object> map = repository.database.f(categoryId, KbHelper.getInstance().resolveLocale(repository.context));
        // Marks the sync in the published map as no longer running.
        map.put("isBgRunning", false);
        wrapper.setData(map);
        // Both data and exception are set, so observers get the remaining map alongside the error.
        wrapper.setException(exception);
        mutableLiveData.postValue(wrapper);
    }

    public final void fetchArticlesList(String categoryId, int from, MutableLiveData<DeskModelWrapper<HashMap>> mutableLiveData) {
        // Reusing the wrapper already held by the LiveData keeps its earlier fields until they are
        // overwritten below.
        DeskModelWrapper<HashMap> wrapper = mutableLiveData != null && mutableLiveData.getValue() != null ? mutableLiveData.getValue() : new DeskModelWrapper<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("categoryId", String.valueOf(categoryId));
        params.put("from", String.valueOf(from));
        // Page size is 50. isLoadMoreAvail below compares against the same number, so the two must
        // change together.
        params.put("limit", "50");
        params.put("locale", KbHelper.getInstance().resolveLocale(context));
        ZDPortalKBAPI.getArticlesList(new ZDPortalCallback.ArticlesCallback() {
            @Override
            public void onArticlesDownloaded(KBArticlesList response) {
                if (response != null && response.getData() != null) {
                    String resStr = gson.toJson(response.getData());
                    ArrayList<KBArticleEntity> list = gson.fromJson(resStr, new TypeToken<ArrayList<KBArticleEntity>>() {
                    }.getType());
                    // from == 1 is the first page. Its deletion and insertion share one
                    // transaction, so a throw keeps the previous articles.
                    if (from == 1) {
                        // The first page replaces the cached articles of the category
                        ArticleDaoImpl articleDao = (ArticleDaoImpl) database.j();
                        articleDao.roomDatabase.beginTransaction();
                        try {
                            articleDao.deleteArticlesByCategoryId(categoryId);
                            articleDao.insertAll(list);
                            articleDao.roomDatabase.setTransactionSuccessful();
                        } finally {
                            articleDao.roomDatabase.endTransaction();
                        }
                    } else {
                        // Later pages are added without removing anything.
                        database.j().insertAll(list);
                    }
                }
                // The published map is whatever database.f returns for the category and locale,
                // not the downloaded page directly.
                HashMap<String, Object> map = database.f(categoryId, KbHelper.getInstance().resolveLocale(context));
                // An empty map sets NO_DATA on the wrapper, but the empty map is still set as data
                // below.
                if (map.isEmpty()) {
                    wrapper.setException(new ZDPortalException(ZDPortalException.NO_DATA, "No data"));
                }
                // True only when exactly 50 articles arrived. A full page of 50 gives true; 37 or
                // 0 gives false. A null response or null data also gives false.
                map.put("isLoadMoreAvail", response != null && response.getData() != null && response.getData().size() == 50);
                map.put("isBgRunning", false);
                wrapper.setData(map);
                mutableLiveData.setValue(wrapper);
            }

            @Override
            public void onException(ZDPortalException exception) {
                if (from == 1) {
                    // A failed first page clears the category's cached articles. A failed later
                    // page keeps what earlier pages stored.
                    database.j().deleteArticlesByCategoryId(categoryId);
                }
                wrapper.setException(exception);
                mutableLiveData.postValue(wrapper);
            }
        }, params);
    }

    /**
     * Reconciles the stored categories under categoryId with a downloaded list, then publishes
     * database.f's map. An empty categoryId means the top level. There, rows are deleted, inserted
     * or updated one by one. For a non-empty categoryId the children are replaced wholesale, and
     * the articles of vanished children are removed.
     */
    public static void syncCategories(KbRepository repository, String categoryId, KBCategoriesList response, DeskModelWrapper<HashMap> wrapper, MutableLiveData<DeskModelWrapper<HashMap>> mutableLiveData) {
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            ArrayList<KBCategory> categories = response.getData();
            ArrayList<KBCategoryEntitiy> list = new ArrayList<>();
            // list starts empty and is passed to e with the download and categoryId. Everything
            // below compares against what it holds afterwards.
            repository.database.e(categoryId, categories, list, 0);

            // Stored categories under this root, read before any change is made.
            List<KBCategoryEntitiy> categoryEntities = repository.database.h().queryByRootCategory(categoryId);
            ArrayList<KBCategoryEntitiy> toBeRemovedList = new ArrayList<>();
            // Collects stored categories whose id is absent from list. Example: stored A and B,
            // downloaded B and C, gives toBeRemovedList = [A]. Stored entities with a null id
            // always land here.
            for (KBCategoryEntitiy localEntity : categoryEntities) {
                boolean isExistingCategory = false;
                for (int i = 0; i < list.size(); i++) {
                    // setRootCategId runs inside this nested loop. It therefore reaches the
                    // downloaded entities only when at least one stored entity exists for this
                    // root.
                    list.get(i).setRootCategId(categoryId);
                    if((localEntity.getId()) != null && (localEntity.getId()).equals(list.get(i).getId())){
                        isExistingCategory = true;
                    }
                }
                if(!isExistingCategory){
                    toBeRemovedList.add(localEntity);
                }
            }

            // Top-level reconciliation keeps existing row ids. With stored A and B and downloaded
            // B and C, A is deleted, C is inserted and B is updated in place.
            if(TextUtils.isEmpty(categoryId)) {
                ArrayList<KBCategoryEntitiy> addList = new ArrayList<>();
                ArrayList<KBCategoryEntitiy> updateList = new ArrayList<>();
                for (KBCategoryEntitiy category : list) {
                    boolean isCategoryAlreadyExist = false;
                    KBCategoryEntitiy existingItem = null;
                    for (int i = 0; i < categoryEntities.size(); i++) {
                        if((category.getId()) != null && (category.getId()).equals(categoryEntities.get(i).getId())){
                            isCategoryAlreadyExist = true;
                            existingItem = categoryEntities.get(i);
                        }
                    }
                    if(isCategoryAlreadyExist){
                        if(existingItem != null) {
                            // The stored row id lets the update adapter match the existing row
                            // instead of missing it.
                            category.setRowId(existingItem.getRowId());
                        }
                        updateList.add((category));
                    }else{
                        addList.add(category);
                    }
                }
                KBCategoryDao_Impl categoryDao = (KBCategoryDao_Impl) repository.database.h();
                categoryDao.__db.beginTransaction();
                try {
                    // Deletions commit in their own transaction, separate from the insert and the
                    // update that follow.
                    categoryDao.__deletionAdapterOfKBCategoryEntitiy.handleMultiple(toBeRemovedList);
                    categoryDao.__db.setTransactionSuccessful();
                } finally {
                    categoryDao.__db.endTransaction();
                }
                repository.database.h().insert(addList);
                KBCategoryDao_Impl categoryUpdateDao = (KBCategoryDao_Impl) repository.database.h();
                categoryUpdateDao.__db.beginTransaction();
                try {
                    // Updates commit in a further transaction. A throw here leaves the earlier
                    // delete and insert in place.
                    categoryUpdateDao.__updateAdapterOfKBCategoryEntitiy.handleMultiple(updateList);
                    categoryUpdateDao.__db.setTransactionSuccessful();
                } finally {
                    categoryUpdateDao.__db.endTransaction();
                }
            }else {
                // Under a specific category, every stored child of that root is deleted, then the
                // whole list is inserted.
                repository.database.h().deleteByRootCategory(categoryId);
                repository.database.h().insert(list);
            }

            // Despite its name, isNewCategory is true when a stored id is still present in the
            // download. Only stored children that vanished lose their cached articles: with stored
            // A and B and downloaded B and C, only A's articles are deleted.
            if(!TextUtils.isEmpty(categoryId)) {
                List<KBCategoryEntitiy> leafNodeList = new ArrayList<>();
                for(KBCategoryEntitiy localEntity : categoryEntities){
                    boolean isNewCategory = false;
                    for (int i = 0; i < list.size(); i++) {
                        if(localEntity.getId() != null && localEntity.getId().equals(list.get(i).getId())){
                            isNewCategory = true;
                            break;
                        }
                    }
                    if(!isNewCategory){
                        leafNodeList.add(localEntity);
                    }
                }
                for(KBCategoryEntitiy entity: leafNodeList) {
                    repository.database.j().deleteArticlesByCategoryId(entity.getId());
                }
            }

        } else {
            // An empty or missing download clears all categories at the top level, or only the
            // children of the given category.
            if(TextUtils.isEmpty(categoryId)) {
                repository.database.h().deleteAll();
            }else{
                repository.database.h().deleteByRootCategory(categoryId);
            }
        }

        HashMap<String, Object> map = repository.database.f(categoryId, KbHelper.getInstance().resolveLocale(repository.context));
        // NO_DATA is set when the map is empty, yet the empty map is still published as data.
        if (map.isEmpty()) {
            wrapper.setException(new ZDPortalException(ZDPortalException.NO_DATA, "No data"));
        }

        wrapper.setData(map);
        // setValue needs the main thread.
        mutableLiveData.setValue(wrapper);
    }

    /**
     * Searches the portal's articles for the words of query. Without an answer from the server, SearchHandler
     * searches the kept articles instead, leaving out excludedArticleId.
     */
    public final MutableLiveData<HashMap<String, List<KBArticleEntity>>> searchArticles(String query, String excludedArticleId) {
        MutableLiveData<HashMap<String, List<KBArticleEntity>>> results = new MutableLiveData<>();
        HashMap<String, String> params = new HashMap<>();
        // The full query string goes to the server. The word split below is used only by
        // SearchHandler's offline fallback.
        params.put("searchStr", query);
        params.put("locale", KbHelper.resolveLocale(context));
        // Trimming first avoids a leading empty word: "  reset  password " becomes [reset,
        // password]. A blank query yields a single empty word.
        ZDPortalKBAPI.searchArticles(new SearchHandler(this, results, query.trim().split("\\s+"), excludedArticleId), params);
        return results;
    }

    public final MutableLiveData<List<KBArticleAttachmentEntity>> fetchAttachments(String articleId) {
        MutableLiveData<List<KBArticleAttachmentEntity>> results = new MutableLiveData<>();
        // The null argument is passed as it stands. AttachmentsHandler caches the result under
        // articleId and fills results.
        ZDPortalKBAPI.getArticleAttachments(new AttachmentsHandler(this, articleId, results), articleId, null);
        return results;
    }
}
