/*
 * Downloads the article stylesheet for a given style name on a background thread and stores its
 * trimmed text in shared preferences under "article_css". Any failure is swallowed and leaves the
 * earlier stored value in place.
 */
package app.chat.media;

import android.content.SharedPreferences;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.utils.e_2;

import app.system.UiUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ArticleCssFetcher extends Thread {

	/**
	 * Fills the %1$s path segment of the stylesheet URL. The constructor sets it before start().
	 */
	public String styleName = "";
	
	public ArticleCssFetcher(String styleName){
		this.styleName = styleName;
	}
	
	@Override
	public void run() {
		String css = "";
		InputStream inStream = null;
		try{
			URL url = new URL(String.format(UrlUtil.articleCssHost() + "/salesiq/%1$s/styles/androidarticle.css",this.styleName));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			e_2.K(connection);
			connection.setConnectTimeout(30000);
	        connection.setReadTimeout(30000);
	        
	        connection.setInstanceFollowRedirects(true);
	        int httpStatus = connection.getResponseCode();
	        String line = "";
	        if(httpStatus == HttpURLConnection.HTTP_OK){            
	             inStream = connection.getInputStream();
	             BufferedReader br = new BufferedReader(new InputStreamReader(inStream));
	               // readLine drops line breaks, so the stored CSS is the lines joined with no
	               // separator.
	               while ((line = br.readLine()) != null) {
	            	   css += line;
	               }
	               // A blank body is never saved, so an empty response cannot overwrite CSS stored
	               // earlier.
	               if(css.trim().length() > 0){
	            	   SharedPreferences.Editor editor = UiUtils.getPreferences().edit();
	            	   editor.putString("article_css", css.trim());	            	   
	            	   editor.apply();
	               }
	        }
		}catch (Exception e) {
		}finally{
			try{
				if(inStream != null) inStream.close();
			}catch (IOException e) {}
		}
	}
}
