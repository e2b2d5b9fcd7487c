/*
 * Gates the live chat screen behind a one-time static setup. init stores the context on a lazily
 * created shared instance, sets the static flag, starts the chat SDK with the portal's logging
 * setting and clears a data callback. show passes the activity on only after that flag is set and
 * otherwise just logs, so init must come first.
 */
package com.zoho.desk.asap.livechat;

import android.app.Activity;
import android.content.Context;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.conversation.ZDChatSDK;

import app.chatwindow.callbacks.ChatWindowFragment;

public class ZDPortalLiveChat {

    public Context context;
    public static boolean isInited;
    public static String userId = "";
    public static ZDPortalLiveChat instance;


    public static ZDPortalLiveChat getInstance() {
        if (instance == null) {
            instance = new ZDPortalLiveChat();
        }
        return instance;
    }

    public static void init(Context context) {
        ZDPortalLiveChat
                .getInstance().context = context;
        isInited = true;
        ZDChatSDK.getInstance().init(context, ZohoDeskPortalSDK.Logger.isLogsEnabled());
        ZDUtil.clearDataCallback();
    }


    public static void show(Activity activity) {


        if (ZDPortalLiveChat.isInited) {
            ZDUtil.checkAndShow(activity, false);

        } else {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("ZDPortalLiveChat has to be Initiated");
        }
    }

    public Context getContext() {
        return context;
    }
    /**
     * Builds a fresh fragment on every call; the chat activity asks for one only when no fragment
     * tagged chat is already held.
     */
    public static ChatWindowFragment getChatFragment() {
        return new ChatWindowFragment();
    }



}
