/*
 * Keeps process-wide static state for the live chat: a shared polling thread, a cache of views
 * keyed by activity hash code, and an attachment held until the chat has its id. Callers can start
 * or resume polling behind a chain of checks, and measure time elapsed since a stored start time.
 * They can also mark unsent messages as failed in the content provider, after which a local
 * broadcast asks listeners to refresh the chat list.
 */
package app.system;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.e_2;

import models.Attachment;

import java.util.HashMap;

import app.chat.media.ChatState;
import app.chat.media.ChatStore;

import app.core2.VisitorChat;
import app.core2.ChatSupport;

import app.leavemessage.ProactiveQuestionThread;

public class LiveChatHelper {

    public static com.zoho.livechat.android.operation.a_2 operationManager;
    public static com.zoho.livechat.android.comm.a_2 commManager;
    public static ProactiveQuestionThread sessionManager;
    public static Attachment eventListener;

    /**
     * Entries are keyed by Activity.hashCode() and stay until removeActivityView is called with
     * the same activity.
     */
    public static HashMap<Integer,ViewGroup> activityViews = new HashMap<>();
    public static ChatStore pollingThread = new ChatStore();
    public static VisitorChat syncTask = new VisitorChat();
    public static boolean initialized = false;
    /**
     * A file the visitor shared before the chat started; it is sent once the chat has its id.
     */
    public static Attachment pendingAttachment;

    public static void ensurePollingStarted() {
        try {
            if (e_2.e1()) {
                if (e_2.Q0() && e_2.K0()) {
                    // start is called only while the thread is not alive; once it is alive it is
                    // resumed instead.
                    if (!pollingThread.isAlive()) {
                        pollingThread.start();
                    } else {
                        pollingThread.resume();
                    }
                }
            }
        } catch (Exception e) {
            boolean foreground = ChatState.isConnected;
        }
    }

    public static Long getElapsedSinceStime() {
        SharedPreferences sp = UiUtils.getPreferences();
        // A missing key falls back to "0", so the result is then the whole current epoch time;
        // with "1000" stored and a clock of 5000, it returns 4000.
        String stimeStr = sp.getString("stime", String.valueOf(0));
        Long stime = Long.valueOf(stimeStr);
        return System.currentTimeMillis() - stime;
    }

    public static ViewGroup getActivityView(Activity activity) {
        if (activity == null) {
            return null;
        }
        // Returns null both for a null activity and for one that was never stored.
        return activityViews.get(activity.hashCode());
    }

    public static void removeActivityView(Activity activity) {
        if (activity != null) {
            activityViews.remove(activity.hashCode());
        }
    }

    // Marks messages still waiting to be sent as failed and asks the chat list to refresh.
    public static void markSentMessagesFailed() {
        try {
            ContentValues values = new ContentValues();
            values.put("STATUS", Integer.valueOf(ZohoLDContract.MSGSTATUS.FAILURE.p()));
            // Each ? is filled in order from the array, so the SENT status code must stay first
            // and the four type values after it.
            ChatSupport.manager.context.getContentResolver().update(
                ZohoLDContract.d_2.a,
                values,
                "STATUS<=? and ( TYPE=? or TYPE=? or TYPE=? or TYPE=?)",
                new String[]{
                    String.valueOf(ZohoLDContract.MSGSTATUS.SENT.p()),
                    String.valueOf(3),
                    String.valueOf(38),
                    String.valueOf(4),
                    String.valueOf(7)
                }
            );
            // Sent only if the update did not throw.
            Intent intent = new Intent("receivelivechat");
            intent.putExtra("message", "refreshchatlist");
            LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
        } catch (Exception e) {
            // Errors are logged and swallowed, so the caller gets no signal of failure.
            Log.e("ZohoLiveDesk", e.toString());
        }
    }
}
