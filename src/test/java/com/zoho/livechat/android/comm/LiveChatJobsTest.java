/*
 * Robolectric tests that drive the live-chat client against a LiveChatServer keyed with the app's
 * live-chat key and given two departments, "1" Support and "2" Sales. Before every test
 * startLiveChat builds a fresh server and starts the client against it, and after every test stop
 * shuts both down. Most tests send a first message with storeFirstMessage, then poll with
 * waitUntil until its status turns SENT, because sending happens off the test thread. They then
 * check the result on the server, in the client's records or on screen. Static client state such
 * as DepartmentHelper, LiveChatHelper.pollingThread and the preferences is shared with the code
 * under test.
 */
package com.zoho.livechat.android.comm;

import static com.zoho.livechat.android.LiveChatTestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;

import com.billing.pro.SupportActivity;
import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.LiveChatTestHelper;
import com.zoho.livechat.android.provider.CursorUtility;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.utils.e_2;

import java.util.UUID;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;

import app.chat.media.DepartmentHelper;
import app.core2.ChatSupport;
import app.leavemessage.CloseConversationThread;
import app.leavemessage.ConversationTask;
import app.leavemessage.PresenceFetcher;
import app.system.LiveChatHelper;
import app.system.UiUtils;
import livechatserver.LiveChatServer;
import models.ChatMessage;
import models.ChatMessage2;
import models.Department2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;

