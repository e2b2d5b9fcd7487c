package com.zoho.salesiqembed.android.tracking;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.utils.e_2;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

import livechat.SalesIQException;

/**
 * The visitor-tracking channel: open while the live chat is set up and one of the app's screens is
 * on, closed when the screen turns off or the app leaves it. What is sent over it (the screens the
 * visitor opens, the details the app updates) goes to the server's record of the visitor.
 */
public class UTSAdapter {
    public static Status status = Status.DISCONNECTED;

    public enum Status {
        CONNECTED,
        DISCONNECTED
    }

    public static void connect() {
        if (e_2.e1()) {
            status = Status.CONNECTED;
        }
    }

    public static void disconnect() {
        status = Status.DISCONNECTED;
    }

    /**
     * Sends the values on a thread of its own; without an open channel it throws.
     */
    public static void send(Hashtable<String, String> params) throws SalesIQException {
        if (status != Status.CONNECTED) {
            throw new SalesIQException("The tracking channel is not connected");
        }
        JSONObject body = new JSONObject(params);
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(UrlUtil.d() + String.format("/visitor/v2/%1$s/visitors/%2$s/track", e_2.v0(), e_2.w())).openConnection();
                e_2.K(connection);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try {
                    OutputStream os = connection.getOutputStream();
                    try {
                        os.write(body.toString().getBytes("UTF-8"));
                    } finally {
                        os.close();
                    }
                    connection.getResponseCode();
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // What could not be sent is not sent again.
            }
        }).start();
    }
}
