/*
 * Builds a JSON body from the message and the visit, POSTs it to the chat's messages endpoint, and
 * sets message.status from the reply before writing the message back through the content resolver.
 * The status write and the refreshchat broadcast come after the try block, so they happen on
 * success, on a non-200 reply and on any exception alike.
 */
package app.leavemessage;

import android.content.ContentResolver;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core2.ChatSupport;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.e_2;
import models.ChatMessage2;
import json.JsonConverter;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

/**
 * Sends one visitor message of a started chat (its text, and a card's payload when given) with a POST
 * request. The message is SENT once the server takes it, else FAILURE, so that it can be sent again;
 * either way the chat screen is told to refresh.
 */
public class MessageSender extends Thread {
	public String chatId;
	public ChatMessage2 message;
	/**
	 * Raw Hashtable; when null no payload key is sent, otherwise JsonConverter turns it into the
	 * payload value.
	 */
	public Hashtable payload;
	public String visitId;

	public MessageSender(String chatId, ChatMessage2 message, Hashtable payload, String visitId) {
		this.chatId = chatId;
		this.message = message;
		this.payload = payload;
		this.visitId = visitId;
	}

	@Override
	public void run(){
		ContentResolver contentResolver = ChatSupport.manager.application.getContentResolver();
		try {
			JSONObject body = new JSONObject();
			body.put("avuid", e_2.w());
			body.put("visit_id", visitId);
			body.put("message_id", message.msgId);
			body.put("text", message.text);
			if(payload != null) {
				body.put("payload", JsonConverter.hashtableToJson(payload, false));
			}
			String surl = UrlUtil.d() + String.format("/visitor/v2/%1$s/chats/%2$s/messages", e_2.v0(), chatId);
			HttpURLConnection connection = (HttpURLConnection) new URL(surl).openConnection();
			e_2.K(connection);
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			try {
				OutputStream os = connection.getOutputStream();
				try {
					// The body is encoded as UTF-8 bytes, so non-ASCII text keeps its characters.
					os.write(body.toString().getBytes("UTF-8"));
				} finally {
					os.close();
				}
				// Only 200 counts as sent; a 201 or 204 reply, for example, still marks the
				// message FAILURE.
				message.status = connection.getResponseCode() == HttpURLConnection.HTTP_OK ? ZohoLDContract.MSGSTATUS.SENT.p() : ZohoLDContract.MSGSTATUS.FAILURE.p();
			} finally {
				// Disconnects even when writing or reading the reply throws; the outer catch then
				// sets FAILURE.
				connection.disconnect();
			}
		} catch (Exception e) {
			message.status = ZohoLDContract.MSGSTATUS.FAILURE.p();
		}
		CursorUtility.INSTANCE.p(contentResolver, message);
		Intent intent = new Intent("receivelivechat");
		intent.putExtra("message", "refreshchat");
		intent.putExtra("chid", chatId);
		LocalBroadcastManager.getInstance(ChatSupport.manager.application).sendBroadcast(intent);
	}
}
