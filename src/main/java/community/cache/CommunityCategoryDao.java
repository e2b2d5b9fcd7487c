/*
 * Declares the Room queries on the DeskCommunityCategory table: fetch one category by its
 * categoryId, list the children of a parent ordered by row id, and empty the table.
 */
package community.cache;

import androidx.room.Dao;
import androidx.room.Query;

import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;

import java.util.List;

@Dao
public abstract class CommunityCategoryDao {

    /**
     * Matches the categoryId column, not the _id row key.
     */
    @Query("SELECT * FROM DeskCommunityCategory WHERE categoryId = :categoryId")
    public abstract CommunityCategoryEntity findByCategoryId(String categoryId);

    /**
     * The categories under a parent (null: the top ones), in stored order.
     */
    @Query("SELECT * FROM DeskCommunityCategory WHERE parentId IS :parentId ORDER BY _id")
    public abstract List<CommunityCategoryEntity> getCategories(String parentId);

    @Query("DELETE FROM DeskCommunityCategory")
    public abstract void deleteAll();

}
