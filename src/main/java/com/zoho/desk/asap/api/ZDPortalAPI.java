/*
 * Fetches help center preferences with a GET to api/v1/helpCenterPreferences through the shared
 * ZohoDeskAPIImpl. The answer is parsed as HCPreferences and handed to onHCPrefDownloaded.
 */
package com.zoho.desk.asap.api;

import com.zoho.desk.asap.api.response.HCPreferences;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

import java.util.HashMap;

/**
 * The portal's own calls.
 */
public final class ZDPortalAPI {
    public static void getHelpCenterPreferences(ZDPortalCallback.HCPrefCallback callback, HashMap params) {
        ZohoDeskAPIImpl.getInstance().request("GET", "api/v1/helpCenterPreferences", params, null, HCPreferences.class, callback, callback::onHCPrefDownloaded);
    }
}
