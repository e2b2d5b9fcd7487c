/*
 * Handles the reply to an article search. A successful reply is converted to KBArticleEntity
 * objects, cached with insertAll and published under the key "solutionList". A failed request runs
 * the search against the locally stored articles instead. The fallback turns each word into a LIKE
 * pattern, picks one of five SQL queries by the number of words, and maps every returned row to an
 * entity by hand. Each query matches words against summary, solution and solutionTitle, leaves out
 * the excluded article id and keeps only the current locale.
 */
package kb;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticlesList;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.kb.dao.ArticleDaoImpl;
import help.KbHelper;
import com.google.gson.reflect.TypeToken;

public final class SearchHandler implements ZDPortalCallback.ArticlesCallback {
    public final KbRepository repository;
    public final MutableLiveData<HashMap<String, List<KBArticleEntity>>> liveData;
    /**
     * Search words, split on whitespace by the caller. onException overwrites these entries in
     * place.
     */
    public final String[] words;
    /**
     * Article id left out of the local results. It is bound into every fallback query.
     */
    public final String articleId;

    public SearchHandler(KbRepository repository, MutableLiveData<HashMap<String, List<KBArticleEntity>>> liveData, String[] words, String articleId) {
        this.repository = repository;
        this.liveData = liveData;
        this.words = words;
        this.articleId = articleId;
    }

    @Override
    public void onArticlesDownloaded(KBArticlesList response) {
        // Without data this empty map is published, so observers see the key missing rather than
        // an empty list.
        HashMap<String, List<KBArticleEntity>> map = new HashMap<>();
        if (response.getData() != null && !response.getData().isEmpty()) {
            map = new HashMap<>();
            String resStr = repository.gson.toJson(response.getData());
            ArrayList<KBArticleEntity> list = repository.gson.fromJson(resStr, new TypeToken<ArrayList<KBArticleEntity>>() {
            }.getType());
            // Cached here so the offline fallback can find these articles later.
            repository.database.j().insertAll(list);
            map.put("solutionList", list);
        }
        // setValue needs the main thread. The fallback below uses postValue.
        liveData.setValue(map);
    }

