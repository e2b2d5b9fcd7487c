package com.zoho.livechat.android.comm;

import app.chat.media.OpenChatThread;

/**
 * Brings an open chat's messages up to date when its screen opens: those after fromTime (all of
 * them for 0), the visitor's own included, fetched by an OpenChatThread.
 */
public class b_2 {
    public final String conversationId;
    public final String chatId;
    public final String visitId;
    public final String visitorId;
    public final long fromTime;

    public b_2(String conversationId, String chatId, String visitId, String visitorId, long fromTime) {
        this.conversationId = conversationId;
        this.chatId = chatId;
        this.visitId = visitId;
        this.visitorId = visitorId;
        this.fromTime = fromTime;
    }

    /**
     * Sends the request on a thread of its own.
     */
    public void g() {
        new OpenChatThread(conversationId, chatId, visitId, visitorId, fromTime, true, null).start();
    }
}
