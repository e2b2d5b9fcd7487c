/*
 * Room DAO implementation that builds two statements for the SearchHistory table once, against the
 * given database. One is an insert-or-replace adapter that binds a DeskSearchHistoryEntity's row
 * id, value, time and type. The other is a statement that deletes every row.
 */
package searchhistory;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.common.entities.DeskSearchHistoryEntity;

public final class SearchHistoryDaoImpl implements SearchHistoryDao {

    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final SharedSQLiteStatement deleteStatement;

    public SearchHistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<DeskSearchHistoryEntity>(database) {
            public String createQuery() {
                // nullif(?, 0) turns a row id of 0 into NULL, letting SQLite assign _id. A nonzero
                // id such as 5 is inserted as given, and OR REPLACE replaces any row it conflicts
                // with.
                return "INSERT OR REPLACE INTO `SearchHistory`(`_id`,`value`,`time`,`type`) VALUES (nullif(?, 0),?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, DeskSearchHistoryEntity value) {
                // Placeholders 1 to 4 follow the column order _id, value, time, type.
                stmt.bindLong(1, value.getRowId());
                // Each nullable string is checked so that null is bound as SQL NULL rather than
                // passed to bindString.
                if (value.getValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getValue());
                }

                if (value.getTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTime());
                }

                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getType());
                }

            }
        };
        // SharedSQLiteStatement reuses one compiled statement across calls instead of recompiling
        // it each time.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM SearchHistory";
            }
        };
    }
}
