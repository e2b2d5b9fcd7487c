/*
 * Turns a ChatRepository into one row of zd_gc_sessions through Room's insertion adapter, built
 * once per DAO around the given database. The adapter's query and its bind must agree: each field
 * goes to the placeholder whose position matches its column.
 */
package sessions;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes sessions into zd_gc_sessions (insert or replace); reads go through SessionRowReader and
 * SessionRowLoader on db.
 */
public final class ChatSessionDao implements ChatSessionDatabase {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<ChatRepository> insertionAdapter;

    public ChatSessionDao(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<ChatRepository>(db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE means a session whose sessionId already has a row overwrites
                // that row instead of failing; createdTime and status have no column here.
                return "INSERT OR REPLACE INTO `zd_gc_sessions` (`sessionId`,`isInitiated`,`scopeId`,`appId`,`wmsId`,`type`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ChatRepository session) {
                bindText(statement, 1, session.sessionId);
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                statement.bindLong(2, session.isInitiated ? 1 : 0);
                bindText(statement, 3, session.scopeId);
                bindText(statement, 4, session.appId);
                bindText(statement, 5, session.wmsId);
                bindText(statement, 6, session.type);
            }
        };
    }

    /**
     * Null strings go through bindNull, because the framework's bindString throws on a null value.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
