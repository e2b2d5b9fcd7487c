package com.zoho.desk.asap.common.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.util.ZDThemeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * The help center's shared settings and helpers: the language set for the SDK and for the knowledge base (none: the
 * device's), the theme the screens take, the attachments' placeholder, files to upload.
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

    /** The help center's screens take the theme set for the SDK (ZDUtil.setThemeResource). */
    public final void checkAndSetTheme(Activity activity) {
        ZDThemeUtil.getInstance().checkAndSetTheme(activity);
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

    /**
     * Copies the picked file into the app's upload folder under the given name, for sending; null if it can't be read.
     */
    public final File getInputStream(Context context, Uri uri, String fileName) {
        File file = new File(new File(context.getCacheDir(), "uploads"), fileName);
        file.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            return file;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public final void deleteUploadedFile(Context context, String fileName) {
        new File(new File(context.getCacheDir(), "uploads"), fileName).delete();
    }
}
