package com.zoho.desk.asap.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.conversation.util.ZDThemeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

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

    /** The theme's colour for the attribute, else the given colour. */
    public static int getThemeColor(Context context, int attr, int defaultColor) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        int color = array.getColor(0, ContextCompat.getColor(context, defaultColor));
        array.recycle();
        return color;
    }

    /** The string in the language set for the SDK (the device's where none is). */
    public final String getLocalisedString(Context context, int resId, Object... args) {
        if (getLocale() != null) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(getLocale());
            context = context.createConfigurationContext(configuration);
        }
        return context.getString(resId, args);
    }

    /**
     * A logo: the picture at the URL (a signed-in user's token sent with it), or, with none, the name's first letter.
     */
    public static void showLogoText(Context context, String name, ImageView image, TextView logoText, String url, String id, String token) {
        boolean hasUrl = !TextUtils.isEmpty(url);
        image.setVisibility(hasUrl ? View.VISIBLE : View.GONE);
        logoText.setVisibility(hasUrl ? View.GONE : View.VISIBLE);
        if (hasUrl) {
            LazyHeaders.Builder headers = new LazyHeaders.Builder();
            if (token != null) {
                headers.addHeader("Authorization", "Zoho-oauthtoken " + token);
            }
            Glide.with(context).load(new GlideUrl(url, headers.build())).into(image);
        } else {
            logoText.setText(TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase(Locale.ROOT));
        }
    }

    /** A time the server sent (ISO 8601 in UTC, or milliseconds) in milliseconds. */
    public final Long getDisplayTime(Context context, String time) {
        if (time.matches("\\d+")) {
            return Long.parseLong(time);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    /** How long ago the time was ("5 minutes ago"). */
    public final String calculateTimeElapsed(Context context, long time, boolean abbreviated) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** The dialogs of the help center's forms. */
    public static AlertDialog.Builder getAlertDialog(Context context) {
        return new AlertDialog.Builder(context);
    }
}
