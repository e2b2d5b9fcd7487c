/*
 * Maps KBArticleEntity objects to rows of the SolutionDetails table through a RoomDatabase. Writes
 * go through two Room adapters that share bindArticle for the twelve article columns, and each
 * write runs in its own transaction. Reads run SQL through query, which builds the entities column
 * by column. Deletes bypass the adapters and run SQL directly on the writable database.
 */
package app.kb.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.kb.entities.KBArticleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the kept articles (table SolutionDetails); an article is kept once a locale, a second insert
 * replaces it.
 */
public final class ArticleDaoImpl {
    /**
     * Twelve assignments in the same order as the INSERT column list, so bindArticle's indexes 1
     * to 12 fit both statements and the update's WHERE placeholder becomes index 13.
     */
    public static final String COLUMNS = "`modifiedTime` = ?,`solution` = ?,`summary` = ?,`disLikeVotes` = ?,`createdTime` = ?,`likeVotes` = ?,`solutionId` = ?,`solutionTitle` = ?,`categoryId` = ?,`likeOrDislike` = ?,`localeId` = ?,`permaLink` = ?";
    public final RoomDatabase roomDatabase;
    public final EntityInsertionAdapter<KBArticleEntity> articleInsertionAdapter;
    public final EntityDeletionOrUpdateAdapter<KBArticleEntity> articleUpdateAdapter;

    public ArticleDaoImpl(RoomDatabase roomDatabase) {
        this.roomDatabase = roomDatabase;
        this.articleInsertionAdapter = new EntityInsertionAdapter<KBArticleEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes with a unique key of the table overwrite the
                // old row instead of failing.
                return "INSERT OR REPLACE INTO `SolutionDetails`(`modifiedTime`,`solution`,`summary`,`disLikeVotes`,`createdTime`,`likeVotes`,`solutionId`,`solutionTitle`,`categoryId`,`likeOrDislike`,`localeId`,`permaLink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KBArticleEntity value) {
                bindArticle(stmt, value);
            }
        };
        this.articleUpdateAdapter = new EntityDeletionOrUpdateAdapter<KBArticleEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // UPDATE OR REPLACE settles a clash with another row's unique key by deleting that
                // other row.
                return "UPDATE OR REPLACE `SolutionDetails` SET " + COLUMNS + " WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, KBArticleEntity value) {
                bindArticle(stmt, value);
                // The row is chosen by its _id, bound after the twelve column values; a row id
                // with no match updates nothing.
                stmt.bindLong(13, value.getRowId());
            }
        };
    }

    /**
     * Strings go through here because bindString rejects null; a null field is stored as SQL NULL.
     */
    static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Index order must match both COLUMNS and the INSERT list; for example getAnswer goes to index
     * 2, which is the solution column.
     */
    static void bindArticle(SupportSQLiteStatement stmt, KBArticleEntity value) {
        bindText(stmt, 1, value.getModifiedTime());
        bindText(stmt, 2, value.getAnswer());
        bindText(stmt, 3, value.getSummary());
        stmt.bindLong(4, value.getDislikeCount());
        bindText(stmt, 5, value.getCreatedTime());
        stmt.bindLong(6, value.getLikeCount());
        bindText(stmt, 7, value.getId());
        bindText(stmt, 8, value.getTitle());
        bindText(stmt, 9, value.getCategoryId());
        stmt.bindLong(10, value.getLikeOrDislike());
        bindText(stmt, 11, value.getLocale());
        bindText(stmt, 12, value.getPermalink());
    }

    /**
     * Runs any SELECT on SolutionDetails and builds one entity per row. Each column is looked up
     * by name, so a result that lacks any of the thirteen columns read here throws instead of
     * leaving a field unset.
     */
    public List<KBArticleEntity> query(String sql, Object... args) {
        Cursor cursor = roomDatabase.query(new SimpleSQLiteQuery(sql, args));
        try {
            // Sized to the row count, so the list doesn't grow while it fills.
            List<KBArticleEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                KBArticleEntity entity = new KBArticleEntity();
                entity.setRowId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
                entity.setModifiedTime(cursor.getString(cursor.getColumnIndexOrThrow("modifiedTime")));
                entity.setAnswer(cursor.getString(cursor.getColumnIndexOrThrow("solution")));
                entity.setSummary(cursor.getString(cursor.getColumnIndexOrThrow("summary")));
                entity.setDislikeCount(cursor.getInt(cursor.getColumnIndexOrThrow("disLikeVotes")));
                entity.setCreatedTime(cursor.getString(cursor.getColumnIndexOrThrow("createdTime")));
                entity.setLikeCount(cursor.getInt(cursor.getColumnIndexOrThrow("likeVotes")));
                entity.setId(cursor.getString(cursor.getColumnIndexOrThrow("solutionId")));
                entity.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("solutionTitle")));
                entity.setCategoryId(cursor.getString(cursor.getColumnIndexOrThrow("categoryId")));
                entity.setLikeOrDislike(cursor.getInt(cursor.getColumnIndexOrThrow("likeOrDislike")));
                entity.setLocale(cursor.getString(cursor.getColumnIndexOrThrow("localeId")));
                entity.setPermalink(cursor.getString(cursor.getColumnIndexOrThrow("permaLink")));
                result.add(entity);
            }
            return result;
        } finally {
            // Closed in finally, so the cursor is released even when a column lookup throws.
            cursor.close();
        }
    }

    public KBArticleEntity getArticle(String articleId, String locale) {
        List<KBArticleEntity> found = query("SELECT * FROM SolutionDetails WHERE solutionId = ? AND localeId = ?", articleId, locale);
        // Null when no row has both this id and locale; if several rows match, the first one the
        // query returns is used.
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Returns an empty list, never null, when nothing matches.
     */
    public List<KBArticleEntity> getArticlesByCategory(String categoryId, String locale) {
        return query("SELECT * FROM SolutionDetails WHERE categoryId = ? AND localeId = ? ORDER BY _id", categoryId, locale);
    }

    public List<KBArticleEntity> getArticles(String locale) {
        return query("SELECT * FROM SolutionDetails WHERE localeId = ? ORDER BY _id", locale);
    }

    /**
     * The whole list is written in one transaction. setTransactionSuccessful is reached only if
     * every insert succeeds, so a failure part way ends the transaction unmarked and none of the
     * list is kept.
     */
    public void insertAll(List<KBArticleEntity> articles) {
        roomDatabase.beginTransaction();
        try {
            articleInsertionAdapter.insert(articles);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Same transaction pattern as insertAll, for one entity matched by its row id.
     */
    public void updateArticle(KBArticleEntity article) {
        roomDatabase.beginTransaction();
        try {
            articleUpdateAdapter.handle(article);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    public void deleteArticlesByCategoryId(String categoryId) {
        // A null categoryId deletes nothing, because categoryId = NULL is never true in SQL.
        roomDatabase.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM SolutionDetails WHERE categoryId = ?", new Object[]{categoryId});
    }

    public void deleteAllArticles() {
        // Removes every kept article of every locale in one statement.
        roomDatabase.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM SolutionDetails");
    }
}
