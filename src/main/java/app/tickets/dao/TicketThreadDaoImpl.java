/*
 * Implements the thread DAO over the DeskTicketThread table. The constructor builds insert and
 * update adapters that map each TicketThreadEntity to eighteen columns, storing booleans as 1 or
 * 0, plus shared delete statements. Writes run inside a transaction that commits only when
 * setTransactionSuccessful is reached. findByThreadId binds the id into a pooled query and
 * rebuilds the first matching row as a new entity by looking columns up by name. replaceByTicketId
 * wraps the base class's delete-then-insert in one outer transaction so both commit or roll back
 * together.
 */
package app.tickets.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;

import java.util.ArrayList;
import java.util.List;

public final class TicketThreadDaoImpl extends TicketThreadDao {
    /**
     * Also read by TicketThreadDao.replaceByTicketId, which runs its delete and insert on this
     * same database.
     */
    public final RoomDatabase database;
    /**
     * Used by insertAll; bind below fills one statement per entity.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Runs the UPDATE OR REPLACE statement below, matching the row by its _id.
     */
    public final EntityDeletionOrUpdateAdapter deletionOrUpdateAdapter;
    /**
     * Handed to the base class's replaceByTicketId, which acquires it, binds the ticket id as
     * parameter 1 and releases it.
     */
    public final SharedSQLiteStatement deleteByTicketIdStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public TicketThreadDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<TicketThreadEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a row id of 0 into NULL so SQLite can assign the key when _id
                // is an integer primary key. OR REPLACE overwrites a stored row that conflicts on
                // a key.
                return "INSERT OR REPLACE INTO `DeskTicketThread`(`_id`,`threadId`,`summary`,`isDraft`,`createdTime`,`direction`,`responderId`,`channel`,`content`,`ticketId`,`fromEmail`,`hasAttach`,`responderName`,`responderPhotoURL`,`type`,`attachment`,`isShowing`,`isLoaded`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TicketThreadEntity value) {
                // Positions must match the column list: 1 is _id, 2 is threadId from getId, and so
                // on up to 18 for isLoaded.
                stmt.bindLong(1, value.getRowId());
                // Every string column follows this pattern: a null value is bound as SQL NULL
                // rather than passed to bindString.
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getId());
                }
                if (value.getSummary() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSummary());
                }
                // Stored as 1 for true and 0 for false; findByThreadId turns any nonzero value
                // back into true.
                stmt.bindLong(4, value.isDraft() ? 1 : 0);
                if (value.getCreatedTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCreatedTime());
                }
                if (value.getDirection() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDirection());
                }
                // The responderId column is filled from getResponsderId.
                if (value.getResponsderId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getResponsderId());
                }
                if (value.getChannel() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getChannel());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getContent());
                }
                if (value.getTicketId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTicketId());
                }
                if (value.getFromEmail() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getFromEmail());
                }
                // hasAttach is stored as the number getHasAttachVal returns and read back
                // unchanged with getInt, not converted to a boolean.
                stmt.bindLong(12, value.getHasAttachVal());
                if (value.getResponderName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getResponderName());
                }
                // The responderPhotoURL column is filled from getResponderURL.
                if (value.getResponderURL() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getResponderURL());
                }
                if (value.getType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getType());
                }
                // The attachment column holds the entity's attachments as one string.
                if (value.getAttachmentsString() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getAttachmentsString());
                }
                // Positions 17 and 18 store isShowing and isLoaded as 1 or 0.
                stmt.bindLong(17, value.isShowing() ? 1 : 0);
                stmt.bindLong(18, value.isLoaded() ? 1 : 0);
            }
        };
        this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<TicketThreadEntity>(__db) {
            @Override
            public String createQuery() {
                // Nineteen parameters: the eighteen column values in insert order, then the _id
                // for the WHERE clause.
                return "UPDATE OR REPLACE `DeskTicketThread` SET `_id` = ?,`threadId` = ?,`summary` = ?,`isDraft` = ?,`createdTime` = ?,`direction` = ?,`responderId` = ?,`channel` = ?,`content` = ?,`ticketId` = ?,`fromEmail` = ?,`hasAttach` = ?,`responderName` = ?,`responderPhotoURL` = ?,`type` = ?,`attachment` = ?,`isShowing` = ?,`isLoaded` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TicketThreadEntity value) {
                // The same bindings as the insert adapter, so positions 1 to 18 must keep the
                // column order of the SET list.
                stmt.bindLong(1, value.getRowId());
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getId());
                }
                if (value.getSummary() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSummary());
                }
                stmt.bindLong(4, value.isDraft() ? 1 : 0);
                if (value.getCreatedTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCreatedTime());
                }
                if (value.getDirection() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDirection());
                }
                if (value.getResponsderId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getResponsderId());
                }
                if (value.getChannel() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getChannel());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getContent());
                }
                if (value.getTicketId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTicketId());
                }
                if (value.getFromEmail() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getFromEmail());
                }
                stmt.bindLong(12, value.getHasAttachVal());
                if (value.getResponderName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getResponderName());
                }
                if (value.getResponderURL() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getResponderURL());
                }
                if (value.getType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getType());
                }
                if (value.getAttachmentsString() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getAttachmentsString());
                }
                stmt.bindLong(17, value.isShowing() ? 1 : 0);
                stmt.bindLong(18, value.isLoaded() ? 1 : 0);
                // The row id is bound a second time for WHERE `_id` = ?. Example: an entity with
                // row id 12 rewrites only the row whose _id is 12.
                stmt.bindLong(19, value.getRowId());
            }
        };
        this.deleteByTicketIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A NULL binding deletes nothing, because "= NULL" is never true.
                return "DELETE FROM DeskTicketThread WHERE ticketId= ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no parameters and removes every thread row.
                return "DELETE FROM DeskTicketThread";
            }
        };
    }

    @Override
    public void replaceByTicketId(String ticketId, ArrayList<TicketThreadEntity> ticketThreadEntityList) {
        // Outer transaction: the base class's delete and its insertAll call nest inside it. A
        // failure in the insert therefore also undoes the delete. Example: a ticket with four
        // stored threads and a new list of three ends with those three.
        this.database.beginTransaction();
        try {
            super.replaceByTicketId(ticketId, ticketThreadEntityList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<TicketThreadEntity> ticketThreadEntityList) {
        this.database.beginTransaction();
        try {
            // The entities are inserted one after another in one transaction. An empty list
            // inserts nothing, and a failure on any entity rolls back the whole list.
            this.insertionAdapter.insert(ticketThreadEntityList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public TicketThreadEntity findByThreadId(final String threadId) {
        final String _sql = "SELECT * FROM DeskTicketThread WHERE threadId = ?";
        // Takes a pooled query object sized for one argument. It must be released after use, which
        // the finally block below does once the cursor exists.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and "threadId = NULL" never matches, so the method then returns
        // null.
        if (threadId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, threadId);
        }
        // The query runs without a transaction opened here. If it throws, the finally block is
        // never entered.
        final Cursor _cursor = this.database.query(_statement);
        try {
            // Columns are resolved by name, so the column order of SELECT * does not matter. A
            // missing column throws IllegalArgumentException.
            final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("_id");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("threadId");
            final int _cursorIndexOfSummary = _cursor.getColumnIndexOrThrow("summary");
            final int _cursorIndexOfIsDraft = _cursor.getColumnIndexOrThrow("isDraft");
            final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
            final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
            final int _cursorIndexOfResponsderId = _cursor.getColumnIndexOrThrow("responderId");
            final int _cursorIndexOfChannel = _cursor.getColumnIndexOrThrow("channel");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfTicketId = _cursor.getColumnIndexOrThrow("ticketId");
            final int _cursorIndexOfFromEmail = _cursor.getColumnIndexOrThrow("fromEmail");
            final int _cursorIndexOfHasAttachVal = _cursor.getColumnIndexOrThrow("hasAttach");
            final int _cursorIndexOfResponderName = _cursor.getColumnIndexOrThrow("responderName");
            final int _cursorIndexOfResponderURL = _cursor.getColumnIndexOrThrow("responderPhotoURL");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfAttachmentsString = _cursor.getColumnIndexOrThrow("attachment");
            final int _cursorIndexOfIsShowing = _cursor.getColumnIndexOrThrow("isShowing");
            final int _cursorIndexOfIsLoaded = _cursor.getColumnIndexOrThrow("isLoaded");
            final TicketThreadEntity _result;
            // moveToFirst is false for an empty result, which gives null. When several rows share
            // the thread id, only the first one the cursor returns is used.
            if (_cursor.moveToFirst()) {
                _result = new TicketThreadEntity();
                // The row id is read back with getInt, although it is written with bindLong.
                _result.setRowId(_cursor.getInt(_cursorIndexOfRowId));
                // String columns that hold SQL NULL come back as null and are set as-is on the
                // entity.
                _result.setId(_cursor.getString(_cursorIndexOfId));
                _result.setSummary(_cursor.getString(_cursorIndexOfSummary));
                final int _tmp;
                // Any nonzero stored value becomes true. Example: 1 gives a draft, 0 does not.
                _tmp = _cursor.getInt(_cursorIndexOfIsDraft);
                _result.setDraft(_tmp != 0);
                _result.setCreatedTime(_cursor.getString(_cursorIndexOfCreatedTime));
                _result.setDirection(_cursor.getString(_cursorIndexOfDirection));
                _result.setResponsderId(_cursor.getString(_cursorIndexOfResponsderId));
                _result.setChannel(_cursor.getString(_cursorIndexOfChannel));
                _result.setContent(_cursor.getString(_cursorIndexOfContent));
                _result.setTicketId(_cursor.getString(_cursorIndexOfTicketId));
                _result.setFromEmail(_cursor.getString(_cursorIndexOfFromEmail));
                // hasAttach is copied back as the same integer that was stored.
                _result.setHasAttachVal(_cursor.getInt(_cursorIndexOfHasAttachVal));
                _result.setResponderName(_cursor.getString(_cursorIndexOfResponderName));
                _result.setResponderURL(_cursor.getString(_cursorIndexOfResponderURL));
                _result.setType(_cursor.getString(_cursorIndexOfType));
                _result.setAttachmentsString(_cursor.getString(_cursorIndexOfAttachmentsString));
                final int _tmp_1;
                // isShowing and isLoaded use the same nonzero-is-true rule as isDraft.
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsShowing);
                _result.setShowing(_tmp_1 != 0);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsLoaded);
                _result.setLoaded(_tmp_2 != 0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query object goes back to the pool. This runs both
            // on return and when reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }
}
