package com.zoho.livechat.android.comm;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.utils.e_2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;

import app.errors.NetworkException;
import chat.session.ChatListener;
import chat.session.ChatTransport;

/**
 * The live chat's realtime channel over HTTP: a thread asks the chat server for the visitor's new
 * channel messages every second and hands each to the listener as its JSON text. The first answer
 * tells the listener the channel is up (status 1), a failed one that it is down (status 0).
 */
public class ChannelTransport extends ChatTransport {
    public static final long POLL_INTERVAL = 1000;
    private ChatListener listener;
    private volatile boolean active;
    private volatile int received;
    private Thread thread;

    /**
     * Starts the channel of the current session; a running channel starts again from its first message
     * and tells its status anew.
     */
    @Override
    public synchronized void start() {
        received = 0;
        active = false;
        if (thread == null || !thread.isAlive()) {
            thread = new Thread(this::run, "livechat-channel");
            thread.setDaemon(true);
            thread.start();
        }
    }

    private void run() {
        while (thread == Thread.currentThread()) {
            try {
                connect();
            } catch (NetworkException e) {
                disconnect();
            }
            try {
                Thread.sleep(POLL_INTERVAL);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Asks for the messages that came after those already handed on.
     */
    @Override
    public void connect() throws NetworkException {
        try {
            String surl = UrlUtil.d() + String.format("/visitor/v2/%1$s/channel/messages?avuid=%2$s&from=%3$d", e_2.v0(), e_2.w(), received);
            HttpURLConnection connection = (HttpURLConnection) new URL(surl).openConnection();
            e_2.K(connection);
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new NetworkException("channel answered " + connection.getResponseCode());
            }
            JSONArray messages = new JSONObject(a_2.read(connection.getInputStream())).getJSONArray("data");
            if (!active) {
                active = true;
                if (listener != null) {
                    listener.onStatus(1);
                }
            }
            for (int i = 0; i < messages.length(); i++) {
                received++;
                if (listener != null) {
                    listener.onMessage(messages.get(i).toString());
                }
            }
        } catch (NetworkException e) {
            throw e;
        } catch (Exception e) {
            throw new NetworkException(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void disconnect() {
        if (active) {
            active = false;
            if (listener != null) {
                listener.onStatus(0);
            }
        }
    }

    @Override
    public void setListener(ChatListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean isSupported(String payload) {
        return active;
    }

    /**
     * Stops the channel; the listener hears it closed.
     */
    @Override
    public synchronized void reset() {
        thread = null;
        disconnect();
        if (listener != null) {
            listener.onClosed();
        }
    }

    @Override
    public void applyValue(String key, String value) {
        pendingValues.put(key, value);
    }
}
