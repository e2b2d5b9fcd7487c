package app.leavemessage;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.utils.e_2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core2.ChatSupport;

/**
 * E-mails a chat's transcript to the addresses given: a 200 reply is told to the chat screen as a
 * "sentmail" broadcast; any other reply goes to the callback with its status. Made with a text,
 * it tells the operator what the visitor is typing instead.
 */
public class ChatSendThread extends Thread {
	public String chatId;
	public String sessionId;
	public ArrayList<String> emails;
	public ResultCallback callback;
	public String response = "";
	public String text;
	public String visitorId;

	public ChatSendThread(String chatId, String sessionId, ArrayList<String> emails, ResultCallback callback) {
		this.chatId = chatId;
		this.sessionId = sessionId;
		this.emails = emails;
		this.callback = callback;
	}

	public ChatSendThread(String sessionId, String text, String visitorId, String chatId) {
		this.sessionId = sessionId;
		this.text = text;
		this.visitorId = visitorId;
		this.chatId = chatId;
	}

	@Override
	public void run() {
		if (text != null) {
			sendTyping();
			return;
		}
		boolean sent = false;
		try {
			URL url = new URL(UrlUtil.d() + String.format("/visitor/v2/%1$s/chats/%2$s/transcript", e_2.v0(), chatId));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			e_2.K(connection);
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			JSONArray addresses = new JSONArray();
			for (String email : emails) {
				addresses.put(email.trim());
			}
			OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
			writer.write(new JSONObject().put("emails", addresses).toString());
			writer.close();
			int responseCode = connection.getResponseCode();
			InputStream in = responseCode == HttpURLConnection.HTTP_OK ? connection.getInputStream() : connection.getErrorStream();
			if (in == null) {
				in = new ByteArrayInputStream(new byte[0]);
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = reader.readLine()) != null) {
				response += line;
			}
			reader.close();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				sent = true;
			} else if (callback != null) {
				callback.onResult(response, responseCode);
			}
		} catch (Exception e) {
			// not sent; the chat screen says so
		}
		Intent intent = new Intent("receivelivechat");
		intent.putExtra("message", "refreshchat");
		intent.putExtra("chid", chatId);
		intent.putExtra("sentmail", sent);
		LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
	}

	/**
	 * The visitor's text as typed so far (empty when the input was cleared); a failure is dropped,
	 * as the next change tells it again.
	 */
	public void sendTyping() {
		try {
			URL url = new URL(UrlUtil.d() + String.format("/visitor/v2/%1$s/chats/%2$s/typing", e_2.v0(), chatId));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			e_2.K(connection);
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
			writer.write(new JSONObject().put("avuid", visitorId).put("conversation_id", sessionId).put("text", text).toString());
			writer.close();
			connection.getResponseCode();
		} catch (Exception e) {
			// not told
		}
	}
}
