package com.zoho.livechat.android.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import models.ChatMessage;
import models.ChatMessage2;

/**
 * Reads and writes the live chat's rows (ZohoLDContract) through the content resolver.
 */
public class CursorUtility {

    public static final CursorUtility INSTANCE = new CursorUtility();

    /**
     * Deletes the rows of the table that match the selection (all of them when it is null).
     */
    public int a(ContentResolver resolver, Uri uri, String where, String[] selectionArgs) {
        return resolver.delete(uri, where, selectionArgs);
    }

    /**
     * Runs a query on the live chat's database.
     */
    public Cursor d(String query) {
        return ZohoLDProvider.helper.getReadableDatabase().rawQuery(query, null);
    }

    /**
     * Stores a chat: its row of SIQ_CONVERSATIONS, found by the conversation id, is written anew, or
     * added when there is none.
     */
    public void o(ContentResolver resolver, ChatMessage chat, boolean replace) {
        save(resolver, ZohoLDContract.c_2.a, chat.toContentValues(), "CONVID=?", new String[]{chat.conversationId});
    }

    /**
     * Adds a message to SIQ_MESSAGES (or writes its row anew when the chat already has that message id).
     */
    public void f(ContentResolver resolver, ChatMessage2 message, boolean replace) {
        p(resolver, message);
    }

    /**
     * Writes a message's row of SIQ_MESSAGES, found by message id and chat id, or adds it.
     */
    public void p(ContentResolver resolver, ChatMessage2 message) {
        save(resolver, ZohoLDContract.d_2.a, message.toContentValues(), "MSGID=? AND CHATID=?", new String[]{String.valueOf(message.msgId), String.valueOf(message.chatId)});
    }

    /**
     * Stores an article of the FAQ: its row of SIQ_ARTICLES, found by the article id, is written
     * anew (keeping its text and category when the article comes without them), or added.
     */
    public void j(ContentResolver resolver, models.Article article) {
        ContentValues values = new ContentValues();
        values.put("ARTICLE_ID", article.id);
        values.put("TITLE", article.title);
        if (article.content != null) {
            values.put("CONTENT", article.content);
        }
        if (article.categoryId != null) {
            values.put("CATEGORY_ID", article.categoryId);
        }
        values.put("VIEWS", article.viewCount);
        values.put("LIKES", article.likeCount);
        values.put("DISLIKES", article.dislikeCount);
        save(resolver, ZohoLDContract.b_2.a, values, "ARTICLE_ID=?", new String[]{article.id});
    }

    /**
     * Adds a notification of a chat to SIQ_NOTIFICATIONS.
     */
    public void h(ContentResolver resolver, String chatId, String sender, String senderName, ZohoLDContract.NOTTYPE type, String title, String imageKey, String message, String extra, String payload, long time) {
        ContentValues values = new ContentValues();
        values.put("CHATID", chatId);
        values.put("SENDER", sender);
        values.put("DNAME", senderName);
        values.put("TYPE", type.name());
        values.put("MESSAGE", message);
        values.put("TIME", time);
        resolver.insert(ZohoLDContract.e_2.a, values);
    }

    /**
     * Removes a chat that the server no longer knows from the device, and its messages when asked.
     */
    public void b(ContentResolver resolver, String visitorId, String chatId, boolean withMessages) {
        a(resolver, ZohoLDContract.c_2.a, "CHATID=?", new String[]{chatId});
        if (withMessages) {
            a(resolver, ZohoLDContract.d_2.a, "CHATID=?", new String[]{chatId});
        }
    }

    private void save(ContentResolver resolver, Uri uri, ContentValues values, String where, String[] selectionArgs) {
        if (resolver.update(uri, values, where, selectionArgs) == 0) {
            resolver.insert(uri, values);
        }
    }
}
