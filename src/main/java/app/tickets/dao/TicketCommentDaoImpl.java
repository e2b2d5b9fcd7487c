/*
 * Implements the comment DAO over the DeskTicketComment table. The constructor builds an insert
 * adapter and an update adapter that map each TicketCommentEntity field to one of twelve columns,
 * plus shared delete statements. Each overridden write runs inside a database transaction. That
 * transaction commits only if setTransactionSuccessful is reached, so an exception rolls the write
 * back and propagates. The replaceByTicketId override opens an outer transaction around the base
 * class's delete-then-insert. Android's nested transactions commit only with the outermost one, so
 * both steps land or neither does.
 */
package app.tickets.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;

import java.util.ArrayList;
import java.util.List;

public final class TicketCommentDaoImpl extends TicketCommentDao {
    /**
     * Also read by TicketCommentDao.replaceByTicketId through a cast, so both classes work on the
     * same database.
     */
    public final RoomDatabase database;
    /**
     * Shared by insert and insertAll; each call binds one entity at a time through bind below.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Acquired and released by the base class's replaceByTicketId. Parameter 1 is the ticket id.
     */
    public final SharedSQLiteStatement deleteByTicketIdStatement;
    public final SharedSQLiteStatement deleteByCommentIdStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public TicketCommentDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<TicketCommentEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores a bound row id of 0 as NULL rather than 0, letting SQLite
                // choose the key when _id is an integer primary key. OR REPLACE makes a key
                // conflict overwrite the stored row.
                return "INSERT OR REPLACE INTO `DeskTicketComment`(`_id`,`commenterId`,`content`,`commentId`,`commentedTime`,`direction`,`modifiedTime`,`type`,`ticketId`,`commenterName`,`commenterPhotoURL`,`attachment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TicketCommentEntity value) {
                // Bind positions must follow the column list above: 1 is _id from getRowId, and 2
                // through 12 follow in the same order.
                stmt.bindLong(1, value.getRowId());
                // Every string column uses the same pattern: a null getter value is bound as SQL
                // NULL instead of being passed to bindString.
                if (value.getCommenterId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCommenterId());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getContent());
                }
                // The commentId column is filled from getId, not from a getter named after the
                // column.
                if (value.getId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getId());
                }
                if (value.getCommentedTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCommentedTime());
                }
                if (value.getDirection() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDirection());
                }
                if (value.getModifiedTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getModifiedTime());
                }
                if (value.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getType());
                }
                if (value.getTicketId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTicketId());
                }
                if (value.getCommenterName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCommenterName());
                }
                if (value.getCommenterPhotoURL() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCommenterPhotoURL());
                }
                // The attachment column holds the entity's attachments as a single string.
                if (value.getAttachmentsString() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getAttachmentsString());
                }
            }
        };
        // Binds the same twelve values as the insert, then the row id a second time as parameter
        // 13 for the WHERE clause. The row is therefore matched by _id, and its _id is set to that
        // same value.
        new EntityDeletionOrUpdateAdapter<TicketCommentEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `DeskTicketComment` SET `_id` = ?,`commenterId` = ?,`content` = ?,`commentId` = ?,`commentedTime` = ?,`direction` = ?,`modifiedTime` = ?,`type` = ?,`ticketId` = ?,`commenterName` = ?,`commenterPhotoURL` = ?,`attachment` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TicketCommentEntity value) {
                stmt.bindLong(1, value.getRowId());
                if (value.getCommenterId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCommenterId());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getContent());
                }
                if (value.getId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getId());
                }
                if (value.getCommentedTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCommentedTime());
                }
                if (value.getDirection() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDirection());
                }
                if (value.getModifiedTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getModifiedTime());
                }
                if (value.getType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getType());
                }
                if (value.getTicketId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTicketId());
                }
                if (value.getCommenterName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCommenterName());
                }
                if (value.getCommenterPhotoURL() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCommenterPhotoURL());
                }
                if (value.getAttachmentsString() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getAttachmentsString());
                }
                // Parameter 13 is the WHERE `_id` = ? value. Example: an entity with row id 7
                // updates only the row whose _id is 7.
                stmt.bindLong(13, value.getRowId());
            }
        };
        this.deleteByTicketIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Binding NULL here deletes nothing, since "= NULL" never matches.
                return "DELETE FROM DeskTicketComment WHERE ticketId= ?";
            }
        };
        this.deleteByCommentIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches the commentId column, which the adapters fill from getId.
                return "DELETE FROM DeskTicketComment WHERE commentId= ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no parameters and empties the whole table.
                return "DELETE FROM DeskTicketComment";
            }
        };
    }

    @Override
    public void insert(final TicketCommentEntity ticketComment) {
        // The finally block ends the transaction on every path. It commits only when
        // setTransactionSuccessful ran first, so a failed insert leaves no row behind.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(ticketComment);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void replaceByTicketId(String ticketId, ArrayList<TicketCommentEntity> arrayList) {
        this.database.beginTransaction();
        try {
            // Both the base class's delete and the insertAll it calls open nested transactions
            // inside this one. If insertAll throws, the delete is rolled back too. Example: a
            // ticket with three stored comments and a new list of two ends with just those two
            // rows for it. That holds unless a listed entity carries a different ticket id.
            super.replaceByTicketId(ticketId, arrayList);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<TicketCommentEntity> ticketComments) {
        this.database.beginTransaction();
        try {
            // The whole list goes in under one transaction. An empty list inserts nothing but
            // still commits, and a failure on any entity rolls back every entity in the list.
            this.insertionAdapter.insert(ticketComments);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
