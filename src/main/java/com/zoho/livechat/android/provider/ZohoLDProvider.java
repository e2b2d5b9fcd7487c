/*
 * A content provider over one SQLite database, "siq_livechat.db", that the static helper opens
 * when the provider is created. Every query, insert, delete and update runs on the table that the
 * URI's last path segment names, with the caller's selection passed straight through. Each query
 * cursor watches its own URI. Each write then notifies that same URI, so cursors and loaders on it
 * learn to query again.
 */
package com.zoho.livechat.android.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Serves the live chat's tables (ZohoLDContract) to the content resolver: each URI names its table
 * by its last path segment.
 */
public class ZohoLDProvider extends ContentProvider {

    /**
     * Public and static, so any code in the process can reach the same database through it; it
     * stays null until onCreate has run.
     */
    public static SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new Helper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // There is no grouping or having clause; a URI ending in "/messages" would read the table
        // "messages".
        Cursor cursor = helper.getReadableDatabase().query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to this URI, so the notifyChange that insert, delete and update send on
        // the same URI reaches whoever holds it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert gives the new row id, or -1 when the row could not be inserted.
        long id = helper.getWritableDatabase().insert(uri.getLastPathSegment(), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // Row id 7 on ".../messages" gives ".../messages/7"; a failed insert gives
        // ".../messages/-1".
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row of the table; the count is the number of rows
        // removed.
        int count = helper.getWritableDatabase().delete(uri.getLastPathSegment(), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The count is the number of rows the selection matched and changed.
        int count = helper.getWritableDatabase().update(uri.getLastPathSegment(), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Database version 1; SQLiteOpenHelper calls onCreate only when the database file does not
     * exist yet.
     */
    static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, "siq_livechat.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Every table gets an autoincrementing _id. Times are stored as INTEGER, and
            // UNREAD_COUNT starts at 0 when an insert leaves it out.
            db.execSQL("CREATE TABLE " + ZohoLDContract.c_2.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, CONVID TEXT, CHATID TEXT, VISITID TEXT, VISITORID TEXT, VISITORNAME TEXT, QUESTION TEXT, DRAFT TEXT, DEPTID TEXT, DEPTNAME TEXT, ATTENDER_ID TEXT, ATTENDER_NAME TEXT, ATTENDER_EMAIL TEXT, ATTENDER_IMGKEY TEXT, LASTMSG TEXT, DISPLAYID TEXT, REMOTEID TEXT, STATUS INTEGER, UNREAD_COUNT INTEGER DEFAULT 0, QUEUEPOSITION INTEGER, ENDTIMER_DURATION INTEGER, CREATEDTIME INTEGER, LMTIME INTEGER, QUEUE_STARTTIME INTEGER, AVERAGE_WAITTIME INTEGER, RESPONSE_STARTTIME INTEGER, WAITING_STARTTIME INTEGER, ENDTIMER_STARTTIME INTEGER, IS_BOT INTEGER, SHOW_QUEUE INTEGER)");
            db.execSQL("CREATE TABLE " + ZohoLDContract.d_2.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, CONVID TEXT, CHATID TEXT, SENDER TEXT, DNAME TEXT, MSGID TEXT, STIME INTEGER, CTIME INTEGER, TYPE INTEGER, TEXT TEXT, STATUS INTEGER, IS_BOT INTEGER, MSGMETA TEXT, META TEXT, RESPONDED_VALUE TEXT)");
            db.execSQL("CREATE TABLE " + ZohoLDContract.e_2.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, CHATID TEXT, SENDER TEXT, DNAME TEXT, TYPE TEXT, MESSAGE TEXT, TIME INTEGER)");
            db.execSQL("CREATE TABLE " + ZohoLDContract.a_2.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, CATEGORY_ID TEXT, CATEGORY_NAME TEXT, COUNT INTEGER)");
            db.execSQL("CREATE TABLE " + ZohoLDContract.b_2.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, ARTICLE_ID TEXT, CATEGORY_ID TEXT, TITLE TEXT, CONTENT TEXT, LIKES INTEGER, DISLIKES INTEGER, RATED_TYPE INTEGER, VIEWS INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
