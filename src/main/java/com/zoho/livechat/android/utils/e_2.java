package com.zoho.livechat.android.utils;

import app.models.FieldInfo;
import app.presentation.ViewModelFactory;
import models.FormField;
import androidx.core.app.NotificationManagerCompat;
import models.MessageAttachment;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.provider.ZohoLDProvider;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.UUID;

import app.core2.ChatSupport;
import com.pelteno.qr.scanner.R;
import livechat.ui.BaseViewHolder;
import app.system.LiveChatHelper;
import app.system.UiUtils;
import json.JsonConverter;
import models.ChatMessage;
import models.ChatMessage2;
import network.PushRegisterTask;

/**
 * The live chat's helpers: the visitor's identity and settings kept in the "siq_session"
 * preferences, the request headers, and the reading of the values that the server's JSON hands on.
 */
public class e_2 {

    /**
     * The visitor's id, made once and kept; it is the sender of the visitor's messages.
     */
    public static String w() {
        return storedId("avuid");
    }

    /**
     * The visitor's name: the one given, else (when asked for) a name made from the visitor's id.
     */
    public static String A0(boolean orDefault) {
        SharedPreferences preferences = UiUtils.getPreferences();
        String name = preferences == null ? null : preferences.getString("livechatname", null);
        if (name == null && orDefault) {
            String id = w();
            name = "Visitor " + (id == null ? "" : id.substring(0, Math.min(6, id.length())));
        }
        return name;
    }

    public static String z0() {
        return A0(true);
    }

    /**
     * The app's name on the server, which the visitor URLs carry: the app key it was started with.
     */
    public static String v0() {
        SharedPreferences preferences = UiUtils.getPreferences();
        return preferences == null ? null : preferences.getString("salesiq_appkey", null);
    }

    /**
     * The push token given to ChatSupport.PushRegistry.register.
     */
    public static String V() {
        SharedPreferences preferences = UiUtils.getPreferences();
        return preferences == null ? null : preferences.getString("fcmid", null);
    }

    /**
     * This installation's id, made once and kept.
     */
    public static String a0() {
        return storedId("installation_id");
    }

    /**
     * The visitor's tracking id, made once and kept.
     */
    public static String B0() {
        return storedId("zldp");
    }

    public static boolean f1() {
        SharedPreferences preferences = UiUtils.getPreferences();
        return preferences != null && preferences.getBoolean("istestdevice", false);
    }

    /**
     * Whether the live chat is set up: started with its app key and access key.
     */
    public static boolean e1() {
        SharedPreferences preferences = UiUtils.getPreferences();
        return preferences != null && preferences.contains("salesiq_appkey") && preferences.contains("salesiq_accesskey");
    }

