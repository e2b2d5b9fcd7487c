package network;

import android.content.SharedPreferences;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.utils.e_2;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import app.system.UiUtils;

/**
 * Registers this device's push token for the visitor with the server (or, with register false,
 * takes it off), on a thread of its own. "pushstatus" in the session preferences tells whether the
 * server holds the token.
 */
public class PushRegisterTask {
    public final String visitorId;
    public final String screenName;
    public final HashMap<String, String> params;
    public final boolean register;

    public PushRegisterTask(String visitorId, String screenName, HashMap<String, String> params, boolean register) {
        this.visitorId = visitorId;
        this.screenName = screenName;
        this.params = params;
        this.register = register;
    }

    public void execute() {
        new Thread(this::run).start();
    }

    void run() {
        try {
            URL url = new URL(UrlUtil.d() + String.format("/visitor/v2/%1$s/push", screenName));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                e_2.K(connection);
                connection.setRequestMethod(register ? "POST" : "DELETE");
                connection.setDoOutput(true);
                HashMap<String, String> body = new HashMap<>(params);
                body.put("avuid", visitorId);
                OutputStream os = connection.getOutputStream();
                try {
                    os.write(new JSONObject(body).toString().getBytes("UTF-8"));
                } finally {
                    os.close();
                }
                int code = connection.getResponseCode();
                SharedPreferences preferences = UiUtils.getPreferences();
                if (code == HttpURLConnection.HTTP_OK && preferences != null) {
                    if (register) {
                        preferences.edit().putBoolean("pushstatus", true).apply();
                    } else {
                        preferences.edit().remove("pushstatus").apply();
                    }
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Without the server the token stays unregistered; the next register tries again.
        }
    }
}
