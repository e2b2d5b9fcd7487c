// Stand-in for the realtime messaging library's connection (outside code, not served): it keeps the
// handlers the bot chat registers and reports a topic registration as connected at once; no
// realtime messages arrive, so the chat gets its messages by polling.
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
            connectionHandler.onConnected();
        }
    }

    public void disconnect() {
        initialized = false;
    }
}
