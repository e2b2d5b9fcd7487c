/*
 * Implements ZDChatDaoInterface by forwarding each call to the Room DAO it is given. Reads return
 * the DAO's Flowables unchanged, so observers still see updates after writes. Two methods map to
 * DAO methods with different names, and one swaps its arguments to match the DAO's parameter
 * order.
 */
package com.zoho.desk.conversation.database;

import androidx.annotation.Nullable;

import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class ZDChatLocalDataSource implements ZDChatDaoInterface {

    public final ZDChatDao chatDao;

    /**
     * The DAO is not checked for null, so a null argument only fails on the first call.
     */
    public ZDChatLocalDataSource(ZDChatDao chatDao) {
        this.chatDao = chatDao;
    }

    @Override
    public Flowable<List<ZDMessage>> getMessages(String sessionId, String appId) {
        return chatDao.getMessages(sessionId, appId);
    }

    @Override
    public Flowable<List<ZDMessage>> getLastChats(String sessionId, String appId) {

        return chatDao.getLastChats(sessionId, appId);
    }

    @Override
    public void insert(ZDChat chat) {
        chatDao.insert(chat);
    }

    @Override
    public void insertChats(ArrayList<ZDChat> chats) {
        chatDao.insertChats(chats);
    }

    @Override
    public void updateChat(ZDChat chat) {
        chatDao.updateChat(chat);
    }

    @Override
    public void delete(ZDChat chat) {
        chatDao.delete(chat);
    }

    @Override
    public void deleteFailedMessage(@Nullable ZDMessage convertMessage, ZDMessage failedMessage) {
        // The DAO runs the delete and the optional re-insert in one transaction.
        chatDao.deleteFailedMessage(convertMessage, failedMessage);
    }

    @Override
    public void deleteTypingMessage(long index) {
        // The DAO matches ANIMATION rows by index in every session.
        chatDao.deleteTypingMessage(index);
    }

    @Override
    public void updateLayoutOnAttachmentDownloaded(String value, String id, String messageId) {
        // The interface gives id before messageId and the DAO expects messageId before id, so the
        // two are swapped here to update the right layout row.
        chatDao.updateLayoutOnAttachmentDownloaded(value, messageId, id);
    }

    @Override
    public void updateTimeZone(List<ZDTimeZoneEntity> timeZoneEntityList) {
        // Maps to a REPLACE insert: listed time zones are added or overwritten and existing ones
        // are kept.
        chatDao.insertTimeZones(timeZoneEntityList);
    }

    @Override
    public Flowable<List<String>> getTimeZones() {
        return chatDao.getTimeZones();
    }

    @Override
    public void insertMessage(ArrayList<ZDChat> chats, List<ZDLayoutDetail> layoutDetail) {
        // Layout rows are inserted before chats, each in its own transaction.
        chatDao.insertMessage(chats, layoutDetail);
    }

    @Override
    public Flowable<List<ZDMessage>> getMessage(String messageId) {
        // The id is matched against messageId across all sessions.
        return chatDao.getMessage(messageId);
    }

    @Override
    public void updateResource(List<ZDLabelEntity> resourcesEntityList) {
         // Maps to a REPLACE insert of label rows keyed by key; no labels are removed.
         chatDao.insertResources(resourcesEntityList);
    }

    @Override
    public Flowable<List<ZDLabelEntity>> getResources() {
        return chatDao.getResources();
    }
}
