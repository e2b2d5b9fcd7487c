package workers;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.utils.e_2;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * After the session was cleared, makes the new visitor (a fresh id) known to the server.
 */
public class SessionResetThread extends Thread {

    @Override
    public void run() {
        try {
            URL url = new URL(UrlUtil.d() + String.format("/visitor/v2/%1$s/visitors", e_2.v0()));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            e_2.K(connection);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            HashMap<String, String> body = new HashMap<>();
            body.put("avuid", e_2.w());
            body.put("name", e_2.z0());
            try {
                OutputStream os = connection.getOutputStream();
                try {
                    os.write(new JSONObject(body).toString().getBytes("UTF-8"));
                } finally {
                    os.close();
                }
                connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // The visitor is made known again with its first chat.
        }
    }
}