    @Override
    public void onException(ZDPortalException exception) {
        // Falls back to searching the locally cached articles
        String locale = KbHelper.getInstance().resolveLocale(repository.context);
        HashMap<String, List<KBArticleEntity>> map = new HashMap<>();
        List<KBArticleEntity> solutionList = new ArrayList<>();
        // String.split returns at least one element, so for arrays built by searchArticles this
        // loop runs at least once.
        if (words != null && words.length > 0) {
            for (int i = 0; i < words.length; i++) {
                // Single quotes are removed from the word before it goes to d_2.a. The returned
                // string replaces the array entry and is what every query binds.
                words[i] = com.iab.omid.library.ironsrc.d_2.a("%", words[i].replace("'", ""), "%");
            }

            ArrayList<KBArticleEntity> results;
            // One to four words use a query with that many word groups. Five or more fall through
            // to default.
            switch (words.length) {
                case 1: {
                    ArticleDaoImpl articleDao = (ArticleDaoImpl) repository.database.j();
                    String term1 = words[0];
                    // Five slots: the word fills 1–3 for summary, solution and solutionTitle, the
                    // excluded id takes 4 and the locale takes 5.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SolutionDetails WHERE (summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?) AND (solutionId!= ?)  AND (localeId = ?)",
                            5);
                    // A null word would be bound as NULL, and LIKE NULL matches no row.
                    if (term1 == null) {
                        query.bindNull(1);
                    } else {
                        query.bindString(1, term1);
                    }
                    if (term1 == null) {
                        query.bindNull(2);
                    } else {
                        query.bindString(2, term1);
                    }
                    if (term1 == null) {
                        query.bindNull(3);
                    } else {
                        query.bindString(3, term1);
                    }
                    // A null excluded id binds NULL. solutionId != NULL is never true in SQL, so
                    // the query would then return no rows.
                    if (articleId == null) {
                        query.bindNull(4);
                    } else {
                        query.bindString(4, articleId);
                    }
                    // Keeps results in the locale resolved for the repository context; a null
                    // locale would match nothing.
                    if (locale == null) {
                        query.bindNull(5);
                    } else {
                        query.bindString(5, locale);
                    }
                    // Runs on the calling thread, and the result is published later with
                    // postValue.
                    Cursor cursor = articleDao.roomDatabase.query(query);
                    try {
                        // getColumnIndexOrThrow throws IllegalArgumentException if a column is
                        // missing. These names must match the SolutionDetails table.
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
                        // Sized to the row count, so the list never grows while it is filled.
                        results = new ArrayList<>(cursor.getCount());
                        // The cursor starts before the first row. Zero matches leaves results
                        // empty, and the loop body never runs.
                        while (cursor.moveToNext()) {
                            KBArticleEntity entity = new KBArticleEntity();
                            // Each setter copies one column. The same mapping appears in every
                            // case here and in KbRepository.fetchArticle.
                            entity.setRowId(cursor.getInt(idIndex));
                            entity.setModifiedTime(cursor.getString(modifiedTimeIndex));
                            entity.setAnswer(cursor.getString(solutionIndex));
                            entity.setSummary(cursor.getString(summaryIndex));
                            entity.setDislikeCount(cursor.getInt(disLikeVotesIndex));
                            entity.setCreatedTime(cursor.getString(createdTimeIndex));
                            entity.setLikeCount(cursor.getInt(likeVotesIndex));
                            entity.setId(cursor.getString(solutionIdIndex));
                            entity.setTitle(cursor.getString(solutionTitleIndex));
                            entity.setCategoryId(cursor.getString(categoryIdIndex));
                            entity.setLikeOrDislike(cursor.getInt(likeOrDislikeIndex));
                            entity.setLocale(cursor.getString(localeIdIndex));
                            entity.setPermalink(cursor.getString(permaLinkIndex));
                            results.add(entity);
                        }
                    } finally {
                        // Runs even when a column lookup throws. release hands the query back to
                        // Room's pool.
                        cursor.close();
                        query.release();
                    }
                    // Without break, control would fall into the two-word case and overwrite
                    // results.
                    break;
                }
                case 2: {
                    ArticleDaoImpl articleDao = (ArticleDaoImpl) repository.database.j();
                    String term1 = words[0];
                    String term2 = words[1];
                    // Eight slots = 2 × 3 + 2: the first word in 1–3, the second in 4–6, the
                    // excluded id in 7 and the locale in 8. Words are ORed, so "reset password"
                    // matches an article containing only "reset". SQLite's LIKE ignores ASCII case
                    // by default.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SolutionDetails WHERE (summary LIKE ?  OR solution LIKE ? OR solutionTitle LIKE ? OR summary LIKE ?  OR solution LIKE ? OR solutionTitle LIKE ?) AND (solutionId!= ?) AND (localeId = ?)",
                            8);
                    if (term1 == null) {
                        query.bindNull(1);
                    } else {
                        query.bindString(1, term1);
                    }
                    if (term1 == null) {
                        query.bindNull(2);
                    } else {
                        query.bindString(2, term1);
                    }
                    if (term1 == null) {
                        query.bindNull(3);
                    } else {
                        query.bindString(3, term1);
                    }
                    // term2 starts at slot 4, directly after the three slots of term1.
                    if (term2 == null) {
                        query.bindNull(4);
                    } else {
                        query.bindString(4, term2);
                    }
                    if (term2 == null) {
                        query.bindNull(5);
                    } else {
                        query.bindString(5, term2);
                    }
                    if (term2 == null) {
                        query.bindNull(6);
                    } else {
                        query.bindString(6, term2);
                    }
                    // Slot 7 follows the six word slots. The same NULL rule as in the one-word
                    // case applies.
                    if (articleId == null) {
                        query.bindNull(7);
                    } else {
                        query.bindString(7, articleId);
                    }
                    // The locale takes the last slot, 8.
                    if (locale == null) {
                        query.bindNull(8);
                    } else {
                        query.bindString(8, locale);
                    }
                    // Rows come back in the table's natural order; no ORDER BY is applied.
                    Cursor cursor = articleDao.roomDatabase.query(query);
                    try {
                        // Column positions are looked up by name, so they stay valid if the
                        // table's column order differs.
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
                        // Capacity equals the number of matching rows.
                        results = new ArrayList<>(cursor.getCount());
                        // An article matching both words appears once, since each row is visited
                        // once.
                        while (cursor.moveToNext()) {
                            KBArticleEntity entity = new KBArticleEntity();
                            entity.setRowId(cursor.getInt(idIndex));
                            entity.setModifiedTime(cursor.getString(modifiedTimeIndex));
                            entity.setAnswer(cursor.getString(solutionIndex));
                            entity.setSummary(cursor.getString(summaryIndex));
                            entity.setDislikeCount(cursor.getInt(disLikeVotesIndex));
                            entity.setCreatedTime(cursor.getString(createdTimeIndex));
                            entity.setLikeCount(cursor.getInt(likeVotesIndex));
                            entity.setId(cursor.getString(solutionIdIndex));
                            entity.setTitle(cursor.getString(solutionTitleIndex));
                            entity.setCategoryId(cursor.getString(categoryIdIndex));
                            entity.setLikeOrDislike(cursor.getInt(likeOrDislikeIndex));
                            entity.setLocale(cursor.getString(localeIdIndex));
                            entity.setPermalink(cursor.getString(permaLinkIndex));
                            results.add(entity);
                        }
                    } finally {
                        // Closing the cursor frees its window. Releasing the query makes this
                        // instance unusable here.
                        cursor.close();
                        query.release();
                    }
                    // Ends the two-word case before the three-word query is built.
                    break;
                }
                case 3: {
                    ArticleDaoImpl articleDao = (ArticleDaoImpl) repository.database.j();
                    String term1 = words[0];
                    String term2 = words[1];
                    String term3 = words[2];
                    // 11 slots = 3 × 3 + 2. term1 fills slots 1–3, term2 fills 4–6, term3 fills
                    // 7–9, and slots 10 and 11 take the excluded id and locale.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SolutionDetails WHERE (summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?) AND (solutionId!= ?) AND (localeId = ?)",
                            11);
                    // term1 fills the first three slots, in the order summary, solution,
                    // solutionTitle.
                    if (term1 == null) {
                        query.bindNull(1);
                    } else {
                        query.bindString(1, term1);
                    }
                    if (term1 == null) {
                        query.bindNull(2);
                    } else {
                        query.bindString(2, term1);
                    }
                    if (term1 == null) {
                        query.bindNull(3);
                    } else {
                        query.bindString(3, term1);
                    }
                    if (term2 == null) {
                        query.bindNull(4);
                    } else {
                        query.bindString(4, term2);
                    }
                    if (term2 == null) {
                        query.bindNull(5);
                    } else {
                        query.bindString(5, term2);
                    }
                    if (term2 == null) {
                        query.bindNull(6);
                    } else {
                        query.bindString(6, term2);
                    }
                    // term3 takes slots 7 to 9.
                    if (term3 == null) {
                        query.bindNull(7);
                    } else {
                        query.bindString(7, term3);
                    }
                    if (term3 == null) {
                        query.bindNull(8);
                    } else {
                        query.bindString(8, term3);
                    }
                    if (term3 == null) {
                        query.bindNull(9);
                    } else {
                        query.bindString(9, term3);
                    }
                    // Slot 10 carries the excluded id.
                    if (articleId == null) {
                        query.bindNull(10);
                    } else {
                        query.bindString(10, articleId);
                    }
                    // Slot 11 carries the locale.
                    if (locale == null) {
                        query.bindNull(11);
                    } else {
                        query.bindString(11, locale);
                    }
                    // The database matches each of the nine LIKE conditions per row. A row is kept
                    // when any condition holds and both filters pass.
                    Cursor cursor = articleDao.roomDatabase.query(query);
                    try {
                        // Same column set as the other cases, so an entity built here has the same
                        // fields filled.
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
                        // Capacity equals the number of rows returned.
                        results = new ArrayList<>(cursor.getCount());
                        // Each loop pass turns one row into a new entity.
                        while (cursor.moveToNext()) {
                            KBArticleEntity entity = new KBArticleEntity();
                            entity.setRowId(cursor.getInt(idIndex));
                            entity.setModifiedTime(cursor.getString(modifiedTimeIndex));
                            entity.setAnswer(cursor.getString(solutionIndex));
                            entity.setSummary(cursor.getString(summaryIndex));
                            entity.setDislikeCount(cursor.getInt(disLikeVotesIndex));
                            entity.setCreatedTime(cursor.getString(createdTimeIndex));
                            entity.setLikeCount(cursor.getInt(likeVotesIndex));
                            entity.setId(cursor.getString(solutionIdIndex));
                            entity.setTitle(cursor.getString(solutionTitleIndex));
                            entity.setCategoryId(cursor.getString(categoryIdIndex));
                            entity.setLikeOrDislike(cursor.getInt(likeOrDislikeIndex));
                            entity.setLocale(cursor.getString(localeIdIndex));
                            entity.setPermalink(cursor.getString(permaLinkIndex));
                            results.add(entity);
                        }
                    } finally {
                        // The cursor and query are released before the break, on success and on a
                        // thrown exception alike.
                        cursor.close();
                        query.release();
                    }
                    // Leaves the switch with results assigned.
                    break;
                }
                case 4: {
                    ArticleDaoImpl articleDao = (ArticleDaoImpl) repository.database.j();
                    String term1 = words[0];
                    String term2 = words[1];
                    String term3 = words[2];
                    String term4 = words[3];
                    // 14 slots. term1 fills slots 1–3, term2 fills 4–6, term3 fills 7–9 and
                    // term4 fills 10–12, with the excluded id in 13 and the locale in 14.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SolutionDetails WHERE (summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?) AND (solutionId!= ?)  AND (localeId = ?)",
                            14);
                    // Slots for term1 come first; every word keeps the summary, solution,
                    // solutionTitle order.
                    if (term1 == null) {
                        query.bindNull(1);
                    } else {
                        query.bindString(1, term1);
                    }
                    if (term1 == null) {
                        query.bindNull(2);
                    } else {
                        query.bindString(2, term1);
                    }
                    if (term1 == null) {
                        query.bindNull(3);
                    } else {
                        query.bindString(3, term1);
                    }
                    if (term2 == null) {
                        query.bindNull(4);
                    } else {
                        query.bindString(4, term2);
                    }
                    if (term2 == null) {
                        query.bindNull(5);
                    } else {
                        query.bindString(5, term2);
                    }
                    if (term2 == null) {
                        query.bindNull(6);
                    } else {
                        query.bindString(6, term2);
                    }
                    if (term3 == null) {
                        query.bindNull(7);
                    } else {
                        query.bindString(7, term3);
                    }
                    if (term3 == null) {
                        query.bindNull(8);
                    } else {
                        query.bindString(8, term3);
                    }
                    if (term3 == null) {
                        query.bindNull(9);
                    } else {
                        query.bindString(9, term3);
                    }
                    // term4 takes slots 10 to 12.
                    if (term4 == null) {
                        query.bindNull(10);
                    } else {
                        query.bindString(10, term4);
                    }
                    if (term4 == null) {
                        query.bindNull(11);
                    } else {
                        query.bindString(11, term4);
                    }
                    if (term4 == null) {
                        query.bindNull(12);
                    } else {
                        query.bindString(12, term4);
                    }
                    // With four words, the excluded id moves to slot 13.
                    if (articleId == null) {
                        query.bindNull(13);
                    } else {
                        query.bindString(13, articleId);
                    }
                    if (locale == null) {
                        query.bindNull(14);
                    } else {
                        query.bindString(14, locale);
                    }
                    // A row matches if any of the four words appears in any of its three text
                    // columns.
                    Cursor cursor = articleDao.roomDatabase.query(query);
                    try {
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
                        // Capacity equals the number of rows returned.
                        results = new ArrayList<>(cursor.getCount());
                        // Each loop pass turns one row into a new entity.
                        while (cursor.moveToNext()) {
                            KBArticleEntity entity = new KBArticleEntity();
                            entity.setRowId(cursor.getInt(idIndex));
                            entity.setModifiedTime(cursor.getString(modifiedTimeIndex));
                            entity.setAnswer(cursor.getString(solutionIndex));
                            entity.setSummary(cursor.getString(summaryIndex));
                            entity.setDislikeCount(cursor.getInt(disLikeVotesIndex));
                            entity.setCreatedTime(cursor.getString(createdTimeIndex));
                            entity.setLikeCount(cursor.getInt(likeVotesIndex));
                            entity.setId(cursor.getString(solutionIdIndex));
                            entity.setTitle(cursor.getString(solutionTitleIndex));
                            entity.setCategoryId(cursor.getString(categoryIdIndex));
                            entity.setLikeOrDislike(cursor.getInt(likeOrDislikeIndex));
                            entity.setLocale(cursor.getString(localeIdIndex));
                            entity.setPermalink(cursor.getString(permaLinkIndex));
                            results.add(entity);
                        }
                    } finally {
                        // Runs before the break, also when a column lookup throws.
                        cursor.close();
                        query.release();
                    }
                    break;
                }
                // Five or more words: only words[0] to words[4] are used, so a seven-word query
                // ignores its last two words.
                default: {
                    ArticleDaoImpl articleDao = (ArticleDaoImpl) repository.database.j();
                    String term1 = words[0];
                    String term2 = words[1];
                    String term3 = words[2];
                    String term4 = words[3];
                    String term5 = words[4];
                    // 17 slots = 5 × 3 + 2: five groups of three word slots, then the excluded id
                    // in 16 and the locale in 17.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SolutionDetails WHERE (summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ? or summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?) AND (solutionId!= ?)  AND (localeId = ?)",
                            17);
                    // Each word is bound three times, once for each searched column.
                    if (term1 == null) {
                        query.bindNull(1);
                    } else {
                        query.bindString(1, term1);
                    }
                    if (term1 == null) {
                        query.bindNull(2);
                    } else {
                        query.bindString(2, term1);
                    }
                    if (term1 == null) {
                        query.bindNull(3);
                    } else {
                        query.bindString(3, term1);
                    }
                    if (term2 == null) {
                        query.bindNull(4);
                    } else {
                        query.bindString(4, term2);
                    }
                    if (term2 == null) {
                        query.bindNull(5);
                    } else {
                        query.bindString(5, term2);
                    }
                    if (term2 == null) {
                        query.bindNull(6);
                    } else {
                        query.bindString(6, term2);
                    }
                    if (term3 == null) {
                        query.bindNull(7);
                    } else {
                        query.bindString(7, term3);
                    }
                    if (term3 == null) {
                        query.bindNull(8);
                    } else {
                        query.bindString(8, term3);
                    }
                    if (term3 == null) {
                        query.bindNull(9);
                    } else {
                        query.bindString(9, term3);
                    }
                    if (term4 == null) {
                        query.bindNull(10);
                    } else {
                        query.bindString(10, term4);
                    }
                    if (term4 == null) {
                        query.bindNull(11);
                    } else {
                        query.bindString(11, term4);
                    }
                    if (term4 == null) {
                        query.bindNull(12);
                    } else {
                        query.bindString(12, term4);
                    }
                    // term5 takes slots 13 to 15, the last word slots.
                    if (term5 == null) {
                        query.bindNull(13);
                    } else {
                        query.bindString(13, term5);
                    }
                    if (term5 == null) {
                        query.bindNull(14);
                    } else {
                        query.bindString(14, term5);
                    }
                    if (term5 == null) {
                        query.bindNull(15);
                    } else {
                        query.bindString(15, term5);
                    }
                    // The excluded id sits in slot 16, after all fifteen word slots.
                    if (articleId == null) {
                        query.bindNull(16);
                    } else {
                        query.bindString(16, articleId);
                    }
                    // The locale closes the bindings in slot 17, matching the count given to
                    // acquire.
                    if (locale == null) {
                        query.bindNull(17);
                    } else {
                        query.bindString(17, locale);
                    }
                    // Runs on the calling thread, like the other cases.
                    Cursor cursor = articleDao.roomDatabase.query(query);
                    try {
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
                        // Capacity equals the number of rows returned.
                        results = new ArrayList<>(cursor.getCount());
                        // Zero matches leaves results empty.
                        while (cursor.moveToNext()) {
                            KBArticleEntity entity = new KBArticleEntity();
                            entity.setRowId(cursor.getInt(idIndex));
                            entity.setModifiedTime(cursor.getString(modifiedTimeIndex));
                            entity.setAnswer(cursor.getString(solutionIndex));
                            entity.setSummary(cursor.getString(summaryIndex));
                            entity.setDislikeCount(cursor.getInt(disLikeVotesIndex));
                            entity.setCreatedTime(cursor.getString(createdTimeIndex));
                            entity.setLikeCount(cursor.getInt(likeVotesIndex));
                            entity.setId(cursor.getString(solutionIdIndex));
                            entity.setTitle(cursor.getString(solutionTitleIndex));
                            entity.setCategoryId(cursor.getString(categoryIdIndex));
                            entity.setLikeOrDislike(cursor.getInt(likeOrDislikeIndex));
                            entity.setLocale(cursor.getString(localeIdIndex));
                            entity.setPermalink(cursor.getString(permaLinkIndex));
                            results.add(entity);
                        }
                    } finally {
                        // Cleanup runs whether or not the mapping completed.
                        cursor.close();
                        query.release();
                    }
                    break;
                }
            }
            // Every path through the switch assigns results, so solutionList is never left
            // unassigned here.
            solutionList = results;
        }

        // The key is added only when rows were found. An empty search publishes a map without it.
        if (solutionList != null && !solutionList.isEmpty()) {
            map.put("solutionList", solutionList);
        }
        // postValue may be called from any thread and delivers the map on the main thread.
        liveData.postValue(map);
    }
}
