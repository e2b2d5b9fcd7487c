package app.leavemessage;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.utils.e_2;

import org.json.JSONObject;

import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import app.chat.media.ChatState;

/**
 * Tells the operator who offered it that the visitor took the card's action (the chat screen's card
 * banner); once the server has it, the chat's card is not offered again.
 */
public class CardTask extends Thread {
	public String remoteId;
	public String operatorId;
	public String chatId;

	public CardTask(String remoteId, String operatorId, String chatId) {
		this.remoteId = remoteId;
		this.operatorId = operatorId;
		this.chatId = chatId;
	}

	@Override
	public void run() {
		try {
			URL url = new URL(UrlUtil.d() + String.format("/visitor/v2/%1$s/chats/%2$s/card", e_2.v0(), chatId));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			e_2.K(connection);
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
			writer.write(new JSONObject().put("avuid", e_2.w()).put("operator", operatorId).put("remote_id", remoteId).toString());
			writer.close();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				ChatState.dismissedCards.put(chatId, true);
			}
		} catch (Exception e) {
			// the banner comes back with the chat screen
		}
	}
}
