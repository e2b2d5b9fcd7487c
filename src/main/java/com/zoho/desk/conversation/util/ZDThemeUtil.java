package com.zoho.desk.conversation.util;

import android.app.Activity;

/**
 * The theme the chat's screens take (ZDUtil.setThemeResource), applied to each before its layout.
 */
public class ZDThemeUtil {
    public static ZDThemeUtil instance;
    public int themeResource;

    public static ZDThemeUtil getInstance() {
        if (instance == null) {
            instance = new ZDThemeUtil();
        }
        return instance;
    }

    public void setThemeResource(int themeResource) {
        this.themeResource = themeResource;
    }

    public void checkAndSetTheme(Activity activity) {
        if (themeResource != 0) {
            activity.setTheme(themeResource);
        }
    }
}
