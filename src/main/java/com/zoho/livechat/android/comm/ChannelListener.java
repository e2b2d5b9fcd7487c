package com.zoho.livechat.android.comm;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.utils.e_2;

import java.util.Hashtable;

import app.chat.media.IncomingMessageTask;
import app.chat2.ChatMessageHandler;
import app.core2.ChatSupport;
import app.system.LiveChatHelper;
import chat.session.ChatListener;
import json.JsonConverter;

/**
 * Hands the realtime channel's messages on and keeps the connection status that the chat screen
 * reads. A chat event ({"type", "data"}: 114 module events, 113 end of support, 35 leave or typing
 * stopped) goes to the event handler; an operator's typing ({"typing": the chat's visit as "chid"})
 * to the chat screen; a chat's new message ({"message"}) to the poll loop's processing: an
 * operation or status message is kept as an info row, and the chat's new operator messages are
 * fetched. While the channel is down the poll loop follows the chats.
 */
public class ChannelListener implements ChatListener {
    public final ChatMessageHandler handler = new ChatMessageHandler();

    @Override
    public void onStatus(int status) {
        if (status == 1) {
            LiveChatAdapter.c = LiveChatAdapter.Status.CONNECTED;
            handler.sendConnectedBroadcast();
        } else {
            onClosed();
        }
    }

    @Override
    public void onClosed() {
        LiveChatAdapter.c = LiveChatAdapter.Status.DISCONNECTED;
        LiveChatHelper.ensurePollingStarted();
    }

    @Override
    public void onMessage(String message) {
        Hashtable data = (Hashtable) JsonConverter.parseJson(message);
        if (data.get("message") instanceof Hashtable) {
            Hashtable payload = (Hashtable) data.get("message");
            new IncomingMessageTask(payload).run();
            try {
                LiveChatHelper.pollingThread.poll(e_2.w0(payload.get("chid")));
            } catch (Exception e) {
                // the chat's next message asks again
            }
        } else if (data.get("typing") instanceof Hashtable) {
            // the operator types in the chat of that visit; event 35 tells that it stopped
            Intent intent = new Intent("receivelivechat");
            intent.putExtra("message", "ontyping");
            intent.putExtra("chid", e_2.w0(((Hashtable) data.get("typing")).get("chid")));
            intent.putExtra("typing", true);
            LocalBroadcastManager.getInstance(ChatSupport.manager.application).sendBroadcast(intent);
        } else {
            handler.handleEvent(e_2.b0(data.get("type")), (Hashtable) data.get("data"));
        }
    }
}
