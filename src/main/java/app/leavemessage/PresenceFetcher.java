/*
 * Runs as a background thread that fetches department presence for one app id and merges each
 * reported status into the channel configuration cached under "android_channel" in
 * SharedPreferences. It also saves an "embedstatus" flag, which is true when any department
 * reports "available". After saving, it sends a local "receivelivechat" broadcast with message
 * "appstatus" and posts a Runnable through ChatSupport.manager.c. Only a 200 response reaches any
 * of these steps. Exceptions end in catch blocks, and the finally block closes the response
 * stream.
 */
package app.leavemessage;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;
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
import app.system.UiUtils;
import json.JsonConverter;

public class PresenceFetcher extends Thread {
    public String appId;

    public PresenceFetcher(String appId) {
        this.appId = appId;
    }

    @Override
    public void run() {
        BufferedReader reader;
        StringBuilder r;
        // Declared outside the try so the finally block can close it, whether or not the body was
        // read.
        InputStream in = null;
        try {
            // For example, appId "a1" yields "/visitor/v2/<v0 value>/apps/a1/presence" appended to
            // UrlUtil.d().
            String getAppPresenceUrl = UrlUtil.d() + String.format("/visitor/v2/%1$s/apps/%2$s/presence", e_2.v0(), appId);
            HttpURLConnection conn = (HttpURLConnection) (new URL(getAppPresenceUrl)).openConnection();
            e_2.K(conn);
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestMethod("GET");
            // A non-200 status leaves the preferences untouched and sends no broadcast.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                r = new StringBuilder();
                in = conn.getInputStream();
                reader = new BufferedReader(new InputStreamReader(in));

                for (String line; (line = reader.readLine()) != null; ) {
                    r.append(line);
                }
                // Defaults used when there is no cached config. Because statuses only update
                // entries already in depts, an empty cache produces a saved config whose
                // "departments" list is empty.
                Hashtable data = new Hashtable();
                SharedPreferences prefs = UiUtils.getPreferences();
                ArrayList depts = new ArrayList();
                // The cached channel config is updated in place with the fetched statuses
                if (prefs != null) {
                    String config = prefs.getString("android_channel", null);
                    if (config != null) {
                        data = (Hashtable) JsonConverter.parseJson(config);
                        if (data != null) {
                            depts = (ArrayList) data.get("departments");
                        }
                    }
                }

                Hashtable res = (Hashtable) JsonConverter.parseJson(r.toString());
                boolean embedstatus = false;
                // The response must be an object shaped like "data" -> "departments", a list of
                // tables each with "id" and "status".
                if (res != null && res.containsKey("data")) {
                    Hashtable obj = (Hashtable) res.get("data");
                    if (obj.containsKey("departments")) {
                        ArrayList departments = (ArrayList) obj.get("departments");
                        if (departments != null) {
                            for (int i = 0; i < departments.size(); i++) {
                                Hashtable department = (Hashtable) departments.get(i);
                                // Departments without a "status" key are skipped and cannot affect
                                // embedstatus.
                                if (department.containsKey("status")) {
                                    String status = e_2.w0(department.get("status"));
                                    // One available department is enough. Once set, embedstatus
                                    // stays true for the rest of the loop.
                                    if (status.equalsIgnoreCase("available")) {
                                        embedstatus = true;
                                    }
                                    String id = e_2.w0(department.get("id"));
                                    // The id is matched case-insensitively, and only the first
                                    // matching cached entry is updated. For example, cached
                                    // {id:"5",status:"offline"} and fetched
                                    // {id:"5",status:"available"} leave the cached entry
                                    // "available" and set embedstatus true. Fetched ids with no
                                    // cached match are not added.
                                    for (int j = 0; j < depts.size(); j++) {
                                        Hashtable config = (Hashtable) depts.get(j);
                                        String departmentId = e_2.w0(config.get("id"));
                                        if (id.equalsIgnoreCase(departmentId)) {
                                            config.put("status", status);
                                            depts.set(j, config);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The departments list is written back even when the response had no "data", which
                // re-saves the cached list unchanged.
                data.put("departments", depts);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("embedstatus", embedstatus);
                    editor.putString("android_channel", JsonConverter.toJsonString(data));
                    // apply() updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    editor.apply();
                }
                // Sent whether or not preferences were available, so receivers registered for this
                // action hear about each successful fetch.
                Intent intent = new Intent("receivelivechat");
                intent.putExtra("message", "appstatus");
                LocalBroadcastManager.getInstance(ChatSupport.manager.f).sendBroadcast(intent);
                try {
                    // Copied into a final local because embedstatus is reassigned in the loop, and
                    // the anonymous Runnable can capture only final or effectively final locals.
                    final boolean fembedstatus = embedstatus;
                    ChatSupport.manager.c.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (!fembedstatus) {
                                    SalesIQApplicationManager manager = ChatSupport.manager;
                                } else {
                                    SalesIQApplicationManager manager = ChatSupport.manager;
                                }
                            } catch (Exception e) {
                                if (ChatState.isConnected) {
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    if (ChatState.isConnected) {
                    }
                }
            }
        } catch (Exception e) {
            if (ChatState.isConnected) {
            }
        } finally {
            // Closes only the input stream that was opened; if the request failed before the body
            // was read, in is still null and nothing is closed.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    if (ChatState.isConnected) {
                    }
                }
            }
        }
    }
}
