/*
 * Runs an article search on a background thread. It requests the article search URL for the query
 * and parses the response as a JSON array. Each entry is then passed to CursorUtility as an
 * Article. After the request, whether or not it returned 200, it broadcasts a local
 * "receivearticles" intent carrying the query. An exception anywhere before the broadcast skips
 * it, and the finally block closes the response stream if one was opened.
 */
package app.chat.media;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core2.ChatSupport;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.utils.e_2;

import models.Article;

import json.JsonConverter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

public class ArticleSearchTask extends Thread {

    public String query;

    public ArticleSearchTask(String query) {
        this.query = query;
    }

    public void run() {
        // Nothing is fetched or broadcast when either check fails, for example for a null or empty
        // query.
        if(e_2.v0() != null && !TextUtils.isEmpty(query)) {
            InputStream iStream = null;
            try {
                URL url = new URL(UrlUtil.getArticleSearchUrl(query));
                HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                e_2.K(connection);
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                connection.setInstanceFollowRedirects(true);
                int i = connection.getResponseCode();
                StringBuilder result = new StringBuilder();
                // A non-200 response skips parsing but still falls through to the broadcast below.
                if(i == HttpURLConnection.HTTP_OK) {
                    iStream = connection.getInputStream();
                    BufferedReader rd = new BufferedReader(new InputStreamReader(iStream));
                    String temp;
                    while ((temp = rd.readLine()) != null) {
                        result.append(temp);
                    }
                    // A JSON body that is not an array makes this cast throw, which skips the
                    // broadcast; a null result just stores nothing.
                    ArrayList articles = (ArrayList)JsonConverter.parseJson(result.toString());
                    for(int idx = 0; articles != null && idx < articles.size(); idx++) {
                        Hashtable article = (Hashtable)articles.get(idx);
                        // Entries that carry a "res_count" key are not stored as articles.
                        if(!article.containsKey("res_count")) {
                            CursorUtility.INSTANCE.j(ChatSupport.manager.context.getContentResolver(), new Article(article));
                        }
                    }
                }
                // Listeners receive the query with the broadcast, so they can tell which search
                // finished.
                Intent intent = new Intent("receivearticles");
                intent.putExtra("message", "search_articles");
                intent.putExtra("search_query", query);
                LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
            } catch (Exception e) {
            } finally {
                if(iStream != null) {
                    try {
                        iStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }
}
