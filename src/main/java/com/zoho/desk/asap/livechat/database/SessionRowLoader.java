/*
 * Runs the given Room query on the DAO's database and turns the first result row into a
 * ChatRepository, or returns null when nothing matches. As a Callable it can be handed to an
 * executor, and since the query is released only at finalization, call can run more than once.
 */
package com.zoho.desk.asap.livechat.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import sessions.ChatRepository;
import sessions.ChatSessionDao;

import java.util.concurrent.Callable;

public final class SessionRowLoader implements Callable<ChatRepository> {
    public final RoomSQLiteQuery query;
    public final ChatSessionDao database;

    public SessionRowLoader(ChatSessionDao chatSessionDao, RoomSQLiteQuery query) {
        this.database = chatSessionDao;
        this.query = query;
    }

    @Override
    public ChatRepository call() throws Exception {
        final Cursor _cursor = this.database.db.query(query);
        try {
            // Columns are found by name, so the query must select all six; a missing one makes
            // getColumnIndexOrThrow throw before any row is read.
            final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("sessionId");
            final int _cursorIndexOfIsInitiated = _cursor.getColumnIndexOrThrow("isInitiated");
            final int _cursorIndexOfScopeId = _cursor.getColumnIndexOrThrow("scopeId");
            final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("appId");
            final int _cursorIndexOfWmsId = _cursor.getColumnIndexOrThrow("wmsId");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final ChatRepository _result;
            // Only the first row is mapped; further matching rows are ignored.
            if(_cursor.moveToFirst()) {
                final ChatRepository _tmp;
                _tmp = new ChatRepository();
                _tmp.sessionId = _cursor.getString(_cursorIndexOfSessionId);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsInitiated);
                // SQLite stores the flag as an integer: 0 gives false, 1 or any other nonzero
                // value gives true.
                _tmp.isInitiated = _tmp_1 != 0;
                _tmp.scopeId = _cursor.getString(_cursorIndexOfScopeId);
                _tmp.appId = _cursor.getString(_cursorIndexOfAppId);
                _tmp.wmsId = _cursor.getString(_cursorIndexOfWmsId);
                _tmp.type = _cursor.getString(_cursorIndexOfType);
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even when a column lookup throws.
            _cursor.close();
        }
    }

    /**
     * The query is released only when the garbage collector finalizes this object, so when that
     * happens is not fixed.
     */
    public void finalize() {
        query.release();
    }
}
