/*
 * Declares Room data access for ticket threads in DeskTicketThread. It offers a replacing bulk
 * insert, a per-ticket replace and a lookup by thread id. The replace method casts itself to
 * TicketThreadDaoImpl to use that class's database and shared delete statement. That subclass's
 * override provides the outer transaction that joins the delete and the insert.
 */
package app.tickets.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Transaction;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class TicketThreadDao {

    /**
     * REPLACE lets a listed thread overwrite a stored row that conflicts on a unique key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<TicketThreadEntity> ticketThreadEntityList);

    // Deletes the ticket's stored threads, then inserts the given ones.
    @Transaction
    public void replaceByTicketId(String ticketId, ArrayList<TicketThreadEntity> ticketThreadEntityList) {
        // Works only when the runtime object is TicketThreadDaoImpl; otherwise a
        // ClassCastException is thrown.
        TicketThreadDaoImpl ticketThreadDaoImpl = (TicketThreadDaoImpl) this;
        RoomDatabase roomDatabase = ticketThreadDaoImpl.database;
        // The shared delete statement is released in finally, so it goes back for reuse whether or
        // not the delete succeeds.
        SupportSQLiteStatement acquire = ticketThreadDaoImpl.deleteByTicketIdStatement.acquire();
        roomDatabase.beginTransaction();
        try {
            // A null ticket id binds SQL NULL, which "ticketId= ?" never matches, so nothing is
            // deleted before the insert.
            if (ticketId == null) {
                acquire.bindNull(1);
            } else {
                acquire.bindString(1, ticketId);
            }
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            ticketThreadDaoImpl.deleteByTicketIdStatement.release(acquire);
        }
        // The delete's transaction has already ended when this runs. The two steps stay atomic
        // only inside the outer transaction opened by TicketThreadDaoImpl.replaceByTicketId.
        insertAll(ticketThreadEntityList);
    }

    /**
     * A single entity is returned, so no matching row gives null.
     */
    @Query("SELECT * FROM DeskTicketThread WHERE threadId = :threadId")
    public abstract TicketThreadEntity findByThreadId(String threadId);
}
