package com.zoho.desk.asap.api;

import android.content.Context;
import android.util.Log;

import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;

/**
 * The help center SDK's entry: initialised with the portal's org id, app id and the Desk server's address, it syncs
 * the portal's configuration; it tells whether a user is signed in and clears the SDK's data.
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
