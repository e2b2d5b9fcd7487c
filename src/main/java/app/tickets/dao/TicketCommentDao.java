/*
 * Declares Room data access for ticket comments. It provides single and bulk inserts that replace
 * conflicting rows, and a per-ticket replace. The replace method casts itself to
 * TicketCommentDaoImpl to reach that class's database and shared delete statement. It relies on
 * that subclass's override to wrap the delete and the insert in one outer transaction.
 */
package app.tickets.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.RoomDatabase;
import androidx.room.Transaction;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class TicketCommentDao {

    /**
     * REPLACE means a new row that conflicts with a stored row on a unique key overwrites it
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(TicketCommentEntity ticketComment);

    // Deletes the ticket's stored comments, then inserts the given ones.
    @Transaction
    public void replaceByTicketId(String ticketId, ArrayList<TicketCommentEntity> arrayList) {
        // Only valid when the runtime object is TicketCommentDaoImpl; any other subclass throws
        // ClassCastException here.
        TicketCommentDaoImpl ticketCommentDaoImpl = (TicketCommentDaoImpl) this;
        RoomDatabase roomDatabase = ticketCommentDaoImpl.database;
        // The shared statement is handed out once per use and must be released, which the finally
        // block does even when the delete throws.
        SupportSQLiteStatement acquire = ticketCommentDaoImpl.deleteByTicketIdStatement.acquire();
        roomDatabase.beginTransaction();
        try {
            // A null id binds SQL NULL, and "ticketId= NULL" is never true, so no stored comment
            // is deleted.
            if (ticketId == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, ticketId);
            }
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            ticketCommentDaoImpl.deleteByTicketIdStatement.release(acquire);
        }
        // Runs after the delete's own transaction has ended. The two steps commit or roll back
        // together only because the outer transaction in TicketCommentDaoImpl.replaceByTicketId is
        // still open.
        insertAll(arrayList);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<TicketCommentEntity> ticketComments);
}
