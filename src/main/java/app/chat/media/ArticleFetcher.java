/*
 * Fetches one article by id on a background thread. The response's "data" object is turned into an
 * Article and stored through CursorUtility, and then a "receivearticles" broadcast carries the
 * article id. Nothing is stored or broadcast unless the server returns 200 and parsing succeeds.
 * Every error ends the run silently once the stream is closed.
 */
package app.chat.media;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.utils.e_2;

import models.Article;
import app.core2.ChatSupport;
import json.JsonConverter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

public class ArticleFetcher extends Thread {

	/**
	 * Second path segment of the request. If it is null, run() returns before any request.
	 */
	public String articleId;
	
	public ArticleFetcher(String articleId){
		this.articleId = articleId;
	}
	
	@Override
	public void run() {
		if(e_2.v0() == null || articleId == null) return;
		InputStream inStream = null;
		try{
			String url = UrlUtil.d()+String.format("/visitor/v2/%1$s/articles/%2$s",e_2.v0(),articleId);
			URL serverUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) serverUrl.openConnection();
			e_2.K(conn);
	        conn.setConnectTimeout(30000);
	        conn.setReadTimeout(30000);
	        conn.setInstanceFollowRedirects(true);
	        int responseCode = conn.getResponseCode();
        	String line = "";
	        String response = "";
	        if (responseCode == HttpURLConnection.HTTP_OK) {
	        	 inStream = conn.getInputStream();
            	 BufferedReader br = new BufferedReader(new InputStreamReader(inStream));
                 while ((line = br.readLine()) != null) {
                	 response += line;
                 }
                 // The whole "data" entry goes to the Article constructor, so a reply without
                 // "data" passes null there.
                 Hashtable responseObj = (Hashtable) JsonConverter.parseJson(response);
                 Hashtable codeData = (Hashtable)responseObj.get("data");
                 CursorUtility.INSTANCE.j(ChatSupport.manager.context.getContentResolver(), new Article(codeData));
                 Intent intent = new Intent("receivearticles");
         		 intent.putExtra("message", "articles");
         		 // The article_id extra lets receivers reload just the article that changed.
         		 intent.putExtra("article_id", this.articleId);
         		 LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
            }
		}catch (Exception e) {
		}finally{
			try {
				if(inStream != null)inStream.close();
			} catch (IOException e) {
			}
		}	
	}

}
