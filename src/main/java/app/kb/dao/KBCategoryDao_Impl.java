/*
 * Implements the category DAO on SQLite through one RoomDatabase. The constructor builds reusable
 * insert, delete and update adapters and two shared delete statements. Each method then pairs one
 * of them, or a pooled query, with a transaction. Writes bind entity fields to numbered parameters
 * in a fixed column order, and reads map the same thirteen columns back into new KBCategoryEntitiy
 * objects. The public readers wrap the base-class branching in a transaction, and that branch
 * calls one of the four query overrides below. Statements, queries and cursors are released in
 * finally blocks, so a failing call still hands them back.
 */
package app.kb.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are final and set once in the constructor, then reused by every call on this
 * instance.
 */
public final class KBCategoryDao_Impl extends KBCategoryDao {
  /**
   * Every statement, pooled query and transaction in this class runs on this database.
   */
  public final RoomDatabase __db;

  /**
   * Writes rows with INSERT OR REPLACE, matching the REPLACE conflict strategy declared on insert.
   */
  public final EntityInsertionAdapter<KBCategoryEntitiy> __insertionAdapterOfKBCategoryEntitiy;

  /**
   * Deletes one row keyed by the entity's row id; the other fields of the entity play no part.
   */
  public final EntityDeletionOrUpdateAdapter<KBCategoryEntitiy> __deletionAdapterOfKBCategoryEntitiy;

  /**
   * Rewrites all thirteen columns of the row whose _id equals the entity's row id. OR ABORT makes
   * a constraint violation fail the statement and undo its changes.
   */
  public final EntityDeletionOrUpdateAdapter<KBCategoryEntitiy> __updateAdapterOfKBCategoryEntitiy;

