package com.zoho.desk.asap.common.utils;

import android.app.Activity;

import com.zoho.desk.conversation.util.ZDThemeUtil;

import java.util.Locale;

/**
 * Shared helpers of the help center's screens: the theme they take and the language the SDK is
 * set to (null: the device's).
 */
public final class DeskCommonUtil {
    public static DeskCommonUtil instance;
    public Locale locale;

    public static DeskCommonUtil getInstance() {
        if (instance == null) {
            instance = new DeskCommonUtil();
        }
        return instance;
    }

    public void checkAndSetTheme(Activity activity) {
        ZDThemeUtil.getInstance().checkAndSetTheme(activity);
    }

    public Locale getLocale() {
        return locale;
    }
}
