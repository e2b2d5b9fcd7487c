/*
 * Storage contract that callers use in place of the Room DAO, which ZDChatLocalDataSource fulfils
 * by forwarding each call to it. Reads return Flowables, and writes return nothing.
 */
package com.zoho.desk.conversation.database;

import androidx.annotation.Nullable;

import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public interface ZDChatDaoInterface {
    Flowable<List<ZDMessage>> getMessages(String sessionId, String appId);

    Flowable<List<ZDMessage>> getLastChats(String sessionId, String appId);

    void insert(ZDChat chat);

    void insertChats(ArrayList<ZDChat> chats);

    void updateChat(ZDChat chat);

    void delete(ZDChat chat);

    /**
     * convertMessage may be null, in which case only failedMessage's row is removed.
     */
    void deleteFailedMessage(@Nullable ZDMessage convertMessage, ZDMessage failedMessage);

    void deleteTypingMessage(long index);

    /**
     * The order here is id before messageId, the reverse of the DAO method's, so implementations
     * must swap the two.
     */
    void updateLayoutOnAttachmentDownloaded(String value, String id, String messageId);

    /**
     * Despite the name, the rows are added or overwritten by key; time zones not in the list stay
     * stored.
     */
    void updateTimeZone(List<ZDTimeZoneEntity> timeZoneEntityList);

    Flowable<List<String>> getTimeZones();

    void insertMessage(ArrayList<ZDChat> chats, List<ZDLayoutDetail> layoutDetail);

    /**
     * The argument is compared with the chats table's messageId column.
     */
    Flowable<List<ZDMessage>> getMessage(String resourceId);

    /**
     * Adds or overwrites label rows by key and removes none.
     */
    void updateResource(List<ZDLabelEntity> resourcesEntityList);

    Flowable<List<ZDLabelEntity>> getResources();
}
