/*
 * Executes the stored Room query against the DAO's database and maps at most one row, the first,
 * into a ChatRepository; an empty result yields null. The query stays held across calls and is
 * released from finalize, so the same reader can be run repeatedly through the Callable interface.
 */
package com.zoho.desk.asap.livechat.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import sessions.ChatRepository;
import sessions.ChatSessionDao;

import java.util.concurrent.Callable;

public final class SessionRowReader implements Callable<ChatRepository> {
    public final ChatSessionDao database;
    public final RoomSQLiteQuery query;

    public SessionRowReader(ChatSessionDao chatSessionDao, RoomSQLiteQuery query) {
        this.database = chatSessionDao;
        this.query = query;
    }

    @Override
    public ChatRepository call() throws Exception {
        final Cursor _cursor = this.database.db.query(query);
        try {
            // Each lookup throws IllegalArgumentException if the query's result lacks that column
            // name.
            final int _cursorIndexOfSessionId = _cursor.getColumnIndexOrThrow("sessionId");
            final int _cursorIndexOfIsInitiated = _cursor.getColumnIndexOrThrow("isInitiated");
            final int _cursorIndexOfScopeId = _cursor.getColumnIndexOrThrow("scopeId");
            final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("appId");
            final int _cursorIndexOfWmsId = _cursor.getColumnIndexOrThrow("wmsId");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final ChatRepository _result;
            // moveToFirst is false on an empty result, which is the only path that returns null.
            if(_cursor.moveToFirst()) {
                final ChatRepository _tmp;
                _tmp = new ChatRepository();
                _tmp.sessionId = _cursor.getString(_cursorIndexOfSessionId);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsInitiated);
                // The integer column becomes a boolean by comparing with zero, so a stored 2 also
                // reads as true.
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
            // The cursor is closed on both the normal return and any exception.
            _cursor.close();
        }
    }

    /**
     * Releasing the query here ties its reuse to garbage collection rather than to the end of
     * call.
     */
    public void finalize() {
        query.release();
    }
}
