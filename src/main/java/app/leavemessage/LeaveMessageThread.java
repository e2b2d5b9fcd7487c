/*
 * Sends one visitor leave-message request as a JSON PUT when the thread runs, then routes the
 * outcome by HTTP status. A 200 reply is read, parsed and handed with the conversation id to
 * LiveChatHelper.pollingThread. A 400 reply carrying error code 1420 moves the conversation's
 * stored rows to the "temp_chid" chat id and sends the message again through a_2. Every other
 * reply, and any exception, sends the local "onInvalidOperation" broadcast and clears
 * ChatState.isNotificationShown.
 */
package app.leavemessage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.comm.a_2;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.e_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import json.JsonConverter;
import app.system.LiveChatHelper;
import models.ChatMessage;
import app.core2.ChatSupport;
import app.chat.media.ChatState;
import ui.ActivityTitles;

import org.json.JSONObject;

/**
 * Sends the leave-message request once on its own thread. A 200 reply goes to the polling thread,
 * and other replies, or a failed request, end in a local broadcast or a resend.
 */
public class LeaveMessageThread extends Thread {

    /**
     * response starts empty so that appending body lines never begins with "null"; it is public
     * and holds the raw body after run ends.
     */
    public String message, departmentId, conversationId, response="";
    public String userId;

    /**
     * The constructor only stores values; nothing is sent until start() runs run() on the new
     * thread.
     */
    public LeaveMessageThread(String userId, String message, String departmentId, String conversationId) {
        this.userId = userId;
        this.message = message;
        this.departmentId = departmentId;
        this.conversationId = conversationId;
    }

