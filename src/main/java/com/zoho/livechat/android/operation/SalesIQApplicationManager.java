package com.zoho.livechat.android.operation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.MbedableComponent;
import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.utils.e_2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

import app.chat2.LiveChatUtil;
import app.core2.ChatSupport;
import lifecycle.ActivityLifecycleTracker;
import lifecycle.MemoryTrimListener;

/**
 * The live chat's hold on the app: the application, a handler on the main thread, the activity on
 * screen, and the app key and access key that the live chat is started with (settings:
 * R.string.livechat_app_key and R.string.livechat_access_key).
 */
public class SalesIQApplicationManager implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    public final Context context;
    public final Context f;
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Handler handler = c;
    public Activity g;
    public LiveChatUtil.ChatEndListener chatListener;
    /**
     * The visitor asked to end the chat and the end is on its way.
     */
    public boolean chatEnding;
    /**
     * The visitor chose to send a screenshot of the app (the attachment menu's screenshot).
     */
    public boolean screenshotRequested;

    public SalesIQApplicationManager(Application application, String appKey, String accessKey) {
        this.application = application;
        this.context = application;
        this.f = application;
        ChatSupport.ThemeSettings.appKey = appKey;
        ChatSupport.ThemeSettings.accessKey = accessKey;
        SharedPreferences.Editor editor = application.getSharedPreferences("siq_session", 0).edit();
        editor.putString("salesiq_appkey", appKey);
        editor.putString("salesiq_accesskey", accessKey);
        editor.apply();
        application.registerActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        application.registerComponentCallbacks(new MemoryTrimListener());
    }

    /**
     * Starts the live chat once, with the keys that the app's settings hold, and its image loader.
     */
    public static SalesIQApplicationManager start(Application application) {
        if (ChatSupport.manager == null) {
            ChatSupport.manager = new SalesIQApplicationManager(application, application.getString(R.string.livechat_app_key), application.getString(R.string.livechat_access_key));
            ChatSupport.AppContextHolder.initialize();
            ChatSupport.manager.update();
            LiveChatAdapter.a();
            if (!ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
            }
        }
        return ChatSupport.manager;
    }

    /**
     * Brings the app's live chat settings ("android_channel": its departments and whether each is
     * available; "pushallowed" while they allow push registration) up to date from the server, on a
     * thread of its own.
     */
    public void update() {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(UrlUtil.d() + String.format("/visitor/v2/%1$s/channel", e_2.v0())).openConnection();
                e_2.K(connection);
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    StringBuilder body = new StringBuilder();
                    for (String line; (line = reader.readLine()) != null; ) {
                        body.append(line);
                    }
                    reader.close();
                    SharedPreferences.Editor editor = application.getSharedPreferences("siq_session", 0).edit().putString("android_channel", body.toString());
                    if (new org.json.JSONObject(body.toString()).optBoolean("pushallowed")) {
                        editor.putBoolean("pushallowed", true);
                    } else {
                        editor.remove("pushallowed");
                    }
                    editor.apply();
                }
                connection.disconnect();
            } catch (Exception e) {
                // The settings kept from the last update stay.
            }
        }).start();
    }

    /**
     * Tells the live chat's screens to show their chats anew (after a theme or the unread counts
     * changed).
     */
    public void f() {
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchatlist");
        LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
    }

    /**
     * Shows an activity anew, so that a cleared session shows.
     */
    public void i(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.recreate();
        }
    }

    public void setChatEnding(boolean chatEnding) {
        this.chatEnding = chatEnding;
    }

    public void requestScreenshot(boolean requested) {
        this.screenshotRequested = requested;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        g = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (g == activity) {
            g = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * The names the app gave its screens (by class name), and the screens each part of the live
     * chat is shown on; the tracker drops a screen when it is destroyed.
     */
    public final Hashtable<String, String> activityNames = new Hashtable<>();
    public final Hashtable<MbedableComponent, Hashtable<String, Boolean>> componentActivities = new Hashtable<>();

    /**
     * Empties the live chat's cache (ChatSupport.LiveChatPrefs.cache).
     */
    public void clearCache() {
        ChatSupport.LiveChatPrefs.cache.clear();
    }
}
