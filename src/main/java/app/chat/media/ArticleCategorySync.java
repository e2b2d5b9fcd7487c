/*
 * Runs on its own thread to fetch per-category article counts from the visitor articles/count
 * endpoint and mirror them into the article-category content provider table. For each category it
 * runs a select by CATEGORY_ID, inserting a row when none matches and updating it otherwise, so
 * repeated syncs keep one row per id. ChatState.categoriesSynced is then set and a
 * "receivearticles" broadcast sent, after a non-200 reply as well as after a 200. Any exception
 * skips both.
 */
package app.chat.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.e_2;

import app.core2.ChatSupport;
import json.JsonConverter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

public class ArticleCategorySync extends Thread {

	@Override
	public void run() {
		
		// The request path needs this value, so without it the sync ends at once and neither sets
		// the synced flag nor broadcasts.
		if(e_2.v0() == null) return;
		
		InputStream inStream = null;
		try{			
			String url = UrlUtil.d()+String.format("/visitor/v2/%1$s/articles/count",e_2.v0());				
			// app_id is the only query parameter.
			url = url+"?app_id="+e_2.x();
			URL serverUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) serverUrl.openConnection();
			e_2.K(conn);
	        conn.setConnectTimeout(30000);
	        conn.setReadTimeout(30000);
	        conn.setInstanceFollowRedirects(true);
	        // getResponseCode sends the request. Only a 200 leads to parsing and database writes.
	        int responseCode = conn.getResponseCode();
			String line = "";
	        String response = "";
	        if (responseCode == HttpURLConnection.HTTP_OK) {
	        	inStream = conn.getInputStream();
	            BufferedReader br = new BufferedReader(new InputStreamReader(inStream));
            	while ((line = br.readLine()) != null) {
            		response += line;
            	}
            	// The body is expected as {"data": {"data": [{categoryid, categoryname, count},
            	// ...]}}. A missing outer "data" throws into the outer catch and ends the run.
            	Hashtable responseObj = (Hashtable) JsonConverter.parseJson(response);
            	Hashtable codeData = (Hashtable)responseObj.get("data");
            	ArrayList categoryList = (ArrayList) codeData.get("data");
				// A null list leaves the table untouched.
				if(categoryList != null){
					ContentResolver resolver = ChatSupport.manager.context.getContentResolver();
					CursorUtility.INSTANCE.a(resolver,ZohoLDContract.a_2.a, null, null);
					for(int i=0; i<categoryList.size(); i++){
						Hashtable category = (Hashtable) categoryList.get(i);
						String objCategoryId = e_2.w0(category.get("categoryid"));
						int count = e_2.b0(category.get("count"));
						String objCategoryName = e_2.w0(category.get("categoryname"));
						Uri uri = ZohoLDContract.a_2.a;
						ContentValues articleCategory = new ContentValues();
						articleCategory.put("CATEGORY_ID", objCategoryId);
						articleCategory.put("CATEGORY_NAME", objCategoryName);
						articleCategory.put("COUNT", count);
						// Rows without an id are skipped, since the select and the update both key
						// on CATEGORY_ID.
						if(objCategoryId != null) {
							boolean isExisting = false;
							try{
								// quotes are doubled so the id stays a single SQL string literal
								Cursor categoryCursor = CursorUtility.INSTANCE.d("select * from SIQ_ARTICLE_CATEGORY WHERE CATEGORY_ID = '" + objCategoryId.replace("'", "''") + "'");
								// moveToFirst is true only when at least one row matches, and that
								// choice decides insert versus update. If the query throws,
								// isExisting stays false and the row is inserted.
								isExisting = categoryCursor.moveToFirst();
								if(categoryCursor != null) categoryCursor.close();
							}catch(Exception e){
							}
							if(!isExisting){
								resolver.insert(uri, articleCategory);
								// In this loop only inserts call notifyChange on the uri.
								resolver.notifyChange(uri, null);
							}else{
								resolver.update(uri, articleCategory, "CATEGORY_ID=?", new String[]{objCategoryId});
							}
						}
					}
				}
        	}else{
            	InputStream errorStream = conn.getErrorStream();
    			BufferedReader br = new BufferedReader(new InputStreamReader(errorStream));
    	        while ((line = br.readLine()) != null) {
    	        	response += line;
    	        }
    	        br.close();
            }
			// Reached for non-200 responses too, so listeners refresh even when the request
			// failed.
			ChatState.categoriesSynced = true;
			Intent intent = new Intent("receivearticles");
			intent.putExtra("message", "articles");
			LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
		}catch (Exception e) {
		}
		finally{
			try{
				if(inStream != null)inStream.close();
			}catch (IOException e) {
			}
		}
	}
}
