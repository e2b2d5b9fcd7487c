package com.zoho.desk.asap.api;

import android.content.Context;
import android.util.Log;

import app.tickets.TicketManager;

import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.common.utils.ZDPortalPushNotificationInterface;

import java.util.Map;

import help.KbHelper;

/**
 * The help center SDK's entry: initialised with the portal's org id, app id and the Desk server's address, it syncs
 * the portal's configuration; it tells whether a user is signed in, clears the SDK's data and hands a push message's data
 * to the modules.
 */
public final class ZohoDeskPortalSDK {
    public static ZohoDeskPortalSDK instance;
    public final ZohoDeskAPIImpl apiImpl;

    public ZohoDeskPortalSDK(Context context) {
        apiImpl = ZohoDeskAPIImpl.getInstance(context);
    }

    public static ZohoDeskPortalSDK getInstance(Context context) {
        if (instance == null) {
            instance = new ZohoDeskPortalSDK(context.getApplicationContext());
        }
        return instance;
    }

    public final void initDesk(long orgId, String appId, String baseUrl) {
        ZohoDeskPrefUtil prefUtil = apiImpl.getPrefUtil();
        prefUtil.saveValToPref("orgId", orgId);
        prefUtil.saveValToPref("asapId", appId);
        prefUtil.saveValToPref("baseUrl", baseUrl);
        apiImpl.configSynced = false;
        KbHelper.getInstance().initialized = true;
        TicketManager.getInstance().initialized = true;
        apiImpl.checkAndSyncASAPConfig(new ZDPortalCallback.ASAPSyncCallback() {
            @Override
            public void onASAPSyncSuccess() {
                Logger.checkAndLogMessage("Portal configuration synced");
            }

            @Override
            public void serverHitNeeded() {
            }

            @Override
            public void onException(ZDPortalException exception) {
                Logger.checkAndLogMessage("Portal configuration not synced: " + exception.getErrorMsg());
            }
        });
    }

    public final boolean isUserSignedIn() {
        return apiImpl.getPrefUtil().getUserToken() != null;
    }

    public final void clearDeskPortalData() {
        apiImpl.clearData();
    }

    /**
     * What a host app's push service calls with a message's data: the modules that registered for push notifications
     * show the ones meant for them, with the given small icon.
     */
    public static void handleNotification(Context context, Map data, int icon) {
        for (ZDPortalPushNotificationInterface handler : getInstance(context).apiImpl.pushNotificationContracts) {
            handler.handleNotification(context, data, icon);
        }
    }

    /**
     * The SDK's log, silent until enabled.
     */
    public static final class Logger {
        public static boolean enabled = false;

        public static void enableLogs() {
            enabled = true;
        }

        public static boolean isLogsEnabled() {
            return enabled;
        }

        public static void checkAndLogMessage(String message) {
            if (enabled) {
                Log.d("ZohoDeskPortalSDK", message);
            }
        }
    }
}
