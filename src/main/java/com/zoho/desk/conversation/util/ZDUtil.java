/*
 * Collects stateless helpers for the chat UI: resolving a theme attribute to a colour,
 * deep-copying layout lists through Gson, formatting durations, deriving a MIME type from a file
 * name, opening a file through a FileProvider uri, and setting the action bar's icon and title.
 * getMimeType supplies the intent type used by openDetailView.
 */
package com.zoho.desk.conversation.util;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Helpers of the chat window: where attachments are kept, theme colours, media durations.
 */
public class ZDUtil {

    /** Folder under the app's files where the chat's attachments are kept. */
    public static final String attachmentsFolder = "zd_chat_attachments";

    public static int getColorFromAttr(int attr, Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // A theme attribute either points to a colour resource or holds the colour inline;
        // resourceId is 0 for an inline value, and then data is the packed colour.
        return value.resourceId != 0 ? context.getResources().getColor(value.resourceId) : value.data;
    }

    public static ArrayList<ZDLayoutDetail> cloneList(ArrayList<ZDLayoutDetail> list) {
        ArrayList<ZDLayoutDetail> copy = new ArrayList<>();
        Gson gson = new Gson();
        for (ZDLayoutDetail layout : list) {
            // Each element is serialised and parsed again, giving independent objects rather than
            // shared references.
            copy.add(gson.fromJson(gson.toJson(layout), ZDLayoutDetail.class));
        }
        return copy;
    }

    /** mm:ss of a duration in milliseconds. */
    public static String getDuration(int millis) {
        // Integer division drops partial seconds, so 125999 ms gives 125 s, shown as 02:05.
        // Minutes are not capped at 59, so one hour shows as 60:00.
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getMimeType(String name) {
        int dot = name.lastIndexOf('.');
        // Only the text after the last dot is used, lowercased, so "Report.PDF" looks up "pdf". A
        // name without a dot, or with an unknown extension, falls back to the generic binary type.
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
        return type == null ? "application/octet-stream" : type;
    }

    /** Opens a downloaded attachment in an app that shows its type. */
    public static void openDetailView(Context context, File file, ZDChat chat) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a provider declared as the package name plus ".provider",
        // otherwise getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), getMimeType(file.getName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The viewer is started only when some app can handle the intent; otherwise the call does
        // nothing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static void setActionBarIcon(int icon, ActionBar actionBar, String title) {
        actionBar.setHomeAsUpIndicator(icon);
        actionBar.setTitle(title);
    }
}
