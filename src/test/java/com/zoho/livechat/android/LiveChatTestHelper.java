package com.zoho.livechat.android;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.comm.a_2;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import app.chat.media.ChatState;
import app.chat.media.ChatStore;
import app.core2.ChatSupport;
import app.system.LiveChatHelper;
import livechatserver.LiveChatServer;
import models.ChatMessage;
import models.ChatMessage2;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The live chat tests' shared steps: the live chat started against the stand-in server and stopped, waits, and the chat screen's rows. */
public final class LiveChatTestHelper {
    private LiveChatTestHelper() {
    }

    /** Points the live chat at the server and starts it, as the app's start does. */
    public static void startLiveChat(Application app, LiveChatServer server) throws InterruptedException {
        System.setProperty("livechat.server", server.url());
        ChatSupport.manager = null;
        SalesIQApplicationManager.start(app);
        waitUntil(() -> e_2.v() != null);
    }

    public static void stop(Application app, LiveChatServer server) throws InterruptedException {
        // a chat start or another request still running would write its chat into the next test's tables;
        // one that the server is slow to answer runs on up to its read timeout (30 s)
        String running = runningRequest();
        for (int ms = 0; running != null && ms < 40000; ms += 20) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            running = runningRequest();
        }
        assertNull("a request still runs", running);
        server.stop();
        // the chats of one test are not the next one's
        app.getContentResolver().delete(ZohoLDContract.c_2.a, null, null);
        app.getContentResolver().delete(ZohoLDContract.d_2.a, null, null);
        LiveChatHelper.commManager = null;
        LiveChatHelper.pollingThread.chatIds.clear();
        ChatState.config = null;
        ChatState.currentChat = null;
        ChatSupport.manager = null;
    }

    /** Waits for the condition while the main looper runs; a value it reads that isn't there yet counts as not yet. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int ms = 0; !holds(done) && ms < 10000; ms += 20) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static boolean holds(BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (NullPointerException e) {
            return false;
        }
    }

    /** The thread of the live chat's requests (the chat start, a text, a file, a form's answer) or of a poll of a chat that is running, with its stack; null if none. */
    private static String runningRequest() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                String type = frame.getClassName();
                if (type.startsWith(a_2.class.getName()) || type.startsWith("app.leavemessage.") || type.startsWith("app.upload.")
                        || type.startsWith("app.chat2.MessageSender") || type.equals(ChatStore.class.getName()) && frame.getMethodName().equals("poll")) {
                    return thread.getKey().getName() + " " + Arrays.toString(thread.getValue());
                }
            }
        }
        return null;
    }

    /** Waits for the condition, then lets the main looper run what it posted. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitUntil(done);
        ShadowLooper.idleMainLooper();
    }

    /** A chat kept on the device with its first message, as the chat screen keeps it; started on the server if asked. */
    public static ChatMessage2 storeFirstMessage(Application app, String departmentId, String text, boolean start) {
        long now = System.currentTimeMillis();
        ChatMessage chat = new ChatMessage(UUID.randomUUID().toString(), "temp_chid", null, now, 1);
        chat.departmentId = departmentId;
        chat.question = text;
        CursorUtility.INSTANCE.o(app.getContentResolver(), chat, false);
        ChatMessage2 message = new ChatMessage2(chat.conversationId, "temp_chid", e_2.w(), e_2.z0(), String.valueOf(now), now, now, 1, text, ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null, null, null);
        CursorUtility.INSTANCE.f(app.getContentResolver(), message, false);
        if (start) {
            new a_2(chat, message, false, false).g();
        }
        return message;
    }

    static ChatActivity openChatFromHome() {
        return chatScreenFromHome().get();
    }

    /** The chat screen opened from the home, with its controller, which takes it through the lifecycle as the system does. */
    static ActivityController<ChatActivity> chatScreenFromHome() {
        SalesIQActivity home = Robolectric.buildActivity(SalesIQActivity.class).setup().get();
        home.findViewById(R.id.siq_start_chat).performClick();
        return Robolectric.buildActivity(ChatActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup();
    }

    static void send(ChatActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.siq_msg_input)).setText(text);
        screen.findViewById(R.id.siq_send_button).performClick();
    }

    /** Whether the latest chat is started on the server with its first text sent. */
    static boolean chatStarted() {
        ChatMessage chat = e_2.s0();
        return chat != null && !"temp_chid".equals(chat.chatId) && e_2.q0(chat.conversationId).status == ZohoLDContract.MSGSTATUS.SENT.p();
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The list's row that shows the text. */
    static View row(RecyclerView list, String text) {
        layout(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<>()).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The list's first row of the holder's type. */
    static View rowOf(RecyclerView list, Class<?> holderType) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holderType.isInstance(list.getChildViewHolder(list.getChildAt(i)))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The first view of the type in the tree. */
    static <T extends View> T viewIn(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = viewIn(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
