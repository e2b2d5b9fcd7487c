/*
 * Declares the SQL for reading, writing and deleting rows of the KBCategoryDetails table. Two
 * concrete methods choose between the protected queries based on whether an id is empty. An empty
 * id is routed to a parentCategoryId IS NULL query rather than an equality test.
 */
package app.kb.dao;

import android.text.TextUtils;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class KBCategoryDao {

    /**
     * Rows whose key clashes with a stored row replace it, so inserting a list fetched again
     * refreshes those rows instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(ArrayList<KBCategoryEntitiy> categoryEntitiy);

    @Query("DELETE FROM KBCategoryDetails WHERE rootCategId=:categId")
    public abstract void deleteByRootCategory(String categId);

    @Query("DELETE FROM KBCategoryDetails")
    public abstract void deleteAll();

    /**
     * TextUtils.isEmpty treats null and "" alike. So ("", "en") goes to queryRootByLocale("en"),
     * while ("42", "en") returns the children of 42 in that locale. The argument is matched
     * against parentCategoryId, not rootCategId.
     */
    @Transaction
    public List<KBCategoryEntitiy> queryByParentAndLocale(String rootCategId, String locale) {
        // Without a parent id, the top-level categories of the locale are returned
        if (TextUtils.isEmpty(rootCategId)) {
            return queryRootByLocale(locale);
        }
        return queryByParent(rootCategId, locale);
    }


    @Query("SELECT * FROM KBCategoryDetails WHERE parentCategoryId = :parentCategoryId AND locale = :locale ORDER BY position")
    protected abstract List<KBCategoryEntitiy> queryByParent(String parentCategoryId, String locale);

    @Query("SELECT * FROM KBCategoryDetails WHERE parentCategoryId IS NULL  AND locale = :locale ORDER BY position")
    protected abstract List<KBCategoryEntitiy> queryRootByLocale(String locale);

    @Query("SELECT * FROM KBCategoryDetails WHERE rootCategId = :rootCategId  ORDER BY position")
    protected abstract List<KBCategoryEntitiy> queryByRoot(String rootCategId);


    @Transaction
    public List<KBCategoryEntitiy> queryByRootCategory(String rootCategId) {
        if (!TextUtils.isEmpty(rootCategId)) {
            return queryByRoot(rootCategId);
        } else {
            return queryByRoot();

        }
    }


    // Top-level categories (no parent)
    @Query("SELECT * FROM KBCategoryDetails WHERE parentCategoryId IS NULL  ORDER BY position")
    protected abstract List<KBCategoryEntitiy> queryByRoot();
}
