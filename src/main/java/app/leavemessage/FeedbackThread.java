package app.leavemessage;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.e_2;

import org.json.JSONObject;

import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

import app.core2.ChatSupport;
import app.system.LiveChatHelper;
import models.Attachment;
import models.ChatMessage;
import models.ChatMessage2;

/**
 * Sends the visitor's feedback on a chat: a rating (1 sad, 2 neutral, 3 happy, 0 none) and a
 * comment (or none). Once the server keeps it, the chat's feedback row (message id
 * "feedback_message_id") holds it and the chat screen is told to refresh; a refused feedback
 * leaves the row as it was.
 */
public class FeedbackThread extends Thread {
	public final ChatMessage chat;
	public final int rating;
	public final String comment;

	public FeedbackThread(ChatMessage chat, int rating, String comment) {
		this.chat = chat;
		this.rating = rating;
		this.comment = comment;
	}

	@Override
	public void run() {
		try {
			URL url = new URL(UrlUtil.d() + String.format("/visitor/v2/%1$s/chats/%2$s/feedback", e_2.v0(), chat.chatId));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			e_2.K(connection);
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			JSONObject body = new JSONObject().put("rating", rating);
			if (comment != null) {
				body.put("comment", comment);
			}
			OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
			writer.write(body.toString());
			writer.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return;
			}
			Hashtable<String, Object> feedback = new Hashtable<>();
			feedback.put("rating", rating);
			if (comment != null) {
				feedback.put("comment", comment);
			}
			long time = LiveChatHelper.getElapsedSinceStime();
			CursorUtility.INSTANCE.p(ChatSupport.manager.context.getContentResolver(), new ChatMessage2(chat.conversationId, chat.chatId, "", null, "feedback_message_id", time, time, 25, null, ZohoLDContract.MSGSTATUS.DELIVERED.p(), false, null, new Attachment(feedback), null));
			Intent intent = new Intent("receivelivechat");
			intent.putExtra("message", "refreshchat");
			intent.putExtra("chid", chat.chatId);
			LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
		} catch (Exception e) {
			// not kept; the row still asks for feedback
		}
	}
}