  /**
   * Compiled once and handed out by acquire. Each caller must release it afterwards so the next
   * call can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByRootCategory;

  /**
   * Same acquire and release contract as the root-category delete statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public KBCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKBCategoryEntitiy = new EntityInsertionAdapter<KBCategoryEntitiy>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a row id of 0 into NULL, so SQLite picks the key when _id is an
        // integer primary key. A non-zero row id targets that exact row, and a clash there
        // triggers the REPLACE.
        return "INSERT OR REPLACE INTO `KBCategoryDetails`(`_id`,`categoryId`,`parentCategoryId`,`title`,`departmentId`,`articlesCount`,`logoUrl`,`description`,`translatedName`,`sectionsCount`,`rootCategId`,`position`,`locale`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KBCategoryEntitiy value) {
        // Parameter numbers follow the column list in the query: 1 is _id, 12 is position and 13
        // is locale. The entity's id fills categoryId and its name fills title.
        stmt.bindLong(1, value.getRowId());
        // bindString rejects null, so each nullable text field is checked and bound as NULL
        // instead. Every text column below repeats this pattern.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getParentCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentCategoryId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDepartmentId());
        }
        if (value.getArticlesCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getArticlesCount());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLogoUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getTranslatedName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTranslatedName());
        }
        if (value.getSectionsCount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSectionsCount());
        }
        if (value.getRootCategId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRootCategId());
        }
        // Position and row id are bound without a null check, so the entity must carry a value for
        // both.
        stmt.bindLong(12, value.getPosition());
        if (value.getLocale() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocale());
        }
      }
    };
    this.__deletionAdapterOfKBCategoryEntitiy = new EntityDeletionOrUpdateAdapter<KBCategoryEntitiy>(__db) {
      @Override
      public String createQuery() {
        // Only the row id is bound, so a row is matched by _id alone.
        return "DELETE FROM `KBCategoryDetails` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KBCategoryEntitiy value) {
        stmt.bindLong(1, value.getRowId());
      }
    };
    this.__updateAdapterOfKBCategoryEntitiy = new EntityDeletionOrUpdateAdapter<KBCategoryEntitiy>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `KBCategoryDetails` SET `_id` = ?,`categoryId` = ?,`parentCategoryId` = ?,`title` = ?,`departmentId` = ?,`articlesCount` = ?,`logoUrl` = ?,`description` = ?,`translatedName` = ?,`sectionsCount` = ?,`rootCategId` = ?,`position` = ?,`locale` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KBCategoryEntitiy value) {
        // Bind order mirrors the insert adapter for parameters 1 to 13.
        stmt.bindLong(1, value.getRowId());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getParentCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentCategoryId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDepartmentId());
        }
        if (value.getArticlesCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getArticlesCount());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLogoUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getTranslatedName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTranslatedName());
        }
        if (value.getSectionsCount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSectionsCount());
        }
        if (value.getRootCategId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRootCategId());
        }
        stmt.bindLong(12, value.getPosition());
        if (value.getLocale() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocale());
        }
        // The row id is bound twice: as the new _id at 1 and as the WHERE key at 14. The row
        // therefore keeps its key while every other column is overwritten.
        stmt.bindLong(14, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteByRootCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row sharing the bound root id, whatever its parent or locale.
        final String _query = "DELETE FROM KBCategoryDetails WHERE rootCategId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes no parameters and clears the whole table.
        final String _query = "DELETE FROM KBCategoryDetails";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ArrayList<KBCategoryEntitiy> categoryEntitiy) {
    // The batch is written in one transaction. If any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already written, so a partial list is not
    // kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfKBCategoryEntitiy.insert(categoryEntitiy);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRootCategory(final String categId) {
    // The statement is acquired before the transaction and released only after endTransaction, in
    // the finally block, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRootCategory.acquire();
    __db.beginTransaction();
    try {
      // A null id binds NULL, and rootCategId = NULL matches no row in SQL. So
      // deleteByRootCategory(null) removes nothing rather than the rows with a null root.
      if (categId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, categId);
      }
      // executeUpdateDelete returns the number of removed rows, which is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRootCategory.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Same acquire, transaction and release sequence as the root delete, with nothing to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<KBCategoryEntitiy> queryByParentAndLocale(final String rootCategId, final String locale) {
    // The base-class branch and its single SELECT run inside this transaction. The result is
    // returned only after the transaction is marked successful, and endTransaction still runs if
    // the query throws.
    __db.beginTransaction();
    try {
      List<KBCategoryEntitiy> _result = super.queryByParentAndLocale(rootCategId, locale);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<KBCategoryEntitiy> queryByRootCategory(final String rootCategId) {
    __db.beginTransaction();
    try {
      // Same wrapping as above, around the base-class choice between queryByRoot(String) and
      // queryByRoot().
      List<KBCategoryEntitiy> _result = super.queryByRootCategory(rootCategId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected List<KBCategoryEntitiy> queryByParent(final String parentCategoryId,
      final String locale) {
    final String _sql = "SELECT * FROM KBCategoryDetails WHERE parentCategoryId = ? AND locale = ? ORDER BY position";
    // Takes a pooled query with two argument slots, which must go back through release in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // With a null parent the equality test never holds, so the result is empty. Top-level rows
    // come only from queryRootByLocale or queryByRoot(), which use IS NULL.
    if (parentCategoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentCategoryId);
    }
    _argIndex = 2;
    // A null locale likewise yields an empty list, e.g. (42, null) returns no rows even if 42 has
    // children.
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    // The cursor is opened before the try, so the finally block only has to close what was
    // actually opened.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow fails
      // the call if the result lacks any of the thirteen columns.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentCategoryId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfArticlesCount = _cursor.getColumnIndexOrThrow("articlesCount");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfTranslatedName = _cursor.getColumnIndexOrThrow("translatedName");
      final int _cursorIndexOfSectionsCount = _cursor.getColumnIndexOrThrow("sectionsCount");
      final int _cursorIndexOfRootCategId = _cursor.getColumnIndexOrThrow("rootCategId");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      // The list is presized to the row count, so no match gives an empty list, not null.
      final List<KBCategoryEntitiy> _result = new ArrayList<KBCategoryEntitiy>(_cursor.getCount());
      // Each row becomes a fresh entity filled through setters, in the order the SELECT returns,
      // which is ascending position.
      while(_cursor.moveToNext()) {
        final KBCategoryEntitiy _item;
        _item = new KBCategoryEntitiy();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpId;
        // getString gives null for a NULL column, the mirror of bindNull on write, so nullable
        // fields come back as null.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
        _item.setDepartmentId(_tmpDepartmentId);
        final String _tmpArticlesCount;
        // articlesCount and sectionsCount are read and written as text on both paths.
        _tmpArticlesCount = _cursor.getString(_cursorIndexOfArticlesCount);
        _item.setArticlesCount(_tmpArticlesCount);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpTranslatedName;
        _tmpTranslatedName = _cursor.getString(_cursorIndexOfTranslatedName);
        _item.setTranslatedName(_tmpTranslatedName);
        final String _tmpSectionsCount;
        _tmpSectionsCount = _cursor.getString(_cursorIndexOfSectionsCount);
        _item.setSectionsCount(_tmpSectionsCount);
        final String _tmpRootCategId;
        _tmpRootCategId = _cursor.getString(_cursorIndexOfRootCategId);
        _item.setRootCategId(_tmpRootCategId);
        final int _tmpPosition;
        // Position is read back with getInt, matching the bindLong it was written with.
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item.setLocale(_tmpLocale);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws, so the pool
      // does not lose the query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected List<KBCategoryEntitiy> queryRootByLocale(final String locale) {
    // Only the locale is bound. For example, locale "en" returns that locale's rows with no
    // parent, ordered by position.
    final String _sql = "SELECT * FROM KBCategoryDetails WHERE parentCategoryId IS NULL  AND locale = ? ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null locale makes locale = NULL, which no row satisfies, so the list is empty.
    if (locale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locale);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The mapping below is the same as in queryByParent. A column change must be made in all
      // four query methods and in both write adapters.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentCategoryId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfArticlesCount = _cursor.getColumnIndexOrThrow("articlesCount");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfTranslatedName = _cursor.getColumnIndexOrThrow("translatedName");
      final int _cursorIndexOfSectionsCount = _cursor.getColumnIndexOrThrow("sectionsCount");
      final int _cursorIndexOfRootCategId = _cursor.getColumnIndexOrThrow("rootCategId");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      // Empty results give an empty list here too.
      final List<KBCategoryEntitiy> _result = new ArrayList<KBCategoryEntitiy>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KBCategoryEntitiy _item;
        _item = new KBCategoryEntitiy();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
        _item.setDepartmentId(_tmpDepartmentId);
        final String _tmpArticlesCount;
        _tmpArticlesCount = _cursor.getString(_cursorIndexOfArticlesCount);
        _item.setArticlesCount(_tmpArticlesCount);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpTranslatedName;
        _tmpTranslatedName = _cursor.getString(_cursorIndexOfTranslatedName);
        _item.setTranslatedName(_tmpTranslatedName);
        final String _tmpSectionsCount;
        _tmpSectionsCount = _cursor.getString(_cursorIndexOfSectionsCount);
        _item.setSectionsCount(_tmpSectionsCount);
        final String _tmpRootCategId;
        _tmpRootCategId = _cursor.getString(_cursorIndexOfRootCategId);
        _item.setRootCategId(_tmpRootCategId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item.setLocale(_tmpLocale);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected List<KBCategoryEntitiy> queryByRoot(final String rootCategId) {
    // Selects across all parents and locales sharing the root id, so a whole subtree comes back in
    // one flat list ordered by position.
    final String _sql = "SELECT * FROM KBCategoryDetails WHERE rootCategId = ?  ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null root id matches nothing. The base class sends null and empty ids to queryByRoot()
    // instead, so only a non-empty id reaches this point from queryByRootCategory.
    if (rootCategId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rootCategId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Same column lookup and mapping as queryByParent.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentCategoryId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfArticlesCount = _cursor.getColumnIndexOrThrow("articlesCount");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfTranslatedName = _cursor.getColumnIndexOrThrow("translatedName");
      final int _cursorIndexOfSectionsCount = _cursor.getColumnIndexOrThrow("sectionsCount");
      final int _cursorIndexOfRootCategId = _cursor.getColumnIndexOrThrow("rootCategId");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      // Rows of different parents are mixed here; only position orders them, and ties keep no
      // defined order.
      final List<KBCategoryEntitiy> _result = new ArrayList<KBCategoryEntitiy>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KBCategoryEntitiy _item;
        _item = new KBCategoryEntitiy();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
        _item.setDepartmentId(_tmpDepartmentId);
        final String _tmpArticlesCount;
        _tmpArticlesCount = _cursor.getString(_cursorIndexOfArticlesCount);
        _item.setArticlesCount(_tmpArticlesCount);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpTranslatedName;
        _tmpTranslatedName = _cursor.getString(_cursorIndexOfTranslatedName);
        _item.setTranslatedName(_tmpTranslatedName);
        final String _tmpSectionsCount;
        _tmpSectionsCount = _cursor.getString(_cursorIndexOfSectionsCount);
        _item.setSectionsCount(_tmpSectionsCount);
        final String _tmpRootCategId;
        _tmpRootCategId = _cursor.getString(_cursorIndexOfRootCategId);
        _item.setRootCategId(_tmpRootCategId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item.setLocale(_tmpLocale);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected List<KBCategoryEntitiy> queryByRoot() {
    // There are no parameters, so the pooled query is acquired with zero slots. Rows of every
    // locale are returned together.
    final String _sql = "SELECT * FROM KBCategoryDetails WHERE parentCategoryId IS NULL  ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Same column lookup and mapping as queryByParent.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfParentCategoryId = _cursor.getColumnIndexOrThrow("parentCategoryId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfArticlesCount = _cursor.getColumnIndexOrThrow("articlesCount");
      final int _cursorIndexOfLogoUrl = _cursor.getColumnIndexOrThrow("logoUrl");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfTranslatedName = _cursor.getColumnIndexOrThrow("translatedName");
      final int _cursorIndexOfSectionsCount = _cursor.getColumnIndexOrThrow("sectionsCount");
      final int _cursorIndexOfRootCategId = _cursor.getColumnIndexOrThrow("rootCategId");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfLocale = _cursor.getColumnIndexOrThrow("locale");
      // Top-level rows of all locales share one list, so two locales' copies of a category both
      // appear.
      final List<KBCategoryEntitiy> _result = new ArrayList<KBCategoryEntitiy>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KBCategoryEntitiy _item;
        _item = new KBCategoryEntitiy();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpParentCategoryId;
        _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
        _item.setParentCategoryId(_tmpParentCategoryId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
        _item.setDepartmentId(_tmpDepartmentId);
        final String _tmpArticlesCount;
        _tmpArticlesCount = _cursor.getString(_cursorIndexOfArticlesCount);
        _item.setArticlesCount(_tmpArticlesCount);
        final String _tmpLogoUrl;
        _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpTranslatedName;
        _tmpTranslatedName = _cursor.getString(_cursorIndexOfTranslatedName);
        _item.setTranslatedName(_tmpTranslatedName);
        final String _tmpSectionsCount;
        _tmpSectionsCount = _cursor.getString(_cursorIndexOfSectionsCount);
        _item.setSectionsCount(_tmpSectionsCount);
        final String _tmpRootCategId;
        _tmpRootCategId = _cursor.getString(_cursorIndexOfRootCategId);
        _item.setRootCategId(_tmpRootCategId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpLocale;
        _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
        _item.setLocale(_tmpLocale);
        _result.add(_item);
      }
      return _result;
    } finally {
      // As in the other readers, closing and releasing here runs whether or not mapping succeeded.
      _cursor.close();
      _statement.release();
    }
  }
}
