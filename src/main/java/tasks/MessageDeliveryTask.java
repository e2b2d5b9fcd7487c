/*
 * Delivers an incoming chat message, carried in a Hashtable keyed by strings, as a Runnable. run
 * reads the sender, the display name and the attachment metadata. When the metadata sets a
 * positive delay, run first shows a temporary chat entry, broadcasts a list refresh, waits and
 * then calls deliverMessage. deliverMessage hands the message to CursorUtility with delivered
 * status and raises the chat's unread count. It then posts a notification step and broadcasts a
 * chat refresh to local receivers.
 */
package tasks;

import android.content.ContentResolver;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core2.ChatSupport;
import app.core2.RandomSource;

import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.e_2;

import app.system.LiveChatHelper;

import java.util.Hashtable;

import models.ChatMessage;
import models.ChatMessage2;
import models.MessageAttachment;

public class MessageDeliveryTask implements Runnable {

    /**
     * Values are read by the keys msg, dname, msgid, sender and meta, and meta must be a nested
     * Hashtable.
     */
    public Hashtable data;
    public String chid;

    public MessageDeliveryTask(Hashtable data, String chid) {
        this.data = data;
        this.chid = chid;
    }

    /**
     * chatId is the key under which the message and the unread count are filed, while chid is
     * stored with the message. Both calls in run pass "trigger_temp_chid" as chatId.
     */
    public final void deliverMessage(MessageAttachment attachmentObject, String chatId, String chid, String sender, long sTime) {
        ContentResolver resolver = ChatSupport.manager.f.getContentResolver();
        String msg = e_2.w0(data.get("msg"));
        String dname = e_2.w0(data.get("dname"));
        String msgid = e_2.w0(data.get("msgid"));
        int type = attachmentObject.getMessageType(2);
        long messageTime = sTime;
        int status = ZohoLDContract.MSGSTATUS.DELIVERED.p();
        // The same time is passed to both time parameters.
        ChatMessage2 message = new ChatMessage2(chid, chatId, sender, dname, msgid, messageTime, messageTime, type, msg, status, true, attachmentObject.data, null, null);
        CursorUtility cursorUtility = CursorUtility.INSTANCE;
        cursorUtility.p(resolver, message);
        ChatMessage chat = e_2.E(chatId);
        // The unread count is raised and saved back only when a chat already exists for chatId.
        // Otherwise only the message is stored.
        if (chat != null) {
            chat.unreadCount++;
            ChatSupport.PushRegistry.getUnreadCount();
            cursorUtility.o(resolver, chat, false);
        }
        // The step is posted rather than run inline, so the notification happens later, and only
        // if e_2.h() is true at that point.
        ChatSupport.manager.c.post(new Runnable() {
            @Override
            public void run() {
                if (e_2.h()) {
                    CursorUtility.INSTANCE.h(ChatSupport.manager.f.getContentResolver(), chatId,
                            sender, e_2.x1(dname),
                            ZohoLDContract.NOTTYPE.WMS, null, null,
                            e_2.x1(msg), null, null, messageTime);
                    ChatSupport.PushRegistry.getUnreadCount();
                    RandomSource.showNotification(ChatSupport.manager.f, chatId, chid, e_2.x1(dname), e_2.x1(msg));
                }
            }
        });
        // Tells local listeners to redraw the chat identified by chatId.
        Intent msgIntent = new Intent("receivelivechat");
        msgIntent.putExtra("message", "refreshchat");
        msgIntent.putExtra("chid", chatId);
        LocalBroadcastManager.getInstance(ChatSupport.manager.f).sendBroadcast(msgIntent);
    }

    @Override
    public void run() {
        String sender = e_2.w0(data.get("sender"));
        String dname = e_2.w0(data.get("dname"));
        long sTime = LiveChatHelper.getElapsedSinceStime();
        // Without a meta entry, or with a null one, the task returns and no message is delivered.
        if (data.containsKey("meta")) {
            Hashtable metaHt = (Hashtable) data.get("meta");
            if (metaHt != null) {
                MessageAttachment attachmentObject = new MessageAttachment(metaHt);
                // delaySeconds is converted to milliseconds, so 3 becomes 3000, and zero or a
                // negative value skips the wait.
                int triggerTime = attachmentObject.delaySeconds * 1000;
                if (triggerTime > 0) {
                    // Show a temporary chat entry, wait for the trigger delay, then deliver the message
                    e_2.a(chid, "trigger_temp_chid", sTime, sender, dname, attachmentObject, true);
                    Intent msgIntent = new Intent("receivelivechat");
                    msgIntent.putExtra("message", "refreshchatlist");
                    msgIntent.putExtra("chid", "trigger_temp_chid");
                    LocalBroadcastManager.getInstance(ChatSupport.manager.f).sendBroadcast(msgIntent);
                    // An interrupt ends the wait early, and delivery still goes ahead.
                    try {
                        Thread.sleep(triggerTime);
                    } catch (InterruptedException e) {
                        // ignored
                    }
                    e_2.r("trigger_temp_chid");
                    deliverMessage(attachmentObject, "trigger_temp_chid", chid, sender, sTime);
                    try {
                        // After delivery the task holds for half the delay before it finishes, for
                        // example 1500 ms when the delay is 3 seconds.
                        Thread.sleep((triggerTime / 2));
                    } catch (InterruptedException e) {
                        // ignored
                    }
                } else {
                    deliverMessage(attachmentObject, "trigger_temp_chid", chid, sender, sTime);
                }
            }
        }
    }
}
