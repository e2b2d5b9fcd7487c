/*
 * Posts a visitor action for one article to the vote endpoint as JSON {"action": ...}. If the
 * reply echoes the same article id with a rated type other than 2, RATED_TYPE and possibly a like
 * or dislike count are written to the article table. The caller passes the count before the vote,
 * and the stored value is that count plus one. For every action except "viewed", the outcome goes
 * out on "receivearticles" as message "articles_vote" with a status flag.
 */
package app.chat.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.e_2;

import app.core2.ChatSupport;
import json.JsonConverter;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

public class ArticleVoteTask extends Thread {

	public String articleId="";
	public String action;
	/**
	 * Count before this vote. The stored LIKES or DISLIKES becomes currentCount + 1, so 7 is
	 * written as 8.
	 */
	public int currentCount = 0;
	
	public ArticleVoteTask(String articleId,String action, int currentCount){
		this.articleId = articleId;
		this.action= action;
		this.currentCount = currentCount;
	}
	
	
	@Override
	public void run() {
		if(e_2.v0() == null) return;
		OutputStreamWriter writer = null;
		InputStream inStream = null;
		try{
			String url = UrlUtil.d()+String.format("/visitor/v2/%1$s/articles/%2$s/vote",e_2.v0(),articleId);
			boolean status = false;
			URL serverUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) serverUrl.openConnection();
			e_2.K(conn);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod("POST");
			// The connect timeout is 10 s, shorter than the other requests here, while reads still
			// wait up to 30 s.
			conn.setConnectTimeout(10000);
	        conn.setReadTimeout(30000);
	        
	        JSONObject json = new JSONObject();
			json.put("action", action);
			writer = new OutputStreamWriter(conn.getOutputStream());
			writer.write(json.toString());
			writer.flush();
			int responseCode = conn.getResponseCode();
			if (responseCode == 200) {
				 try{
					 inStream = conn.getInputStream();
					 StringBuilder response = new StringBuilder();
				     int character;
				     // Each byte is appended as one char with no charset decoding.
				     while ((character = inStream.read()) != -1) {
				    	 response.append((char)character);
				     }
				     String responseText = response.toString().trim();
				    if(responseText != null && responseText.length() >0){
						 Hashtable responseObj = (Hashtable) JsonConverter.parseJson(responseText);
						 if(responseObj != null){
							 int ratedType = 0;
							 // Only the first element of "type" is used. Without "type" the rated
							 // type stays 0, which passes the != 2 check.
							 ArrayList typeList = (ArrayList) responseObj.get("type");
							 if(typeList != null){
								 ratedType = e_2.b0(typeList.get(0));
							 }
							 String articleId = "";
							 // The "id" value is itself JSON array text, parsed a second time. Its
							 // first element is compared with the requested id.
							 ArrayList ids  = (ArrayList) JsonConverter.parseJson(e_2.w0(responseObj.get("id")));
							 if(ids != null){
								 articleId = String.valueOf(ids.get(0));
							 }
							 // status becomes true only when the echoed id matches this task's id
							 // and the type is not 2. It stays true even if the database update
							 // below throws.
							 if(ids != null && articleId.equals(this.articleId) && ratedType != 2){
								 status = true;
								 try{

									 ContentResolver resolver = ChatSupport.manager.context.getContentResolver();
	                                 ContentValues values = new ContentValues();
	                                 values.put("RATED_TYPE", ratedType);
	                                 // Type 3 writes LIKES and type 4 writes DISLIKES. Any other
	                                 // accepted type updates only RATED_TYPE.
	                                 if(ratedType == 3)
	                                 {
	                                     values.put("LIKES", (currentCount+1));
	                                 }
	                                 else if(ratedType == 4)
	                                 {
	                                     values.put("DISLIKES", (currentCount+1));
	                                 }
	                                 resolver.update(ZohoLDContract.b_2.a, values, "ARTICLE_ID =? ", new String[]{articleId});
								 }catch (Exception ex) {
								}
							}
						 }
				     }
				}catch (Exception e) {
				}
			}
			// Also sent for non-200 replies, with status false, as long as no exception reached
			// the outer catch.
			if(!action.equalsIgnoreCase("viewed")){
				sendStatuatoActivity(articleId, action,status);
			}
		}catch (Exception e) {
		}finally {
			try{
				if(writer != null) writer.close();
			}catch (Exception ex) {
			}
			try{
				if(inStream != null) inStream.close();
			}catch (Exception ex) {
			}
		}
	}
	
	/**
	 * Receives the task's requested article id, not the one echoed by the server.
	 */
	private void sendStatuatoActivity(String articleId,String action,boolean status){
		Intent intent = new Intent("receivearticles");
		intent.putExtra("message", "articles_vote");
		intent.putExtra("articleId", articleId);
		intent.putExtra("action",action);
		intent.putExtra("status",status);
		LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
	}

}
