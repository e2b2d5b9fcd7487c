/*
 * Room data-access layer for the chat store. Room generates the bodies of the abstract query,
 * insert, update and delete methods, and two concrete methods combine them. Reads return RxJava
 * Flowables that emit again when the tables they read change. Inserts use REPLACE, so a row with
 * the same primary key is overwritten rather than rejected.
 */
package com.zoho.desk.conversation.database;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class ZDChatDao {

    /**
     * Returns rows for one session and app, newest first, with rows of equal createdTime ordered
     * by index descending. createdTime is a TEXT column, so the sort compares strings, not numeric
     * times.
     */
    @Query("SELECT * FROM chats WHERE sessionId=:sessionId AND appId=:appId ORDER BY  createdTime DESC , `index` DESC")
    @Transaction
    public abstract Flowable<List<ZDMessage>> getMessages(String sessionId, String appId);

    /**
     * Matches on messageId alone, across all sessions and apps; the list is empty when no row has
     * that id.
     */
    @Query("SELECT * FROM chats WHERE  messageId=:messageId")
    public abstract Flowable<List<ZDMessage>> getMessage(String messageId);

    /**
     * Uses the same filter and order as getMessages but keeps one row, so each emission is a list
     * of zero or one message.
     */
    @Query("SELECT * FROM chats WHERE sessionId=:sessionId AND appId=:appId ORDER BY  createdTime DESC , `index` DESC LIMIT 1")
    public abstract Flowable<List<ZDMessage>> getLastChats(String sessionId, String appId);

    /**
     * REPLACE deletes any row with the same (index, sessionId) key before writing, so inserting a
     * known chat again overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    public abstract void insert(ZDChat chat);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    public abstract void insertColumn(List<ZDLayoutDetail> layoutDetail);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    public abstract void insertChats(ArrayList<ZDChat> chats);

    public void insertMessage(ArrayList<ZDChat> chats, List<ZDLayoutDetail> layoutDetail) {
        insertColumn(layoutDetail);
        insertChats(chats);
    }

    @Update
    public abstract void updateChat(ZDChat chat);

    @Delete
    public abstract void delete(ZDChat chat);

    /**
     * Room runs this concrete method in one transaction, so removing the failed row and inserting
     * its replacement commit together. When convertMessage is null, only the delete happens.
     */
    @Transaction
    public void deleteFailedMessage(@Nullable ZDMessage convertMessage, ZDMessage failedMessage) {

        delete(failedMessage.getChat());
        if (convertMessage != null) {
            insert(convertMessage.getChat());
        }
    }

    /**
     * The query has no sessionId filter, so it removes ANIMATION rows with this index in every
     * session.
     */
    @Query("DELETE FROM chats WHERE type='ANIMATION' AND `index`=:index")
    public abstract void deleteTypingMessage(long index);

    /**
     * Matches both key columns of the layout table, so at most one row changes; with no match
     * nothing is written.
     */
    @Query("UPDATE  layout SET value=:value  WHERE messageId=:messageId AND id=:id")
    @Transaction
    public abstract void updateLayoutOnAttachmentDownloaded(String value, String messageId, String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertTimeZones(List<ZDTimeZoneEntity> timeZoneEntityList);

    @Query("SELECT timeZones FROM ZDTimeZoneEntity")
    public abstract Flowable<List<String>> getTimeZones();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertResources(List<ZDLabelEntity> timeZoneEntityList);

    @Query("SELECT * FROM ZDLabelEntity")
    public abstract Flowable<List<ZDLabelEntity>> getResources();
}
