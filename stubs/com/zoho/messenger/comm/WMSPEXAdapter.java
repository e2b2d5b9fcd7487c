// Stand-in for the realtime messaging library's connection (outside code, not served): it keeps the
// handlers the bot chat registers; a registration asks the chat to load what it missed over HTTP
// (onRetry, as after a reconnect), and the stand-in Desk server hands its new messages to the
// custom handler (deliver).
package com.zoho.messenger.comm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import callback.BaseChatCallback;
import events.CustomMessageHandler;
import exceptions.ProtocolException;
import listeners.ChatEventListener;
import messages.WmsMessage;
import request.RequestOptions;
import topics.WmsTopic;

public class WMSPEXAdapter {
    public final HashMap<Integer, ArrayList<ChatEventListener>> handlers = new HashMap<>();
    public CustomMessageHandler customMessageHandler;
    public BaseChatCallback connectionHandler;
    public boolean initialized;

    public void registerForTopic(WmsMessage message, Object extras, WmsTopic topic, RequestOptions options, Hashtable auth) throws ProtocolException {
        initialized = true;
        if (connectionHandler != null) {
            connectionHandler.onRetry();
        }
    }

    public void deliver(Hashtable message) {
        if (initialized && customMessageHandler != null) {
            customMessageHandler.onCustomMessage(message);
        }
    }

    public void disconnect() {
        initialized = false;
    }
}
