package com.zoho.desk.asap.common.utils;

import android.content.Context;

import java.util.Map;

/**
 * A help center module that shows the push notifications meant for it.
 */
public interface ZDPortalPushNotificationInterface {
    void handleNotification(Context context, Map value, int requestCode);
}
