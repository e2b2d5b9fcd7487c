package com.zoho.livechat.android.comm;

import livechat.SalesIQException;
import livechat.SalesIQRequest;

/**
 * The live chat's connection manager. The status stays DISCONNECTED until a connection is made.
 */
public class LiveChatAdapter {
    public static Status c = Status.DISCONNECTED;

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

    public enum Status {
        CONNECTED,
        DISCONNECTED
    }
}