    @Override
    public void run() {
        try {
            URL url;
            HttpURLConnection urlConnection;
            // UrlUtil.d() gives the base, and e_2.v0() fills the %1$s slot in the path.
            url = new URL(UrlUtil.d() + String.format("/visitor/v2/%1$s/conversations/leavemessage", e_2.v0()));
            urlConnection = (HttpURLConnection) url.openConnection();

            e_2.K(urlConnection);

            // A connect or read timeout of 30 seconds throws, which ends in the catch block's
            // broadcast.
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setRequestMethod("PUT");
            // Output must be enabled before getOutputStream is called, or the PUT body cannot be
            // written.
            urlConnection.setDoOutput(true);

            Hashtable visitor = new Hashtable();
            // Hashtable rejects null keys and values, so a null userId throws here and ends in the
            // catch broadcast; this is why every optional field below is null-checked first.
            visitor.put("user_id", userId);

            // The name is added only when non-null and e_2.J0 returns false for it, while email,
            // phone, avuid and cvuid need only be non-null.
            if (e_2.z0() != null && !e_2.J0(e_2.z0())) {
                visitor.put("name", e_2.z0());
            }
            if (ChatSupport.LiveChatPrefs.getLivechatEmail() != null) {
                visitor.put("email", ChatSupport.LiveChatPrefs.getLivechatEmail());
            }

            if (ChatSupport.LiveChatPrefs.getLivechatPhone() != null ) {
                visitor.put("phone", ChatSupport.LiveChatPrefs.getLivechatPhone());
            }
            if (e_2.t() != null) {
                visitor.put("avuid", e_2.t());
            }
            if (e_2.D() != null) {
                visitor.put("cvuid", e_2.D());
            }


            String pageTitle = ActivityTitles.Companion.getActivityName(ChatSupport.manager.g);
            if(pageTitle!=null)
                visitor.put("page_title", pageTitle);

            visitor.put("platform", "Android");

            // The body is one JSON object with the visitor table nested under "visitor".
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("visitor", visitor);
            data.put("app_id", e_2.x());
            data.put("message", message);
            data.put("department_id", departmentId);
            data.put("ack_key", departmentId);

            OutputStream os = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(new JSONObject(data).toString());
            writer.flush();
            // The writer is closed before getResponseCode, so the whole body is sent before the
            // status is read.
            writer.close();
            int responseCode = urlConnection.getResponseCode();

            if(responseCode == HttpURLConnection.HTTP_OK){
                Hashtable parsedResponse = null;
                InputStream in = urlConnection.getInputStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(in));
                String line;

                // readLine strips line endings, so the lines are joined with no separators before
                // parsing.
                while ((line = rd.readLine()) != null) {
                    this.response += line;
                }
                rd.close();

                parsedResponse = (Hashtable) JsonConverter.parseJson(this.response);
                // The parsed table and the stored conversationId go to the polling thread; this
                // branch sends no broadcast.
                LiveChatHelper.pollingThread.onLeaveMessageResponse(parsedResponse, conversationId);
            } else if(responseCode == HttpURLConnection.HTTP_BAD_REQUEST){
                InputStream in = urlConnection.getErrorStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(in));
                String line;

                while ((line = rd.readLine()) != null) {
                    this.response += line;
                }
                rd.close();
                Hashtable parsedResponse = null;
                parsedResponse = (Hashtable) JsonConverter.parseJson(this.response);

                // code stays 0 when the error object has no "code" key, so that case takes the
                // broadcast branch.
                int code = 0;
                Hashtable errorObject = (Hashtable) parsedResponse.get("error");
                if(errorObject.containsKey("code"))
                    code = e_2.b0(errorObject.get("code")).intValue();

                if(code == 1420) {
                    // move the conversation to the temporary chat and send it again
                    ContentValues chatValues = new ContentValues();
                    ContentResolver resolver = ChatSupport.manager.context.getContentResolver();
                    chatValues.put("CHATID", "temp_chid");
                    String where = "CONVID=?";
                    // Rows matching CONVID in both ZohoLDContract.c_2.a and d_2.a are updated
                    // before e_2.E is called with the same "temp_chid" key.
                    resolver.update(ZohoLDContract.c_2.a, chatValues, where,
                            new String[]{conversationId});

                    ContentValues values = new ContentValues();
                    values.put("CHATID", "temp_chid");
                    resolver.update(ZohoLDContract.d_2.a, values, where,
                            new String[] { conversationId });
                    ChatMessage errorChat = e_2.E("temp_chid");
                    // a_2 gets the message from e_2.E, e_2.q0 of its departmentId and two false
                    // flags; g() then runs on this same thread.
                    a_2 resendMessage = new a_2(errorChat, e_2.q0(errorChat.departmentId), false, false);
                    resendMessage.g();
                } else {
                    // Any other 400 code ends the same way as a non-200, non-400 status.
                    Intent intent = new Intent("receivelivechat");
                    intent.putExtra("message", "onInvalidOperation");
                    LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
                    ChatState.isNotificationShown = false;
                }

            } else {
                InputStream in = urlConnection.getErrorStream();
                // getErrorStream returns null when the server sent no error body, so an empty
                // stream stands in and the loop below reads nothing.
                if (in == null) {
                    in = new ByteArrayInputStream(new byte[0]);
                }
                BufferedReader rd = new BufferedReader(new InputStreamReader(in));
                String line;

                while ((line = rd.readLine()) != null) {
                    this.response += line;
                }
                rd.close();

                // The error body is read into response but never parsed in this branch.
                Intent intent = new Intent("receivelivechat");
                intent.putExtra("message", "onInvalidOperation");
                LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
                ChatState.isNotificationShown = false;
            }
        } catch (Exception e) {
            // Failures in URL building, I/O, JSON parsing or the Hashtable casts all land here,
            // and the polling thread is not called.
            Intent intent = new Intent("receivelivechat");
            intent.putExtra("message", "onInvalidOperation");
            LocalBroadcastManager.getInstance(ChatSupport.manager.context).sendBroadcast(intent);
            ChatState.isNotificationShown = false;
        }
    }
}
