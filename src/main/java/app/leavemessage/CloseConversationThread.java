/*
 * Closes one visitor conversation with a PUT request to the conversations close endpoint, built
 * from UrlUtil.d(), e_2.v0() and conversationId. On HTTP 200 the body is parsed as JSON, and a
 * "data" object's chat_id is removed from the polling thread. A chat record found for that id is
 * given a new updatedTime, written through CursorUtility and announced with a local "refreshchat"
 * broadcast. Any other status has its error body gathered into response instead. Exceptions are
 * swallowed, and the connection is always disconnected.
 */
package app.leavemessage;

import android.content.ContentResolver;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core2.ChatSupport;
import app.system.LiveChatHelper;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.utils.e_2;
import models.ChatMessage;
import json.JsonConverter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

public class CloseConversationThread extends Thread {
	/**
	 * Set conversationId before start(), as there is no constructor; a null id is formatted as the
	 * text "null" in the URL. Body lines are appended to response with no separator.
	 */
	public String response = "", conversationId;
	
	@Override
	public void run(){
		HttpURLConnection connection = null;
		try {
			String surl = UrlUtil.d() + String.format("/visitor/v2/%1$s/conversations/%2$s/close", e_2.v0(), conversationId);
			URL url = new URL(surl);
			connection = (HttpURLConnection) url.openConnection();
			// Both waits are three seconds; a timeout throws and ends silently in the catch below.
			connection.setConnectTimeout(3000);
			connection.setReadTimeout(3000);
			connection.setRequestMethod("PUT");
			
			if(connection.getResponseCode() == HttpURLConnection.HTTP_OK){
				InputStream is = connection.getInputStream();
		        BufferedReader br = new BufferedReader(new InputStreamReader(is));
		        try {
		        String line = null; 
		        while((line = br.readLine()) != null){
		            response += line;
				}
		        } finally {
		        br.close();
		        }
		    	Hashtable<String, Object> parsedResponse = (Hashtable<String, Object>) JsonConverter.parseJson(response);
		    	String chatId = null;
		    	// A null parse result or a missing "data" entry leaves chatId null, so no chat is
		    	// removed from polling.
		    	Hashtable<String, Object> chatData = (Hashtable<String, Object>) (parsedResponse != null ? parsedResponse.get("data") : null);
		    	if(chatData != null) {
			    	chatId = e_2.w0(chatData.get("chat_id"));
			    	LiveChatHelper.pollingThread.removeChat(chatId);
		    	}
		    	// Runs even when chatId is null; the update and broadcast happen only if a record
		    	// comes back.
		    	ChatMessage chat = e_2.E(chatId);
				if(chat != null) {		
					ContentResolver contentResolver = ChatSupport.manager.context.getContentResolver();
					chat.updatedTime = LiveChatHelper.getElapsedSinceStime();
					CursorUtility.INSTANCE.o(contentResolver, chat, false);
					Intent actionIntent = new Intent("receivelivechat");
					actionIntent.putExtra("message", "refreshchat");
					actionIntent.putExtra("chid", chat.chatId);
					// Sent after the record is written, so receivers that reload chat chid read
					// the updated row.
					LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(actionIntent);
				}
		    	// The finally block still runs after this return and disconnects.
		    	return;
			}else{
				InputStream is = connection.getErrorStream();
		        BufferedReader br = new BufferedReader(new InputStreamReader(is));
		        String line = null; 	
		        while((line = br.readLine()) != null){
		            response += line;		         
		        }
		        br.close();	     
			}
		}catch (Exception e) {
		} finally {
			if(connection != null) connection.disconnect();
		}
	}
}
