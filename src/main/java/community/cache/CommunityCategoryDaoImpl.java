/*
 * Implements the category DAO on a RoomDatabase. An insert-or-replace adapter and an update
 * adapter bind an entity's fields to the twelve table columns, and the three query methods read or
 * delete rows. Booleans are stored as 0 or 1, and the permission list is stored as a Gson JSON
 * string that findByCategoryId parses back through CategoryTypeConverter. getCategories selects
 * only the matching categoryId values and then calls findByCategoryId for each one, so a list of n
 * categories costs n + 1 queries. The adapters and the delete statement are built once in the
 * constructor and reused on every call.
 */
package community.cache;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;

import java.util.ArrayList;
import java.util.List;

public final class CommunityCategoryDaoImpl extends CommunityCategoryDao {
  public final RoomDatabase __db;

  /**
   * Binds one entity per execution to the INSERT OR REPLACE below, so an existing row with the
   * same key is overwritten rather than rejected.
   */
  public final EntityInsertionAdapter<CommunityCategoryEntity> __insertionAdapterOfCommunityCategoryEntity;

  public final EntityDeletionOrUpdateAdapter<CommunityCategoryEntity> __updateAdapterOfCommunityCategoryEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CommunityCategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunityCategoryEntity = new EntityInsertionAdapter<CommunityCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a row id of 0 into NULL so SQLite assigns a fresh _id: rowId 0
        // inserts a new row, while rowId 7 replaces row 7.
        return "INSERT OR REPLACE INTO `DeskCommunityCategory`(`_id`,`photoUrl`,`lock`,`name`,`desc`,`postCount`,`parentId`,`categoryId`,`commentCount`,`forumCount`,`isFollowing`,`permission`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityCategoryEntity value) {
        // Parameter numbers follow the column order in the INSERT text, so adding or reordering a
        // column means changing both together.
        stmt.bindLong(1, value.getRowId());
        // Each nullable string column is bound as SQL NULL when its getter returns null.
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhotoUrl());
        }
        final int _tmp;
        // Booleans become 1 or 0, matching the != 0 test used when the row is read back.
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        stmt.bindLong(6, value.getPostCount());
        if (value.getParentCategoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParentCategoryId());
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
        stmt.bindLong(9, value.getCommentCount());
        stmt.bindLong(10, value.getSubForumCount());
        final int _tmp_1;
        _tmp_1 = value.isFollowing() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final String _tmp_2;
        final List<String> _tmp_3 = value.getPermissions();
        // Permissions are stored as JSON text; Gson writes a null list as the text null, which the
        // converter reads back as a null list.
        Gson localGson = new Gson();
        _tmp_2 = localGson.
            toJson(_tmp_3);
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
      }
    };
    // Rewrites every column of the row whose _id equals the entity's row id; OR REPLACE resolves a
    // constraint conflict by removing the conflicting row instead of failing.
    this.__updateAdapterOfCommunityCategoryEntity = new EntityDeletionOrUpdateAdapter<CommunityCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `DeskCommunityCategory` SET `_id` = ?,`photoUrl` = ?,`lock` = ?,`name` = ?,`desc` = ?,`postCount` = ?,`parentId` = ?,`categoryId` = ?,`commentCount` = ?,`forumCount` = ?,`isFollowing` = ?,`permission` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityCategoryEntity value) {
        stmt.bindLong(1, value.getRowId());
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhotoUrl());
        }
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        stmt.bindLong(6, value.getPostCount());
        if (value.getParentCategoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParentCategoryId());
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
        stmt.bindLong(9, value.getCommentCount());
        stmt.bindLong(10, value.getSubForumCount());
        final int _tmp_1;
        _tmp_1 = value.isFollowing() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final String _tmp_2;
        final List<String> _tmp_3 = value.getPermissions();
        Gson localGson = new Gson();
        _tmp_2 = localGson.
            toJson(_tmp_3);
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        // The same row id fills the WHERE clause, so the update targets the entity's own row and
        // leaves its _id unchanged.
        stmt.bindLong(13, value.getRowId());
      }
    };
    // One compiled DELETE is shared between calls; acquire and release in deleteAll hand it out
    // and take it back.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeskCommunityCategory";
        return _query;
      }
    };
  }

  /**
   * Returns the first row whose categoryId equals the argument, or null if none does; a null
   * argument binds NULL, which = never matches, so it also gives null.
   */
  @Override
  public CommunityCategoryEntity findByCategoryId(String categoryId) {
    final String _sql = "SELECT * FROM DeskCommunityCategory WHERE categoryId = ?";
    // Pooled query object with one argument slot; it goes back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are located by name, so the column order of SELECT * does not matter; a missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfPhotoUrl = _cursor.getColumnIndexOrThrow("photoUrl");
      final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("lock");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfPostCount = _cursor.getColumnIndexOrThrow("postCount");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCommentCount = _cursor.getColumnIndexOrThrow("commentCount");
      final int _cursorIndexOfSubForumCount = _cursor.getColumnIndexOrThrow("forumCount");
      final int _cursorIndexOfFollowing = _cursor.getColumnIndexOrThrow("isFollowing");
      final int _cursorIndexOfPermissions = _cursor.getColumnIndexOrThrow("permission");
      final CommunityCategoryEntity _result;
      // Only the first row is read, even if several rows share the categoryId.
      if (_cursor.moveToFirst()) {
        _result = new CommunityCategoryEntity();
        _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
        _result.setPhotoUrl(_cursor.getString(_cursorIndexOfPhotoUrl));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocked);
        _result.setLocked(_tmp != 0);
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setPostCount(_cursor.getInt(_cursorIndexOfPostCount));
        _result.setParentCategoryId(_cursor.getString(_cursorIndexOfParentCategoryId));
        _result.setId(_cursor.getString(_cursorIndexOfId));
        _result.setCommentCount(_cursor.getInt(_cursorIndexOfCommentCount));
        _result.setSubForumCount(_cursor.getInt(_cursorIndexOfSubForumCount));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFollowing);
        _result.setFollowing(_tmp_1 != 0);
        final List<String> _tmpPermissions;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
        _tmpPermissions = CategoryTypeConverter.toStringList(_tmp_2);
        _result.setPermissions(_tmpPermissions);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the categories under parentId in row order; each element is built by a separate
   * findByCategoryId call.
   */
  @Override
  public List<CommunityCategoryEntity> getCategories(String parentId) {
    // IS, unlike =, matches NULL, so a null parentId returns the rows with no parent; the id is
    // read at index 0 because only categoryId is selected.
    final Cursor _cursor = __db.query("SELECT categoryId FROM DeskCommunityCategory WHERE parentId IS ? ORDER BY _id", new Object[]{parentId});
    try {
      final List<CommunityCategoryEntity> _result = new ArrayList<>();
      while (_cursor.moveToNext()) {
        // A row whose categoryId is NULL adds a null element, since findByCategoryId finds no
        // match for it.
        _result.add(findByCategoryId(_cursor.getString(0)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken from the shared pool before the transaction and returned in finally
    // after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without marking success, endTransaction rolls back and the delete is lost.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
