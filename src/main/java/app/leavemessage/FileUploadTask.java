/*
 * Sends one reopen POST on its own thread, then records the outcome in three places: the message's
 * status row through the content resolver, the poll loop's chat list on success or the callback on
 * failure, and a refreshchat broadcast sent in both cases. Any exception before a status is read
 * leaves status at 0, which takes the failure path.
 */
package app.leavemessage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.e_2;

import org.json.JSONObject;

import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core2.ChatSupport;
import app.system.LiveChatHelper;

/**
 * Reopens an ended chat with the visitor's message (text, stored under messageId): on a 200 reply
 * the message is SENT, the chat waits for an operator again and is followed; otherwise the message
 * is marked FAILURE and the callback gets the chat id and the reply's status.
 */
public class FileUploadTask extends Thread {
	public String text;
	public String remoteId;
	public String messageId;
	public String chatId;
	public String conversationId;
	public ResultCallback callback;

	public FileUploadTask(String text, String remoteId, String messageId, String chatId, String conversationId, ResultCallback callback) {
		this.text = text;
		this.remoteId = remoteId;
		this.messageId = messageId;
		this.chatId = chatId;
		this.conversationId = conversationId;
		this.callback = callback;
	}

	@Override
	public void run() {
		// Stays 0 when the request throws, so the callback then gets 0 instead of an HTTP code.
		int status = 0;
		HttpURLConnection connection = null;
		try {
			URL url = new URL(UrlUtil.d() + String.format("/visitor/v2/%1$s/conversations/%2$s/reopen", e_2.v0(), conversationId));
			connection = (HttpURLConnection) url.openConnection();
			e_2.K(connection);
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// try-with-resources closes the writer, and with it the request body, before the
			// response code is read.
			try (OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8")) {
				writer.write(new JSONObject().put("avuid", e_2.w()).put("text", text).put("message_id", messageId).toString());
			}
			status = connection.getResponseCode();
		} catch (Exception e) {
			// a failure, below
		} finally {
			// Null when building the URL failed before any connection existed.
			if (connection != null) {
				connection.disconnect();
			}
		}
		ContentResolver resolver = ChatSupport.manager.context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("STATUS", status == HttpURLConnection.HTTP_OK ? ZohoLDContract.MSGSTATUS.SENT.p() : ZohoLDContract.MSGSTATUS.FAILURE.p());
		// Only the row with both this message id and chat id is updated; when none matches,
		// nothing changes and the broadcast still goes out.
		resolver.update(ZohoLDContract.d_2.a, values, "MSGID=? AND CHATID=?", new String[]{messageId, chatId});
		if (status == HttpURLConnection.HTTP_OK) {
			// Checked first, so a chat that is already followed isn't added a second time.
			if (!LiveChatHelper.pollingThread.chatIds.contains(chatId)) {
				LiveChatHelper.pollingThread.chatIds.add(chatId);
			}
		} else if (callback != null) {
			callback.onResult(chatId, status);
		}
		Intent intent = new Intent("receivelivechat");
		intent.putExtra("message", "refreshchat");
		intent.putExtra("chid", chatId);
		LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
	}
}
