/*
 * Room data-access interface for search history that declares no methods.
 */
package searchhistory;

import androidx.room.Dao;

@Dao
public interface SearchHistoryDao {
}
