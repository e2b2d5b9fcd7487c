/*
 * Sets or clears a conversation's detected language. When setLanguage is true it POSTs
 * {"language_code": languageCode}; otherwise it sends DELETE to the same detected_language
 * endpoint, after e_2.K has been applied to the connection. Statuses 200 and 204 count as success,
 * and any other status has its error stream concatenated into errorResponse. Exceptions are
 * swallowed, so after the thread ends callers can only check errorResponse.
 */
package app.leavemessage;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.utils.e_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

public class DetectedLanguageThread extends Thread{
	
	public final String conversationId;
	public final String languageCode;
	/**
	 * True selects POST with a body; false selects DELETE, and languageCode is then not sent.
	 */
	public boolean setLanguage;
	/**
	 * Stays null on success or on an exception; filled only from a non-success error stream.
	 */
	public String errorResponse;

	public DetectedLanguageThread(String conversationId, String languageCode, boolean setLanguage){
		this.conversationId= conversationId;
		this.languageCode = languageCode;
		this.setLanguage = setLanguage;
	}

	@Override
	public void run(){
		try {
			String surl = UrlUtil.d() + String.format("/visitor/v2/%1$s/conversations/%2$s/detected_language", e_2.v0(), conversationId);
			URL url = new URL(surl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			e_2.K(connection);
			if(setLanguage) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				HashMap<String, Object> data = new HashMap<>();
				data.put("language_code", languageCode);

				// Method and doOutput must already be set, because opening the output stream
				// starts the request.
				OutputStream os = connection.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
				// For example, languageCode "fr" produces the body {"language_code":"fr"}.
				writer.write((new JSONObject(data)).toString());
				writer.flush();
				writer.close();

			} else {
				connection.setRequestMethod("DELETE");
			}

			int responseCode = connection.getResponseCode();
			// Success needs no handling, so this branch is empty.
			if(responseCode == HttpURLConnection.HTTP_NO_CONTENT || responseCode == HttpURLConnection.HTTP_OK) {
			} else {
				InputStream is = connection.getErrorStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				String line = null;
				while((line = br.readLine()) != null){
					// A null start is treated as empty, so the first line does not begin with
					// "null".
					errorResponse = (errorResponse == null ? "" : errorResponse) + line;
				}
				br.close();
			}

		}catch (Exception e) {
		}
	}
}
