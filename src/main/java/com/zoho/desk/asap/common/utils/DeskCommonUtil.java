package com.zoho.desk.asap.common.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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

    /**
     * A copy of the content at the uri in the app's cache, under the given name, to be uploaded.
     */
    public final File getInputStream(Context context, Uri uri, String fileName) {
        File file = new File(context.getCacheDir(), fileName);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Cannot read " + uri + ": " + e.getMessage());
        }
        return file;
    }

    public final void deleteUploadedFile(Context context, String fileName) {
        new File(context.getCacheDir(), fileName).delete();
    }
}
