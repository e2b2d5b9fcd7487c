/*
 * A background thread that loads one page of articles from the visitor articles endpoint. run
 * builds the URL, reads the whole body, parses it and stores each entry of its "data" list as an
 * Article, then records the category in ChatState.ARTICLE_IDS and sends a "receivearticles"
 * broadcast. Any failure is swallowed, and the connection is closed on every path once it has been
 * opened.
 */
package app.chat.media;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.utils.e_2;

import app.core2.ChatSupport;
import json.JsonConverter;
import models.Article;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Fetches the articles of one category (of all categories for a null id), up to a limit, stores
 * them, marks the category fetched in ChatState.ARTICLE_IDS and broadcasts "articles".
 */
public class ArticlesFetchTask extends Thread {

	public String categoryId;
	public int limit;

	public ArticlesFetchTask(String categoryId, int limit){
		this.categoryId = categoryId;
		this.limit = limit;
	}

	@Override
	public void run() {
		// The URL needs e_2.v0() as a path segment; without it nothing is fetched and nothing is
		// broadcast.
		if(e_2.v0() == null) return;
		HttpURLConnection conn = null;
		try{
			// The limit is filled in as an integer, so a limit of 20 gives "?limit=20".
			String url = UrlUtil.d()+String.format("/visitor/v2/%1$s/articles?limit=%2$d",e_2.v0(),limit);
			if(categoryId != null){
				// The category id is URL-encoded, since it becomes part of the query string.
				url = url+"&category_id="+java.net.URLEncoder.encode(categoryId, "UTF-8");
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			e_2.K(conn);
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			// Any other status stores nothing, leaves ARTICLE_IDS unchanged and sends no
			// broadcast.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				StringBuilder response = new StringBuilder();
				BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				try{
					String line;
					while ((line = br.readLine()) != null) {
						response.append(line);
					}
				}finally {
					br.close();
				}
				// A body that is not a JSON object fails this cast, and the catch below swallows
				// the failure.
				Hashtable responseObj = (Hashtable) JsonConverter.parseJson(response.toString());
				ArrayList articles = (ArrayList) responseObj.get("data");
				// A response without "data" stores no articles but still marks the category and
				// broadcasts.
				for(int i=0; articles != null && i<articles.size(); i++){
					CursorUtility.INSTANCE.j(ChatSupport.manager.context.getContentResolver(), new Article((Hashtable) articles.get(i)));
				}
				// A null category is recorded as "all".
				ChatState.ARTICLE_IDS.add(categoryId == null ? "all" : categoryId);
				Intent intent = new Intent("receivearticles");
				intent.putExtra("message", "articles");
				LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
			}
		}catch (Exception e) {
		}finally {
			// Disconnects after success, failure or an exception alike.
			if(conn != null){
				conn.disconnect();
			}
		}
	}
}
