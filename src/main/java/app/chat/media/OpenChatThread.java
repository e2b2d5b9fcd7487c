/*
 * Runs one HTTP request on its own thread, turns the reply's data array into stored chat messages
 * and wakes the chat screen with a local broadcast. The constructor only records its arguments, so
 * all the work happens in run. Unless a 200 reply is fully processed without an exception, control
 * falls through to the callback instead of the broadcast.
 */
package app.chat.media;

import android.content.ContentResolver;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.e_2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;

import app.core2.ChatSupport;
import app.leavemessage.ResultCallback;

/**
 * Fetches a chat's messages, the visitor's and the operators', that came after fromTime (all of
 * them for 0), keeps them as DELIVERED and tells the chat screen to refresh. A failure goes to the
 * callback with the chat id and the reply's status.
 */
public class OpenChatThread extends Thread {
	public String conversationId;
	public String chatId;
	public String visitId;
	public String visitorId;
	public long fromTime;
	public boolean withOwnMessages;
	public ResultCallback callback;

	public OpenChatThread(String conversationId, String chatId, String visitId, String visitorId, long fromTime, boolean withOwnMessages, ResultCallback callback) {
		this.conversationId = conversationId;
		this.chatId = chatId;
		this.visitId = visitId;
		this.visitorId = visitorId;
		this.fromTime = fromTime;
		this.withOwnMessages = withOwnMessages;
		this.callback = callback;
	}

	@Override
	public void run() {
		// Stays 0 when the request fails before a response code arrives, so the callback then gets
		// 0 rather than an HTTP status.
		int status = 0;
		HttpURLConnection connection = null;
		try {
			// A null visitorId falls back to e_2.w(); the same avuid is later compared with each
			// message's sender.
			String avuid = visitorId != null ? visitorId : e_2.w();
			// withOwnMessages goes into the query as the literal true or false through %4$s.
			String surl = UrlUtil.d() + String.format("/visitor/v2/%1$s/chats/%2$s/messages?avuid=%3$s&all=%4$s", e_2.v0(), chatId, avuid, withOwnMessages);
			connection = (HttpURLConnection) new URL(surl).openConnection();
			e_2.K(connection);
			// Both timeouts are 30 seconds, so a stalled server ends in an exception and the
			// callback rather than a thread that waits forever.
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			status = connection.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK) {
				JSONArray messages = new JSONObject(com.zoho.livechat.android.comm.a_2.read(connection.getInputStream())).getJSONArray("data");
				ContentResolver resolver = ChatSupport.manager.context.getContentResolver();
				for (int i = 0; i < messages.length(); i++) {
					JSONObject item = messages.getJSONObject(i);
					// A message without a time gets fromTime + i + 1, which always passes the
					// filter below; with fromTime 1000, the third item (i = 2) without a time is
					// stored at 1003.
					long time = item.optLong("time", fromTime + i + 1);
					if (time > fromTime) {
						String sender = item.optString("sender");
						// Messages whose sender equals avuid take their name from e_2.z0() instead
						// of the reply's sender_name.
						String senderName = sender.equals(avuid) ? e_2.z0() : item.optString("sender_name");
						// A missing message_id becomes chatId-i, so chatId abc with i 4 gives
						// abc-4; the time fills both time arguments.
						CursorUtility.INSTANCE.f(resolver, new models.ChatMessage2(conversationId, chatId, sender, senderName, item.optString("message_id", chatId + "-" + i), time, time, 2, item.optString("text"), ZohoLDContract.MSGSTATUS.DELIVERED.p(), false, null, null, null), false);
					}
				}
				// Reached only after every item was stored; the broadcast carries refreshchat and
				// the chat id under chid.
				Intent intent = new Intent("receivelivechat");
				intent.putExtra("message", "refreshchat");
				intent.putExtra("chid", chatId);
				LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
				// Returning here skips the callback, so success is signalled only by the
				// broadcast.
				return;
			}
		} catch (Exception e) {
			// told below
		} finally {
			// Runs on success, failure and the early return alike.
			if (connection != null) {
				connection.disconnect();
			}
		}
		// Reached on a non-200 status or an exception; a 200 reply whose body fails to parse still
		// hands 200 to the callback.
		if (callback != null) {
			callback.onResult(chatId, status);
		}
	}
}
