/*
 * Posts one JSON body with the visitor id, chat id, question and time to the conversation's
 * proactive endpoint, reads the status only to complete the exchange, and discards it. Any failure
 * is swallowed, so callers learn nothing of the outcome from this thread.
 */
package app.leavemessage;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.utils.e_2;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Answers a proactive chat (one the operator began): sends the visitor's question, with the time the
 * operator asked, to the server.
 */
public class ProactiveQuestionThread extends Thread {
    public final String question;
    public final String time;
    public final String chatId;
    public final String conversationId;

    public ProactiveQuestionThread(String question, String time, String chatId, String conversationId) {
        this.question = question;
        this.time = time;
        this.chatId = chatId;
        this.conversationId = conversationId;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(UrlUtil.d() + String.format("/visitor/v2/%1$s/conversations/%2$s/proactive", e_2.v0(), conversationId));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            e_2.K(connection);
            // No connect or read timeout is set, so HttpURLConnection's defaults apply.
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            JSONObject body = new JSONObject();
            body.put("avuid", e_2.w());
            body.put("chat_id", chatId);
            body.put("question", question);
            body.put("time", time);
            try {
                try (OutputStream os = connection.getOutputStream()) {
                    os.write(body.toString().getBytes("UTF-8"));
                }
                // The returned status is ignored; the call only makes the thread wait for the
                // server's reply.
                connection.getResponseCode();
            } finally {
                // Disconnects whether or not writing or reading the reply threw.
                connection.disconnect();
            }
        } catch (Exception e) {
            // loadChat sends the question again while it is not answered.
        }
    }
}
