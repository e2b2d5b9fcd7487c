package com.zoho.desk.asap.common.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * The help center's shared settings: the language set for the SDK and for the knowledge base (none: the device's).
 */
public final class DeskCommonUtil {
    public static DeskCommonUtil instance;
    public String language;
    public String kbLanguage;

    public static DeskCommonUtil getInstance() {
        if (instance == null) {
            instance = new DeskCommonUtil();
        }
        return instance;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getKbLanguage() {
        return kbLanguage;
    }

    public final Locale getLocale() {
        return TextUtils.isEmpty(language) ? null : Locale.forLanguageTag(language);
    }
}
