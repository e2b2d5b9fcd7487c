package com.zoho.desk.asap.common.utils;

import android.text.TextUtils;

import com.pelteno.qr.scanner.R;

import java.util.Locale;

/**
 * The help center's shared settings and helpers: the language set for the SDK and for the knowledge base (none: the
 * device's), the attachments' placeholder.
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

    /**
     * The placeholder shown for an attachment of this file name until it is opened.
     */
    public static int getAttachmentResource(String name) {
        return R.drawable.desk_attachment_file;
    }
}