/** L1: the live chat's start, its departments and the start of a chat; L2: a text sent, the operator's reply fetched; L5: the home's conversation list; L4: ending it; L8: push registration; against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatJobsTest {
    /**
     * Robolectric's application: it supplies the app key string, the content resolver and the
     * context the activities are built in.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced before every test, so departments, chats and push tokens on the server never carry
     * over from one test to the next.
     */
    private LiveChatServer server;

    @Before
    public void startLiveChat() throws Exception {
        // The server is keyed with the same resource string the app reads, so the client started
        // below talks to it.
        server = new LiveChatServer(app.getString(R.string.livechat_app_key));
        // The third argument decides availability: departmentIsOfflineUntilAnOperatorComesOnline
        // finds "Support" available and "Sales" not.
        server.addDepartment("1", "Support", true);
        server.addDepartment("2", "Sales", false);
        // Departments are added before the client starts, because the first test reads their
        // availability straight away without fetching presence itself.
        LiveChatTestHelper.startLiveChat(app, server);
    }

    @After
    public void stop() throws Exception {
        LiveChatTestHelper.stop(app, server);
    }

    /**
     * Linear search by display name that returns the first match, or null when no department has
     * that name; a caller that goes on to isAvailable() would then throw a NullPointerException.
     */
    private static Department2 department(String name) {
        for (Department2 department : DepartmentHelper.getDepartments()) {
            if (department.name.equals(name)) {
                return department;
            }
        }
        return null;
    }

    @Test
    public void departmentIsOfflineUntilAnOperatorComesOnline() {
        assertTrue(department("Support").isAvailable());
        assertFalse(department("Sales").isAvailable());

        // Changing operatorOnline on the server alone changes nothing on the client; only the
        // PresenceFetcher run below brings the new state across.
        server.departments.get("2").operatorOnline = true;
        // run() is called directly on the test thread, so the assertion after it needs no
        // waitUntil.
        new PresenceFetcher(e_2.x()).run();
        assertTrue(department("Sales").isAvailable());
    }

    /**
     * departmentId is the server's id ("1" or "2" as added in startLiveChat), not the department's
     * name.
     */
    private ChatMessage2 storeFirstMessage(String departmentId, String text) {
        return LiveChatTestHelper.storeFirstMessage(app, departmentId, text, true);
    }

    @Test
    public void startingAChatSendsTheFirstMessageAndKeepsTheServersChatId() throws Exception {
        ChatMessage2 sent = storeFirstMessage("1", "Hello, is the scanner free?");
        // Sending finishes asynchronously, so the test polls until the status read back for this
        // conversation equals SENT before it looks at the server.
        waitUntil(() -> e_2.q0(sent.conversationId).status == ZohoLDContract.MSGSTATUS.SENT.p());

        // The server finds the chat by the client's conversation id; the chatId it handed out must
        // be the one stored on the client as well.
        LiveChatServer.Chat kept = server.chatOfConversation(sent.conversationId);
        assertNotNull(kept);
        assertEquals("Hello, is the scanner free?", kept.messages.get(0).getString("text"));
        ChatMessage chat = e_2.E(kept.chatId);
        // The department name comes from department "1", which the message was sent to.
        assertEquals("Support", chat.departmentName);
        assertEquals(kept.chatId, e_2.q0(sent.conversationId).chatId);
    }

    @Test
    public void endingAChatClosesItOnTheServer() throws Exception {
        ChatMessage2 sent = storeFirstMessage("1", "Thanks, that is all");
        waitUntil(() -> e_2.q0(sent.conversationId).status == ZohoLDContract.MSGSTATUS.SENT.p());
        String chatId = e_2.q0(sent.conversationId).chatId;
        // Once a chat is sent its id is polled; closing it must also take the id out of
        // pollingThread.chatIds.
        assertTrue(LiveChatHelper.pollingThread.chatIds.contains(chatId));

        CloseConversationThread close = new CloseConversationThread();
        // conversationId must be set before run(), which is called directly rather than on another
        // thread.
        close.conversationId = sent.conversationId;
        close.run();
        assertTrue(server.chatOfConversation(sent.conversationId).closed);
        assertFalse(LiveChatHelper.pollingThread.chatIds.contains(chatId));
    }

    @Test
    public void aTextReachesTheOperatorAndTheOperatorsReplyArrives() throws Exception {
        ChatMessage2 first = storeFirstMessage("1", "Hello");
        waitUntil(() -> e_2.q0(first.conversationId).status == ZohoLDContract.MSGSTATUS.SENT.p());
        String chatId = e_2.q0(first.conversationId).chatId;
        // The second message reuses the first one's conversation id and the chat id the server
        // returned, and starts out as NOTSENT so the test can watch it change to SENT.
        ChatMessage2 text = new ChatMessage2(first.conversationId, chatId, e_2.w(), e_2.z0(), "2", 2L, 2L, 2, "Can it read PDF417?", ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null, null, null);
        CursorUtility.INSTANCE.f(app.getContentResolver(), text, false);
        new app.leavemessage.MessageSender(chatId, text, null, null).start();
        waitUntil(() -> e_2.e0(chatId).status == ZohoLDContract.MSGSTATUS.SENT.p());
        // Index 1 on the server, because the first message sits at index 0.
        assertEquals("Can it read PDF417?", server.chats.get(chatId).messages.get(1).getString("text"));

        server.operatorReply(chatId, "Ann", "Yes, it can");
        // The operator's reply only reaches the client through polling, which is started here. The
        // test then waits for the reply's text, expects it DELIVERED and expects an unread count
        // of 1.
        LiveChatHelper.ensurePollingStarted();
        waitUntil(() -> "Yes, it can".equals(e_2.e0(chatId).text));
        assertEquals(ZohoLDContract.MSGSTATUS.DELIVERED.p(), e_2.e0(chatId).status);
        assertEquals(1, e_2.E(chatId).unreadCount);

        // With the chat closed on the server, the next send has to end in FAILURE while its text
        // "Thanks" is still recorded against the chat.
        server.chats.get(chatId).closed = true;
        ChatMessage2 late = new ChatMessage2(first.conversationId, chatId, e_2.w(), e_2.z0(), "3", 3L, 3L, 2, "Thanks", ZohoLDContract.MSGSTATUS.NOTSENT.p(), false, null, null, null);
        new app.leavemessage.MessageSender(chatId, late, null, null).start();
        waitUntil(() -> "Thanks".equals(e_2.e0(chatId).text) && e_2.e0(chatId).status == ZohoLDContract.MSGSTATUS.FAILURE.p());
    }

    @Test
    public void theSupportScreenOpensTheHomeWhichListsTheChatsAndOpensOne() throws Exception {
        ChatMessage2 sent = storeFirstMessage("1", "Does it scan Data Matrix?");
        waitUntil(() -> e_2.q0(sent.conversationId).status == ZohoLDContract.MSGSTATUS.SENT.p());
        String chatId = e_2.q0(sent.conversationId).chatId;
        server.operatorReply(chatId, "Ann", "It does");
        // Run directly before the home screen opens, so the list already shows the operator's
        // reply and one unread message.
        new ConversationTask(chatId, true).run();

        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.findViewById(R.id.support_live_chat).performClick();
        // Robolectric records the intent the support screen's button starts instead of launching
        // it, so the home activity is built from that recorded intent.
        SalesIQActivity home = Robolectric.buildActivity(SalesIQActivity.class, Shadows.shadowOf(support).getNextStartedActivity()).setup().get();
        // Runs queued main-looper work, so the list is filled before it is read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = home.findViewById(R.id.siq_conversation_list);
        // A RecyclerView creates no child views until it is measured and laid out; without this
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        // the operator who answered attends the chat: the row names her over the last message
        assertEquals("Ann", ((TextView) row.findViewById(R.id.siq_conversation_title)).getText().toString());
        assertEquals("It does", ((TextView) row.findViewById(R.id.siq_conversation_subtext)).getText().toString());
        // The badge shows the one unread operator reply.
        assertEquals("1", ((TextView) row.findViewById(R.id.siq_conversation_badge)).getText().toString());

        row.performClick();
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        // The chat screen receives the server's chat id under the extra "chid".
        assertEquals(chatId, opened.getStringExtra("chid"));
    }

    @Test
    public void aChatWithNoAttenderOrDepartmentIsTitledByItsLastMessageAndShowsItsAge() {
        // The fourth argument is five minutes before now (5 * 60 * 1000 = 300000 ms), which the
        // row is expected to show as "5m". Its third argument is null and no department is set, so
        // the title falls back to the last message.
        ChatMessage chat = new ChatMessage(UUID.randomUUID().toString(), "chat-old", null, System.currentTimeMillis() - 5 * 60 * 1000L, 6);
        chat.lastMessage = "It does";
        CursorUtility.INSTANCE.o(app.getContentResolver(), chat, false);

        // Built with no intent, unlike the previous test, which opened it from the support screen.
        SalesIQActivity home = Robolectric.buildActivity(SalesIQActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = home.findViewById(R.id.siq_conversation_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("It does", ((TextView) row.findViewById(R.id.siq_conversation_title)).getText().toString());
        assertEquals("5m", ((TextView) row.findViewById(R.id.siq_conversation_time)).getText().toString());
    }

    @Test
    public void aChatWithAnOfflineDepartmentFailsSoItCanBeSentAgain() throws Exception {
        // Department "2" has no operator online, so the send ends in FAILURE and the server never
        // creates a chat for it.
        ChatMessage2 sent = storeFirstMessage("2", "Anyone there?");
        waitUntil(() -> e_2.q0(sent.conversationId).status == ZohoLDContract.MSGSTATUS.FAILURE.p());
        assertEquals(null, server.chatOfConversation(sent.conversationId));
        // The chat id stays "temp_chid", the state the test name relies on for sending the chat
        // again.
        assertEquals("temp_chid", e_2.q0(sent.conversationId).chatId);
    }

    @Test
    public void pushTokenReachesTheServerAndTheUnreadCountSumsTheChats() throws Exception {
        ChatSupport.PushRegistry.register("token-1", false);
        // The server keeps tokens keyed by the value e_2.w() returns; the second wait expects the
        // "pushstatus" preference to turn true once registration has gone through.
        waitUntil(() -> "token-1".equals(server.pushTokens.get(e_2.w())));
        waitUntil(() -> UiUtils.getPreferences().getBoolean("pushstatus", false));

        ContentResolver resolver = app.getContentResolver();
        // Three chats with distinct ids ("chat-2", "chat-3", "chat-0") and 2, 3 and 0 unread: the
        // sum 2 + 3 + 0 = 5 is expected, and the zero chat adds nothing.
        for (int unread : new int[]{2, 3, 0}) {
            ChatMessage chat = new ChatMessage(UUID.randomUUID().toString(), "chat-" + unread, null, 1L, 2);
            chat.unreadCount = unread;
            CursorUtility.INSTANCE.o(resolver, chat, false);
        }
        assertEquals(5, ChatSupport.PushRegistry.getUnreadCount());
    }
}
