package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;

import java.util.ArrayList;
import java.util.List;

import app.tickets.dao.TicketDao;

/**
 * TicketDao on the tickets database (table DeskTickets); a ticket is kept once, a second insert replaces it.
 */
public final class TicketDaoImpl extends TicketDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<TicketEntity> insertionAdapter;

    public TicketDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<TicketEntity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DeskTickets`(`ticketId`,`ticketNumber`,`subject`,`description`,`status`,`priority`,`departmentId`,`email`,`createdTime`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TicketEntity value) {
                stmt.bindLong(1, value.getId());
                Object[] texts = {value.getTicketNumber(), value.getSubject(), value.getDescription(), value.getStatus(), value.getPriority(), value.getDepartmentId(), value.getEmail(), value.getCreatedTime()};
                for (int i = 0; i < texts.length; i++) {
                    if (texts[i] == null) {
                        stmt.bindNull(i + 2);
                    } else {
                        stmt.bindString(i + 2, (String) texts[i]);
                    }
                }
            }
        };
    }

    @Override
    public void insertAll(List<TicketEntity> deskTicket) {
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
        ArrayList<TicketEntity> one = new ArrayList<>();
        one.add(deskTicket);
        insertAll(one);
    }

    public List<TicketEntity> query(String sql, Object... args) {
        Cursor cursor = db.query(new SimpleSQLiteQuery(sql, args));
        try {
            List<TicketEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TicketEntity entity = new TicketEntity();
                entity.setRowId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
                entity.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ticketId")));
                entity.setTicketNumber(cursor.getString(cursor.getColumnIndexOrThrow("ticketNumber")));
                entity.setSubject(cursor.getString(cursor.getColumnIndexOrThrow("subject")));
                entity.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
                entity.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("status")));
                entity.setPriority(cursor.getString(cursor.getColumnIndexOrThrow("priority")));
                entity.setDepartmentId(cursor.getString(cursor.getColumnIndexOrThrow("departmentId")));
                entity.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("email")));
                entity.setCreatedTime(cursor.getString(cursor.getColumnIndexOrThrow("createdTime")));
                result.add(entity);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public List<TicketEntity> getAll() {
        return query("SELECT * FROM DeskTickets ORDER BY _id");
    }

    @Override
    public TicketEntity findByTicketId(long ticketId) {
        List<TicketEntity> found = query("SELECT * FROM DeskTickets WHERE ticketId = ?", ticketId);
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public void deleteAll() {
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM DeskTickets");
    }
}
