package community.cache;

import androidx.room.Dao;
import androidx.room.Query;

import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;

@Dao
public abstract class CommunityCategoryDao {

    /**
     * Returns the first row with this categoryId, or null when no row matches.
     */
    @Query("SELECT * FROM DeskCommunityCategory WHERE categoryId = :categoryId")
    public abstract CommunityCategoryEntity findByCategoryId(String categoryId);

    @Query("DELETE FROM DeskCommunityCategory")
    public abstract void deleteAll();

}
