/*
 * Processes one incoming payload for a chat that resolves from its "chid" value. When the payload
 * has non-null "meta", it routes operation and status messages to the polling thread. If the meta
 * attachment asks for a delay, it first passes the message details to e_2.a, broadcasts a chat
 * list refresh and sleeps for the delay. It then calls e_2.r, dispatches, and sleeps half the
 * delay again.
 */
package app.chat.media;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat2.LiveChatUtil;
import app.core2.ChatSupport;
import app.system.LiveChatHelper;

import com.zoho.livechat.android.utils.e_2;

import models.ChatMessage;
import models.MessageAttachment;

import java.util.Hashtable;

@SuppressWarnings("unchecked")
public class IncomingMessageTask implements Runnable {

    public Hashtable payload;

    public IncomingMessageTask(Hashtable payload) {
        this.payload = payload;
    }

    @Override
    public void run() {
        ChatMessage unreadMsg = LiveChatUtil.resolveChat(e_2.E(e_2.w0(payload.get("chid"))));
        // Payloads for chats that do not resolve are dropped.
        if(unreadMsg != null) {
            String sender = e_2.w0(payload.get("sender"));
            String senderName = e_2.w0(payload.get("dname"));
            long msgTime = e_2.g0(payload.get("time"));
            Hashtable meta = null;
            if(payload.containsKey("meta")) {
                meta = (Hashtable)payload.get("meta");
                if(meta != null) {
                    MessageAttachment attach = new MessageAttachment(meta);
                    // Example: delaySeconds 3 gives 3000 ms, so the task sleeps 3000 ms before
                    // dispatching and 1500 ms after.
                    int waitTime = attach.delaySeconds * 1000;
                    if(waitTime > 0) {
                        e_2.a(unreadMsg.conversationId, unreadMsg.chatId, msgTime, sender, senderName, attach, true);
                        Intent intent = new Intent("receivelivechat");
                        intent.putExtra("message", "refreshchatlist");
                        intent.putExtra("chid", unreadMsg.chatId);
                        LocalBroadcastManager.getInstance(ChatSupport.AppContextHolder.context).sendBroadcast(intent);
                        try {
                            // This blocks the executing thread; an interrupt only ends the wait
                            // early and processing continues.
                            Thread.sleep(waitTime);
                        } catch (InterruptedException e) {
                        }
                        e_2.r(unreadMsg.chatId);

                        int mtype = e_2.b0(payload.get("mtype"));
                        // Type 12, or any meta with "operation_user", is an operation message;
                        // type 20 goes to status handling; other types are ignored.
                        if(mtype == 12 || meta.containsKey("operation_user")) {
                            LiveChatHelper.pollingThread.processOperationMessage(payload);
                        } else if(mtype == 20) {
                            LiveChatHelper.pollingThread.processStatusMessage(payload);
                        }

                        try {
                            Thread.sleep(waitTime / 2);
                        } catch (InterruptedException e) {
                        }
                    } else {
                        // Same dispatch with no wait when the delay is zero or negative.
                        int mtype = e_2.b0(payload.get("mtype"));
                        if(mtype == 12 || meta.containsKey("operation_user")) {
                            LiveChatHelper.pollingThread.processOperationMessage(payload);
                        } else if(mtype == 20) {
                            LiveChatHelper.pollingThread.processStatusMessage(payload);
                        }
                    }
                }
            }
        }
    }
}
