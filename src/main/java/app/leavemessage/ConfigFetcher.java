/*
 * Runs as a background thread that asks the server for the visitor's configuration, using the
 * given visitor and session ids, reads the whole response body and parses it as JSON. It takes the
 * "form" table out of the first array element's "objString". An empty form marks the chat as open.
 * Otherwise it builds a ViewModelFactory from the form, fills blank field labels with localized
 * defaults, and stores either the last field or the whole factory in the shared ChatState. It then
 * posts a Runnable through ChatSupport.manager.c that calls back into chatScreen.
 */
package app.leavemessage;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.e_2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import app.chat.media.ChatState;
import app.core2.ChatSupport;
import app.presentation.ViewModelFactory;
import models.FormField;
import json.JsonConverter;

public class ConfigFetcher extends Thread {
    public String visitorId;
    public String sessionId;
    /**
     * Left null by the constructor. The posted Runnable reads it only when it runs, and does
     * nothing if it is still null; a non-null value is cast to ChatActivity.
     */
    public ChatScreen chatScreen;

    public interface ChatScreen {
    }

    public ConfigFetcher(String visitorId, String sessionId) {
        this.visitorId = visitorId;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        // For example, visitorId "v1" and sessionId "s9" end the URL with
        // "/fetchvisitorconfigurations.ls?avuid=v1&lsid=s9".
        String getFormUrl = UrlUtil.d() + "/" + e_2.v0() + "/fetchvisitorconfigurations.ls" + "?avuid=" + visitorId + "&lsid=" + sessionId;
        // The clear_context flag is appended only when e_2.V0() returns false.
        if (!e_2.V0()) {
            getFormUrl = getFormUrl + "&clear_context=true";
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) (new URL(getFormUrl)).openConnection();
            e_2.K(conn);
            // Connect and read each wait at most 30 seconds (30 * 1000 ms). A timeout throws into
            // the outer catch, so no state changes and nothing is posted.
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setInstanceFollowRedirects(true);
            // Any status other than 200 is ignored, so no ChatState change is made and no callback
            // is posted.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder r = new StringBuilder();
                InputStream in = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                try {
                    // Lines are joined without separators, which leaves JSON intact because line
                    // breaks between tokens are only whitespace.
                    for (String line; (line = reader.readLine()) != null; ) {
                        r.append(line);
                    }
                } finally {
                    // Runs even if reading throws, so the reader and connection are released
                    // before the exception reaches the outer catch.
                    reader.close();
                    conn.disconnect();
                }
                String response = r.toString();

                // The body must be a JSON array whose first element holds "objString" -> "form". A
                // wrong type throws ClassCastException, which the outer catch absorbs, so the
                // callback is skipped.
                ArrayList data = (ArrayList) JsonConverter.parseJson(response);
                Hashtable config = (Hashtable) data.get(0);
                Hashtable form = (Hashtable) config.get("objString");
                Hashtable formHash = (Hashtable) form.get("form");

                if (formHash != null && formHash.isEmpty()) {
                    ChatState.isOpen = true;
                } else {
                    ChatState.isOpen = false;
                    ViewModelFactory formConfig = new ViewModelFactory(formHash);
                    ArrayList<FormField> messages = (ArrayList<FormField>) formConfig.viewModels;
                    // Fields without a label get a default header based on their type
                    for (FormField message : messages) {
                        // Only fields that have info and a blank or whitespace-only label get a
                        // default. The option key is checked before department, and an
                        // unrecognised key yields "". For example, key "Visitor_Email" matches
                        // case-insensitively and gets the email string.
                        if (message.info != null && message.message.trim().length() == 0) {
                            String header = "";
                            if (message.info.option != null) {
                                String type = message.info.option.key;
                                if (type.equalsIgnoreCase("visitor_name")) {
                                    header = ChatSupport.manager.f.getString(R.string.livechat_messages_prechatform_conversation_name);
                                } else if (type.equalsIgnoreCase("visitor_email")) {
                                    header = ChatSupport.manager.f.getString(R.string.livechat_messages_prechatform_conversation_email);
                                } else if (type.equalsIgnoreCase("visitor_phone")) {
                                    header = ChatSupport.manager.f.getString(R.string.livechat_messages_prechatform_conversation_phone);
                                } else if (type.equalsIgnoreCase("campaign")) {
                                    header = ChatSupport.manager.f.getString(R.string.livechat_messages_prechatform_conversation_campaign);
                                }
                            } else if (message.info.department != null) {
                                header = ChatSupport.manager.f.getString(R.string.livechat_messages_prechatform_conversation_dept);
                            }
                            message.message = header;
                        }
                    }

                    // A "conversation" engine, in any letter case, keeps only the last field as
                    // currentChat. Any other value stores the whole factory as config.
                    if (((String) formConfig.jsEngine).equalsIgnoreCase("conversation")) {
                        ArrayList<FormField> formFields = (ArrayList<FormField>) formConfig.viewModels;
                        ChatState.currentChat = formFields.get(formFields.size() - 1);
                    } else {
                        ChatState.config = formConfig;
                    }
                }
                // Posted on both the open and the form branch once a 200 response has been parsed.
                ChatSupport.manager.c.post(new Runnable() {
                    @Override
                    public void run() {
                        if (chatScreen != null) {
                            ((ChatActivity) chatScreen).y();
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }
}
