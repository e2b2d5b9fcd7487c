/*
 * Reads and writes TicketEntity rows in the DeskTickets table. Inserts and updates go through
 * Room's adapters, which share bindTicket to fill the statement's placeholders. Each write runs in
 * its own transaction on db, and a failure rolls it back. Reads go through read, which maps each
 * cursor row onto a new TicketEntity.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.tickets.dao.TicketDao;

import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation over the DeskTickets table; every write runs inside a transaction on db.
 */
public final class TicketDaoImpl extends TicketDao {
    /**
     * The order here must match the values array in bindTicket and the placeholder positions in
     * both queries. Position 0, ticketId, becomes placeholder 2, and position 8, createdTime,
     * becomes placeholder 10.
     */
    static final String[] COLUMNS = {"ticketId", "ticketNumber", "subject", "description", "status", "priority", "departmentId", "email", "createdTime"};

    public final RoomDatabase db;
    public final EntityInsertionAdapter<TicketEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<TicketEntity> updateAdapter;

    public TicketDaoImpl(RoomDatabase db) {
        this.db = db;
        insertionAdapter = new EntityInsertionAdapter<TicketEntity>(db) {
            @Override
            public String createQuery() {
                // This gives ten placeholders: _id and the nine columns. nullif(?, 0) stores a row
                // id of 0 as NULL rather than 0. OR REPLACE replaces any existing row that
                // conflicts on a unique key.
                return "INSERT OR REPLACE INTO `DeskTickets`(`_id`,`" + String.join("`,`", COLUMNS) + "`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TicketEntity value) {
                bindTicket(stmt, value);
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<TicketEntity>(db) {
            @Override
            public String createQuery() {
                // The join gives "SET `_id` = ?,`ticketId` = ?,...,`createdTime` = ?", which fills
                // placeholders 1 to 10. The WHERE clause adds an eleventh.
                return "UPDATE OR REPLACE `DeskTickets` SET `_id` = ?,`" + String.join("` = ?,`", COLUMNS) + "` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TicketEntity value) {
                bindTicket(stmt, value);
                // Placeholder 11 is the WHERE clause's row id, so the row matched is the one with
                // the entity's own row id.
                stmt.bindLong(11, value.getRowId());
            }
        };
    }

    static void bindTicket(SupportSQLiteStatement stmt, TicketEntity value) {
        // Placeholder 1 is the row id.
        stmt.bindLong(1, value.getRowId());
        String[] values = {value.getId(), value.getTicketNumber(), value.getSubject(), value.getDescription(), value.getStatus(),
                value.getPriority(), value.getDepartmentId(), value.getEmail(), value.getCreatedTime()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                // A null field is bound as SQL NULL, because bindString does not accept null.
                stmt.bindNull(i + 2);
            } else {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    public void insertAll(List<TicketEntity> deskTicket) {
        // Room's usage: begin the transaction, mark it successful only after the write, and end it
        // in finally. If the write throws, endTransaction runs without the mark and the write is
        // rolled back.
        db.beginTransaction();
        try {
            // The whole list goes in one transaction, so a failure on any entity undoes the
            // entities before it too.
            insertionAdapter.insert(deskTicket);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insert(TicketEntity deskTicket) {
        db.beginTransaction();
        try {
            insertionAdapter.insert(deskTicket);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(TicketEntity deskTicket) {
        db.beginTransaction();
        try {
            // handle runs the UPDATE matched by row id.
            updateAdapter.handle(deskTicket);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<TicketEntity> getAll() {
        // This query has no arguments, so the pooled query is acquired with 0 bindings.
        return read(RoomSQLiteQuery.acquire("SELECT * FROM DeskTickets ORDER BY _id", 0));
    }

    @Override
    public TicketEntity findByTicketId(long ticketId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM DeskTickets WHERE ticketId = ?", 1);
        query.bindLong(1, ticketId);
        List<TicketEntity> found = read(query);
        // This gives the first matching row, or null when none matches.
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public void deleteAll() {
        db.beginTransaction();
        try {
            // The statement runs on the open helper's writable database inside the same
            // transaction that db began.
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM DeskTickets");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    List<TicketEntity> read(RoomSQLiteQuery query) {
        Cursor cursor = db.query(query);
        try {
            List<TicketEntity> tickets = new ArrayList<>();
            while (cursor.moveToNext()) {
                TicketEntity ticket = new TicketEntity();
                // getColumnIndexOrThrow throws if a column is missing from the result. The finally
                // block still closes the cursor.
                ticket.setRowId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
                ticket.setId(cursor.getString(cursor.getColumnIndexOrThrow("ticketId")));
                ticket.setTicketNumber(cursor.getString(cursor.getColumnIndexOrThrow("ticketNumber")));
                ticket.setSubject(cursor.getString(cursor.getColumnIndexOrThrow("subject")));
                ticket.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
                ticket.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("status")));
                ticket.setPriority(cursor.getString(cursor.getColumnIndexOrThrow("priority")));
                ticket.setDepartmentId(cursor.getString(cursor.getColumnIndexOrThrow("departmentId")));
                ticket.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("email")));
                ticket.setCreatedTime(cursor.getString(cursor.getColumnIndexOrThrow("createdTime")));
                tickets.add(ticket);
            }
            return tickets;
        } finally {
            // The cursor is closed and the pooled query released on both the normal and the
            // exception path. Each query is therefore used once and must not be reused after read.
            cursor.close();
            query.release();
        }
    }
}
