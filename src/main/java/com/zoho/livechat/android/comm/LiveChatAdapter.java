package com.zoho.livechat.android.comm;

import app.system.LiveChatHelper;
import chat.session.ChatTransport;
import connection.ChatConnection;
import livechat.SalesIQException;
import livechat.SalesIQRequest;

/**
 * The live chat's connection manager. The status is CONNECTED while the realtime channel is up.
 */
public class LiveChatAdapter {
    public static Status c = Status.DISCONNECTED;
    /**
     * The realtime connection, and its session's id (g) and key (h).
     */
    public static ChatConnection a_5;
    public static String g;
    public static String h;

    /**
     * Opens the realtime connection of the live chat's session (made once; a new session starts it again).
     */
    public static void a() {
        if (a_5 == null) {
            ChatTransport transport = new ChannelTransport();
            transport.setListener(new ChannelListener());
            a_5 = new ChatConnection(transport);
        }
        a_5.transport.start();
    }

    /**
     * Drops what waits for the connection: the chat start and the proactive question.
     */
    public static void f() {
        LiveChatHelper.commManager = null;
        LiveChatHelper.sessionManager = null;
    }

    /**
     * Sends a request over the open connection; without one it throws.
     */
    public static void e(SalesIQRequest salesIQRequest) throws SalesIQException {
        if (c != Status.CONNECTED) {
            throw new SalesIQException("Live chat is not connected");
        }
        if (salesIQRequest.listener != null) {
            salesIQRequest.listener.onRequestStarted(salesIQRequest);
        }
    }

    /**
     * The live chat's worker thread, for the requests and stores that follow a visitor's action.
     */
    public static final Worker b = new Worker();

    public static class Worker {
        public final java.util.concurrent.ExecutorService a = java.util.concurrent.Executors.newSingleThreadExecutor();
    }

    public enum Status {
        CONNECTED,
        DISCONNECTED
    }
}