    /**
     * Whether a chat is open (neither missed nor ended).
     */
    public static boolean Q0() {
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.d("SELECT * FROM SIQ_CONVERSATIONS WHERE STATUS != 3 AND STATUS != 4");
            return cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Whether the realtime channel is down, so that the chat has to be polled.
     */
    public static boolean K0() {
        return LiveChatAdapter.c != LiveChatAdapter.Status.CONNECTED;
    }

    /**
     * Takes this device's push token off the server.
     */
    public static void w1() {
        HashMap<String, String> params = new HashMap<>();
        params.put("installation_id", a0());
        new PushRegisterTask(w(), v0(), params, false).execute();
    }

    /**
     * Names the app, its access key and the visitor on a request to the server.
     */
    public static void K(HttpURLConnection connection) {
        SharedPreferences preferences = UiUtils.getPreferences();
        if (preferences != null) {
            connection.setRequestProperty("X-SIQ-Appkey", String.valueOf(preferences.getString("salesiq_appkey", "")));
            connection.setRequestProperty("X-SIQ-Accesskey", String.valueOf(preferences.getString("salesiq_accesskey", "")));
            connection.setRequestProperty("X-SIQ-Visitor", w());
        }
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
    }

    /**
     * A value as text; none is the empty text (its callers read the length or compare it).
     */
    public static String w0(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static Long g0(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static Integer b0(Object value) {
        return g0(value).intValue();
    }

    public static Boolean C(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && Boolean.parseBoolean(String.valueOf(value).trim());
    }

    /**
     * Whether a text is missing: null, blank or the word "null".
     */
    public static boolean J0(String value) {
        return value == null || value.trim().isEmpty() || "null".equalsIgnoreCase(value.trim());
    }

    /**
     * The text with its HTML entities (&amp;amp; &amp;lt; ...) turned back into characters.
     */
    public static String x1(String value) {
        return value == null ? null : Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    /**
     * The app's live chat settings as the server last gave them ("android_channel"): its id, its
     * departments and whether each is available; null before the first update.
     */
    public static Hashtable v() {
        SharedPreferences preferences = UiUtils.getPreferences();
        String channel = preferences == null ? null : preferences.getString("android_channel", null);
        Object config = channel == null ? null : JsonConverter.parseJson(channel);
        return config instanceof Hashtable ? (Hashtable) config : null;
    }

    /**
     * The app's id on the server, from its live chat settings.
     */
    public static String x() {
        Hashtable config = v();
        return config == null ? null : w0(config.get("app_id"));
    }

    /**
     * The visitor's id, as the requests that name the visitor carry it.
     */
    public static String t() {
        return w();
    }

    /**
     * The visitor's id that the app gave (none unless it gave one).
     */
    public static String D() {
        SharedPreferences preferences = UiUtils.getPreferences();
        return preferences == null ? null : preferences.getString("cvuid", null);
    }

    /**
     * The language that the live chat's screens show, when the app chose one.
     */
    public static String d0() {
        SharedPreferences preferences = UiUtils.getPreferences();
        return preferences == null ? null : preferences.getString("language", null);
    }

    /**
     * The stored chat with this chat id, or null.
     */
    public static ChatMessage E(String chatId) {
        return chat("SELECT * FROM SIQ_CONVERSATIONS WHERE CHATID = ?", chatId);
    }

    /**
     * The question that starts (or reopens) a conversation's chat: its latest message of type 1,
     * or null.
     */
    public static ChatMessage2 q0(String conversationId) {
        return message("SELECT * FROM SIQ_MESSAGES WHERE CONVID = ? AND TYPE = 1 ORDER BY _id DESC LIMIT 1", conversationId);
    }

    /**
     * The latest message of a chat, or null.
     */
    public static ChatMessage2 e0(String chatId) {
        return message("SELECT * FROM SIQ_MESSAGES WHERE CHATID = ? ORDER BY _id DESC LIMIT 1", chatId);
    }

    /**
     * Opens a link in the browser.
     */
    public static void k1(String url) {
        if (url == null || ChatSupport.manager == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ChatSupport.manager.application.startActivity(intent);
        } catch (Exception e) {
            // No app on the device opens this link.
        }
    }

    /**
     * How the app asks for the visitor's consent to a chat (the setting "chat_consent"): 1 asks
     * before the first message is kept, 0 does not ask.
     */
    public static int F() {
        Hashtable config = v();
        return config == null ? 0 : b0(config.get("chat_consent"));
    }

    /**
     * Whether the consent has to be asked before a message goes out: the app asks for it and the
     * visitor has not given it yet.
     */
    public static boolean n1() {
        SharedPreferences preferences = UiUtils.getPreferences();
        return F() == 1 && (preferences == null || !preferences.getBoolean("chat_gdpr_consent", false));
    }

    /**
     * Whether the app asks the visitor a pre-chat form before a chat (the setting "prechat_form").
     */
    public static boolean W0() {
        Hashtable config = v();
        return config != null && C(config.get("prechat_form"));
    }

    /**
     * Whether the pre-chat form is asked inside the conversation, one question a message (the
     * setting "form_type" is "conversation").
     */
    public static boolean V0() {
        Hashtable config = v();
        return config != null && "conversation".equalsIgnoreCase(w0(config.get("form_type")));
    }

    /**
     * The page that tells how the visitor's data is kept (the setting "privacy_url"), or null.
     */
    public static String G() {
        Hashtable config = v();
        return config == null ? null : w0(config.get("privacy_url"));
    }

    /**
     * How long, in seconds, a visitor waits for an operator's answer before being offered to leave
     * a message (the setting "response_time"); 0 when there is no limit.
     */
    public static long T() {
        Hashtable config = v();
        return config == null ? 0L : g0(config.get("response_time"));
    }

    /**
     * Whether the visitor may share files, pictures and voice notes (the component "file_share").
     */
    public static boolean U0() {
        SharedPreferences preferences = UiUtils.getPreferences();
        return preferences == null || preferences.getBoolean("file_share", true);
    }

    /**
     * Gives a view that takes clicks the theme's touch feedback as its background.
     */
    public static void d(View view) {
        android.util.TypedValue value = new android.util.TypedValue();
        view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        view.setBackgroundResource(value.resourceId);
    }

    /**
     * Hides the soft keyboard that a view of this window shows.
     */
    public static void H0(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the soft keyboard for the view that has the focus.
     */
    public static void t1(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
            if (focus != null) {
                manager.showSoftInput(focus, InputMethodManager.SHOW_FORCED);
            } else {
                manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }

    /**
     * A drawable of the app tinted in a colour.
     */
    public static Drawable l(Context context, int drawableRes, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    /**
     * The address an image loader reads a file of the device from.
     */
    public static String Y(File file) {
        return Uri.fromFile(file).toString();
    }

    /**
     * The messages of a chat, the newest first, for the chat screen's list (its position 0 at the bottom).
     */
    public static Cursor l0(String chatId, String conversationId) {
        if (ZohoLDProvider.helper == null) {
            return null;
        }
        return ZohoLDProvider.helper.getReadableDatabase().rawQuery("SELECT * FROM SIQ_MESSAGES WHERE CHATID = ? OR CONVID = ? ORDER BY STIME DESC, _id DESC", new String[]{String.valueOf(chatId), String.valueOf(conversationId)});
    }

    /**
     * The seconds left of a wait of the given length that began at a time of the session's clock
     * (LiveChatHelper.getElapsedSinceStime); never below 0.
     */
    public static int x0(long start, int seconds) {
        long passed = (LiveChatHelper.getElapsedSinceStime() - start) / 1000;
        return (int) Math.max(0, seconds - passed);
    }

    /**
     * A size in bytes, given as decimal text, as people read it: "512 B", "2 KB", "1.5 MB".
     */
    public static String P(String bytes) {
        double size = g0(bytes);
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return (size == Math.floor(size) ? String.valueOf((long) size) : String.format(java.util.Locale.US, "%.1f", size)) + " " + units[unit];
    }

    /**
     * The size of a file of the device, as people read it.
     */
    public static String i0(File file) {
        return P(String.valueOf(file.length()));
    }

    /**
     * The stored chat of a conversation (or with that chat id), or null.
     */
    public static ChatMessage H(String id) {
        if (id == null || ZohoLDProvider.helper == null) {
            return null;
        }
        try (Cursor cursor = ZohoLDProvider.helper.getReadableDatabase().rawQuery("SELECT * FROM SIQ_CONVERSATIONS WHERE CONVID = ? OR CHATID = ? ORDER BY _id DESC LIMIT 1", new String[]{id, id})) {
            return cursor.moveToFirst() ? new ChatMessage(cursor) : null;
        }
    }

    /**
     * The visitor's open chat (the latest that is neither missed nor ended), or null.
     */
    public static ChatMessage s0() {
        if (ZohoLDProvider.helper == null) {
            return null;
        }
        try (Cursor cursor = ZohoLDProvider.helper.getReadableDatabase().rawQuery("SELECT * FROM SIQ_CONVERSATIONS WHERE STATUS != 3 AND STATUS != 4 ORDER BY LMTIME DESC, _id DESC LIMIT 1", null)) {
            return cursor.moveToFirst() ? new ChatMessage(cursor) : null;
        }
    }

    /**
     * Whether a chat is kept on the device, so that it opens without the network.
     */
    public static boolean e(ChatMessage chat) {
        return chat != null && chat.chatId != null;
    }

    /**
     * Whether an operator of some department is available now (as the last presence said).
     */
    public static boolean O0() {
        SharedPreferences preferences = UiUtils.getPreferences();
        return preferences != null && preferences.getBoolean("embedstatus", false);
    }

    /**
     * Whether the server refused this visitor the live chat.
     */
    public static boolean X0() {
        SharedPreferences preferences = UiUtils.getPreferences();
        return preferences != null && preferences.getBoolean("embednotallowed", false);
    }

    /**
     * Whether the operators' pictures show beside their messages (the component "operator image").
     */
    public static boolean i() {
        SharedPreferences preferences = UiUtils.getPreferences();
        return preferences == null || preferences.getBoolean("component_operator_image", true);
    }

    /**
     * Marks every chat read and tells the live chat's screens; always false.
     */
    public static boolean m1() {
        if (ChatSupport.manager == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("UNREAD_COUNT", 0);
        ChatSupport.manager.application.getContentResolver().update(ZohoLDContract.c_2.a, values, null, null);
        ChatSupport.manager.c.post(ChatSupport.manager::f);
        return false;
    }

    private static ChatMessage chat(String query, String arg) {
        if (arg == null || ZohoLDProvider.helper == null) {
            return null;
        }
        try (Cursor cursor = ZohoLDProvider.helper.getReadableDatabase().rawQuery(query, new String[]{arg})) {
            return cursor.moveToFirst() ? new ChatMessage(cursor) : null;
        }
    }

    private static ChatMessage2 message(String query, String arg) {
        if (arg == null || ZohoLDProvider.helper == null) {
            return null;
        }
        try (Cursor cursor = ZohoLDProvider.helper.getReadableDatabase().rawQuery(query, new String[]{arg})) {
            return cursor.moveToFirst() ? new ChatMessage2(cursor) : null;
        }
    }

    /**
     * Whether the chat the app started proactively (the setting "proactive_chid") is still open.
     */
    public static boolean c1() {
        SharedPreferences preferences = UiUtils.getPreferences();
        ChatMessage chat = preferences == null ? null : E(preferences.getString("proactive_chid", null));
        return chat != null && chat.status != 3 && chat.status != 4;
    }

    /**
     * The seconds left before the chat is ended: the operator's end timer kept with the chat
     * (ENDTIMER_STARTTIME, ENDTIMER_DURATION, ChatStore.onEndTimer); 0 when none runs.
     */
    public static int D0(String chatId) {
        ChatMessage chat = E(chatId);
        return chat == null ? 0 : x0(chat.endTimerStartTime, chat.endTimerDuration);
    }

    private static String storedId(String key) {
        SharedPreferences preferences = UiUtils.getPreferences();
        if (preferences == null) {
            return null;
        }
        String id = preferences.getString(key, null);
        if (id == null) {
            // the visitor's own id begins with "$", as the chat's rows tell the visitor's messages by it
            id = (key.equals("avuid") ? "$" : "") + UUID.randomUUID().toString();
            preferences.edit().putString(key, id).apply();
        }
        return id;
    }

    /**
     * The FAQ's categories kept on the device, in the order the server gave them.
     */
    public static java.util.ArrayList<models.ArticleCategory> A() {
        java.util.ArrayList<models.ArticleCategory> categories = new java.util.ArrayList<>();
        if (ZohoLDProvider.helper == null) {
            return categories;
        }
        try (Cursor cursor = ZohoLDProvider.helper.getReadableDatabase().rawQuery("SELECT * FROM SIQ_ARTICLE_CATEGORY ORDER BY _id", null)) {
            while (cursor.moveToNext()) {
                categories.add(new models.ArticleCategory(cursor));
            }
        }
        return categories;
    }

    /**
     * The FAQ's articles of a category kept on the device (all of them for a null category).
     */
    public static java.util.ArrayList<models.Article> B(String categoryId) {
        return articles(categoryId == null ? "SELECT * FROM SIQ_ARTICLES ORDER BY _id" : "SELECT * FROM SIQ_ARTICLES WHERE CATEGORY_ID = ? ORDER BY _id", categoryId == null ? null : new String[]{categoryId});
    }

    /**
     * The kept articles whose title or text holds the words searched for.
     */
    public static java.util.ArrayList<models.Article> searchArticles(String query) {
        return articles("SELECT * FROM SIQ_ARTICLES WHERE TITLE LIKE ? OR CONTENT LIKE ? ORDER BY _id", new String[]{"%" + query + "%", "%" + query + "%"});
    }

    /**
     * A kept article, or null.
     */
    public static models.Article z(String articleId) {
        java.util.ArrayList<models.Article> found = articleId == null ? new java.util.ArrayList<>() : articles("SELECT * FROM SIQ_ARTICLES WHERE ARTICLE_ID = ?", new String[]{articleId});
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Puts an article last in the recently viewed list (the setting "articles_recently_view").
     */
    public static void y1(String articleId) {
        SharedPreferences preferences = UiUtils.getPreferences();
        if (preferences == null || articleId == null) {
            return;
        }
        java.util.ArrayList ids = (java.util.ArrayList) JsonConverter.parseJson(preferences.getString("articles_recently_view", "[]"));
        if (ids == null) {
            ids = new java.util.ArrayList();
        }
        ids.remove(articleId);
        ids.add(articleId);
        preferences.edit().putString("articles_recently_view", new org.json.JSONArray(ids).toString()).apply();
    }

    /**
     * Whether the FAQ can be fetched: the live chat is set up.
     */
    public static boolean T0() {
        return e1();
    }

    /**
     * Whether the live chat takes chats (it was not turned off).
     */
    public static boolean M0() {
        return app.chat.media.ChatState.isEnabled;
    }

    /**
     * Whether some department has an operator available now.
     */
    public static boolean s() {
        for (models.Department2 department : app.chat.media.DepartmentHelper.getDepartments()) {
            if (department.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    private static java.util.ArrayList<models.Article> articles(String query, String[] args) {
        java.util.ArrayList<models.Article> articles = new java.util.ArrayList<>();
        if (ZohoLDProvider.helper == null) {
            return articles;
        }
        try (Cursor cursor = ZohoLDProvider.helper.getReadableDatabase().rawQuery(query, args)) {
            while (cursor.moveToNext()) {
                articles.add(new models.Article(cursor));
            }
        }
        return articles;
    }

    /**
     * Shows the sender typing (a row of type 23) in the chat for a message that is held back a
     * while; a chat not stored yet (such as "trigger_temp_chid") gets a placeholder, so that the
     * chat list shows it at once.
     */
    public static void a(String conversationId, String chatId, long time, String sender, String senderName, MessageAttachment meta, boolean isBot) {
        if (E(chatId) == null) {
            ChatMessage chat = new ChatMessage(conversationId, chatId, null, time, 1);
            chat.attenderId = sender;
            chat.attenderName = senderName;
            chat.isBot = isBot;
            CursorUtility.INSTANCE.o(ChatSupport.AppContextHolder.context.getContentResolver(), chat, false);
        }
        CursorUtility.INSTANCE.f(ChatSupport.AppContextHolder.context.getContentResolver(), new ChatMessage2(conversationId, chatId, sender, senderName, "typing", time, time, 23, "", ZohoLDContract.MSGSTATUS.DELIVERED.p(), isBot, null, null, null), false);
    }

    /**
     * Removes the typing row of the chat.
     */
    public static void r(String chatId) {
        CursorUtility.INSTANCE.a(ChatSupport.AppContextHolder.context.getContentResolver(), ZohoLDContract.d_2.a, "CHATID=? AND TYPE=23", new String[]{chatId});
    }

    /**
     * Whether the app may post notifications.
     */
    public static boolean h() {
        return ChatSupport.AppContextHolder.context != null && NotificationManagerCompat.from(ChatSupport.AppContextHolder.context).areNotificationsEnabled();
    }

    /**
     * Whether a message of the form has nothing to ask: no message, or no field.
     */
    public static boolean F0(FormField form) {
        return form == null || form.fieldInfo == null;
    }

    /**
     * Whether the form has no messages to ask; no form (the one asked in the conversation has
     * none) is not such a form.
     */
    public static boolean G0(ViewModelFactory config) {
        return config != null && (!(config.viewModels instanceof java.util.List) || ((java.util.List) config.viewModels).isEmpty());
    }

    /**
     * A form field as the bot's meta of the message that asks for it.
     */
    public static MessageAttachment k0(FieldInfo fieldInfo) {
        return fieldInfo == null ? null : new MessageAttachment(fieldInfo.table);
    }

    /**
     * Whether card numbers in the visitor's messages are masked (the setting "creditcard_mask").
     */
    public static boolean o() {
        Hashtable config = v();
        return config != null && Boolean.TRUE.equals(C(config.get("creditcard_mask")));
    }

    /**
     * Whether the text holds a card number: 13 to 19 digits (spaces or dashes between them) that
     * pass the Luhn check.
     */
    public static boolean E0(String text) {
        java.util.regex.Matcher matcher = CARD_NUMBER.matcher(text == null ? "" : text);
        while (matcher.find()) {
            if (luhn(matcher.group().replaceAll("[ -]", ""))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The text with each card number's digits but the last four turned into X.
     */
    public static String h0(String text) {
        java.util.regex.Matcher matcher = CARD_NUMBER.matcher(text);
        StringBuffer masked = new StringBuffer();
        while (matcher.find()) {
            String number = matcher.group();
            if (luhn(number.replaceAll("[ -]", ""))) {
                StringBuilder out = new StringBuilder(number);
                int digits = number.replaceAll("[ -]", "").length();
                for (int i = 0, seen = 0; i < out.length(); i++) {
                    if (Character.isDigit(out.charAt(i)) && seen++ < digits - 4) {
                        out.setCharAt(i, 'X');
                    }
                }
                number = out.toString();
            }
            matcher.appendReplacement(masked, java.util.regex.Matcher.quoteReplacement(number));
        }
        matcher.appendTail(masked);
        return masked.toString();
    }

    /**
     * How the visitor is asked to let the chat be translated (the setting "translation_consent"):
     * 2 asks and takes the answer, 1 only tells, 0 does not ask.
     */
    public static int Z() {
        Hashtable config = v();
        return config == null ? 0 : b0(config.get("translation_consent"));
    }

    /**
     * The pre-chat form is asked in the conversation from now on.
     */
    public static void p1() {
        SharedPreferences preferences = UiUtils.getPreferences();
        if (preferences != null) {
            preferences.edit().putBoolean("prechat_form_running", true).apply();
        }
    }

    /**
     * The pre-chat form is over: answered, or the visitor wrote on.
     */
    public static void o1() {
        SharedPreferences preferences = UiUtils.getPreferences();
        if (preferences != null) {
            preferences.edit().remove("prechat_form_running").apply();
        }
    }

    /**
     * The campaign subscription asked on the pre-chat form is forgotten once the form is left.
     */
    public static void q1() {
        app.chat.media.ChatState.isPaused = false;
        app.chat.media.ChatState.isLoading = false;
    }

    /**
     * No chat is open on the chat screen any more.
     */
    public static void l1() {
        UiUtils.currentChatId = null;
    }

    /**
     * Whether another chat is open, so that an ended one can't be reopened.
     */
    public static boolean m() {
        return Q0();
    }

    /**
     * Whether the chat shows the badge of the live chat's maker (the setting "show_brand_badge").
     */
    public static boolean f() {
        Hashtable config = v();
        return config != null && Boolean.TRUE.equals(C(config.get("show_brand_badge")));
    }

    /**
     * Whether the server knows the chat: it has a chat id of the server's, not a placeholder one.
     */
    public static boolean R0(String chatId) {
        return chatId != null && !chatId.equalsIgnoreCase("temp_chid") && !chatId.equalsIgnoreCase("trigger_temp_chid");
    }

    /**
     * The visitor whose chat's messages are fetched.
     */
    public static String C0() {
        return w();
    }

    /**
     * The visitor whose typing is told to the operator.
     */
    public static String u0() {
        return w();
    }

    private static final java.util.regex.Pattern CARD_NUMBER = java.util.regex.Pattern.compile("\\b\\d(?:[ -]?\\d){12,18}\\b");

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
        }
        return digits.length() >= 13 && sum % 10 == 0;
    }

    /**
     * Opens a chat's feedback dialog (from its feedback row): a rating, then a comment.
     */
    public static void s1(Context context, ChatMessage chat) {
        new BaseViewHolder(context, chat).dialog.show();
    }

    /**
     * What a chat's feedback row says once the visitor has left a comment.
     */
    public static String X(ChatMessage chat, Context context) {
        return context.getString(R.string.livechat_feedback_thanks);
    }

    /**
     * The name of a rating: 1 sad, 2 neutral, 3 happy; empty for any other value.
     */
    public static String r0(Context context, int rating) {
        switch (rating) {
            case 1:
                return context.getString(R.string.livechat_feedback_rating_sad);
            case 2:
                return context.getString(R.string.livechat_feedback_rating_neutral);
            case 3:
                return context.getString(R.string.livechat_feedback_rating_happy);
            default:
                return "";
        }
    }
}
