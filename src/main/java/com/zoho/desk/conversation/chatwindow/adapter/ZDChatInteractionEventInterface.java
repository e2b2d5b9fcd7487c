package com.zoho.desk.conversation.chatwindow.adapter;

import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDMessageType;

import java.util.List;

/**
 * What the chat window hands to its host (the bot chat's fragment): answers, files, ratings,
 * paging and the help center's other screens.
 */
public interface ZDChatInteractionEventInterface {
    void downloadAttachment(ZDMessage message, String fileName);

    void notifyAvailableData(List<ZDMessage> messages);

    void uploadAttachment(String acceptFormats, ZDMessage message);

    void cancelUpload(String id);

    void giveRating(String richText, ZDMessage zdMessage);

    void submitTicket(ZDMessage message, String subject, String description);

    void openSaleIqChat();

    boolean isSaleIqEnabled();

    void onMessageItemSubmitted(ZDMessage message, ZDMessageType type);

    void goForPage(long offset);

    void openKb(String url);
}
