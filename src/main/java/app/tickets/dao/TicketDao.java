/*
 * Declares Room queries over the DeskTickets table, with the implementation generated by Room.
 * Insert and update replace a conflicting row instead of failing. getAll returns every row ordered
 * by _id, and deleteAll empties the table.
 */
package app.tickets.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;

import java.util.List;

@Dao
public abstract class TicketDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<TicketEntity> deskTicket);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(TicketEntity deskTicket);

    /**
     * REPLACE applies when the updated values collide with another row's unique key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(TicketEntity deskTicket);

    @Query("SELECT * FROM DeskTickets ORDER BY _id")
    public abstract List<TicketEntity> getAll();

    /**
     * Returns a single entity, so Room yields null when no row has this ticket id. If several rows
     * match, only one is returned.
     */
    @Query("SELECT * FROM DeskTickets WHERE ticketId = :ticketId")
    public abstract TicketEntity findByTicketId(long ticketId);

    @Query("DELETE FROM DeskTickets")
    public abstract void deleteAll();
}
