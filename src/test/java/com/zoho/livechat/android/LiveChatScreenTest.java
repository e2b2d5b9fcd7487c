/*
 * Robolectric tests that drive the chat screen opened from the home and check both what the screen
 * shows and what the LiveChatServer recorded: its chats, their messages, closed and typing state,
 * and its visitors. Each test gets a fresh server and a started live chat from setup, and the
 * helper's stop tears both down, so no chat carries over. A test sends text or clicks views, makes
 * the server act as an operator, and then polls with waitUntil or waitFor, which idle the main
 * looper between checks, before asserting. The private helpers add end-timer steps and row lookups
 * on the chat list.
 */
package com.zoho.livechat.android;

import static com.zoho.livechat.android.LiveChatTestHelper.layout;
import static com.zoho.livechat.android.LiveChatTestHelper.openChatFromHome;
import static com.zoho.livechat.android.LiveChatTestHelper.send;
import static com.zoho.livechat.android.LiveChatTestHelper.waitFor;
import static com.zoho.livechat.android.LiveChatTestHelper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.comm.LiveChatAdapter;
import com.zoho.livechat.android.provider.ZohoLDContract;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.articles.PreChatFormFragment;
import app.chat.media.ChatState;
import app.chat.media.DepartmentHelper;
import app.core2.ChatSupport;
import livechatserver.LiveChatServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** L1-L2 on the chat screen: a chat started from the live chat's home, a text sent and the operator's reply shown, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatScreenTest {
    /**
     * The Robolectric application. It is read for string resources, and the helper's stop uses its
     * content resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built anew in each setup and stopped by the helper after each test, so chats, visitors and
     * departments never cross tests.
     */
    private LiveChatServer server;
    /**
     * Gives the running test's method name, which setup reads before the test body runs.
     */
    @Rule
    public final TestName name = new TestName();

    @Before
    public void startLiveChat() throws Exception {
        // The server is keyed by the app's own key resource.
        server = new LiveChatServer(app.getString(R.string.livechat_app_key));
        // Department "1" is added with false only when the test's name contains "Offline", as
        // aTextToAnOfflineDepartment… does; that test later sets its operatorOnline to true. Every
        // other test starts with the department true.
        server.addDepartment("1", "Support", !name.getMethodName().contains("Offline"));
        // Points the live chat at this server's url through a system property, resets the manager
        // and waits for startup, so it must come after the server exists.
        LiveChatTestHelper.startLiveChat(app, server);
    }

    @After
    public void stop() throws Exception {
        // Waits up to 40 s for running chat requests, then stops the server and clears the chat
        // tables and static chat state. A request left running could write into the next test's
        // tables.
        LiveChatTestHelper.stop(app, server);
    }

    /** The rows' message texts, in the list's order. */
    private static List<String> rowTexts(RecyclerView list) {
        // A RecyclerView attaches rows only after measure and layout, so the list is first laid
        // out at 1080×1920; only rows that fit become children.
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.siq_msg_text);
            // A row without a message text adds "" so each index still matches getChildAt, which
            // the offline test relies on when it maps indexOf back to a row.
            texts.add(text == null ? "" : text.getText().toString());
        }
        return texts;
    }

    @Test
    public void aChatStartedFromTheHomeSendsATextAndShowsTheOperatorsReply() throws Exception {
        ChatActivity screen = openChatFromHome();
        send(screen, "Does it scan Data Matrix?");
        // chatStarted holds once the latest chat has a chat id other than "temp_chid" and its
        // first message is SENT.
        waitUntil(LiveChatTestHelper::chatStarted);
        String chatId = e_2.s0().chatId;
        // The server keeps messages in arrival order, so index 0 is the visitor's first text.
        assertEquals("Does it scan Data Matrix?", server.chats.get(chatId).messages.get(0).getString("text"));

        server.operatorReply(chatId, "Ann", "It does");
        RecyclerView list = screen.findViewById(R.id.siq_chatmessagesrecylerview);
        // The reply reaches the list only after the looper runs, so the rows are read again on
        // every poll.
        waitUntil(() -> rowTexts(list).contains("It does"));
        // The visitor's own text stays in the list beside the reply.
        assertTrue(rowTexts(list).contains("Does it scan Data Matrix?"));
    }

    @Test
    public void aStartedChatOpenedAgainShowsItsFirstMessagesTime() throws Exception {
        ChatActivity screen = openChatFromHome();
        send(screen, "Does it scan Data Matrix?");
        waitUntil(LiveChatTestHelper::chatStarted);
        String chatId = e_2.s0().chatId;
        // Finishing the first screen makes the next one load the started chat afresh.
        screen.finish();
        RecyclerView list = openChatFromHome().findViewById(R.id.siq_chatmessagesrecylerview);
        // the chat's messages are fetched again from the server
        waitUntil(() -> e_2.e0(chatId).status == ZohoLDContract.MSGSTATUS.DELIVERED.p());
        TextView time = LiveChatTestHelper.row(list, "Does it scan Data Matrix?").findViewById(R.id.siq_timetextview);
        // The row's time must read like "09:05 AM"; the actual text is the failure message.
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
    }

    @Test
    public void aLaterTextOfAStartedChatGoesOnceTheRealtimeChannelIsUpAndTheChatEndedThereReopens() throws Exception {
        ChatActivity screen = openChatFromHome();
        send(screen, "Does it scan Data Matrix?");
        waitUntil(LiveChatTestHelper::chatStarted);
        // The realtime channel must be connected before the second text, which is what this test
        // checks.
        waitUntil(() -> LiveChatAdapter.c == LiveChatAdapter.Status.CONNECTED);

        send(screen, "And PDF417?");
        // Only one chat exists, so the first value is it.
        LiveChatServer.Chat chat = server.chats.values().iterator().next();
        // The second text is sent asynchronously, so the test waits for the server to hold two
        // messages.
        waitUntil(() -> chat.messages.size() == 2);
        assertEquals("And PDF417?", chat.messages.get(1).getString("text"));

        // the operator ends the chat: the channel tells the screen, whose reopen sends the next text
        server.operatorEndsChat(chat.chatId);
        // The end reaches the screen through the channel, which then shows the reopen area.
        waitUntil(() -> screen.findViewById(R.id.siq_reopen_parent).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.siq_reopen_button_layout).performClick();
        send(screen, "One more thing");
        // The chat counts as reopened only when the server's closed flag is false again and the
        // third text arrived.
        waitUntil(() -> !chat.closed && chat.messages.size() == 3);
        assertEquals("One more thing", chat.messages.get(2).getString("text"));
    }

    @Test
    public void anOperatorTakesTheChatTheirTypingShowsAndTheVisitorsTypingIsTold() throws Exception {
        ChatActivity screen = openChatFromHome();
        send(screen, "Does it scan Data Matrix?");
        // Both the chat's creation on the server and the channel are needed before operator events
        // can reach the screen.
        waitUntil(() -> !server.chats.isEmpty() && LiveChatAdapter.c == LiveChatAdapter.Status.CONNECTED);
        LiveChatServer.Chat chat = server.chats.values().iterator().next();

        server.operatorTakesChat(chat.chatId, "Ann");
        // Taking the chat makes the action bar title the operator's name.
        waitUntil(() -> "Ann".equals(String.valueOf(screen.getSupportActionBar().getTitle())));
        server.operatorTyping(chat.chatId, true);
        // Typing on shows the typing resource string as the subtitle, and typing off clears it to
        // null.
        waitUntil(() -> app.getString(R.string.livechat_messages_operator_typing).equals(String.valueOf(screen.getSupportActionBar().getSubtitle())));
        server.operatorTyping(chat.chatId, false);
        waitUntil(() -> screen.getSupportActionBar().getSubtitle() == null);

        ((EditText) screen.findViewById(R.id.siq_msg_input)).setText("And PDF417?");
        // Only text is set, not sent; the server's typing field must get the draft, here "And
        // PDF417?".
        waitUntil(() -> "And PDF417?".equals(chat.typing));
    }

    @Test
    public void anOperatorsEndTimerCountsDownOnTheChatScreenAgainWhenItOpensItsCancelHidesItAndOneRunOutEndsTheChat() throws Exception {
        // The controller is kept so the test can later pause, stop and destroy this screen as the
        // system would.
        ActivityController<ChatActivity> chatScreen = LiveChatTestHelper.chatScreenFromHome();
        ChatActivity screen = chatScreen.get();
        String chatId = endTimerStarted(screen, 60);
        int left = endTimerShown(screen);
        // Each reading advances the looper clock one second, so with 60 s the second read is
        // lower, such as 59 then 58.
        assertTrue(endTimerShown(screen) < left);
        // the home's list shows it on the chat's row, after the clock
        RecyclerView home = Robolectric.buildActivity(SalesIQActivity.class).setup().get().findViewById(R.id.siq_conversation_list);
        layout(home.getRootView());
        TextView rowText = home.getChildAt(0).findViewById(R.id.siq_conversation_subtext);
        ImageView clock = home.getChildAt(0).findViewById(R.id.sessionclock);
        // The home row says "Secs", while the chat screen says "seconds".
        assertTrue(rowText.getText().toString(), rowText.getText().toString().matches("The chat ends in \\d+ Secs"));
        assertEquals(View.VISIBLE, clock.getVisibility());
        // The clock's right edge equals the text's left edge, so it sits directly before the text.
        assertTrue(clock.getDrawable() != null && clock.getRight() == rowText.getLeft());
        // back leaves the chat screen (it finishes and is destroyed) while the timer runs on
        screen.onBackPressed();
        chatScreen.pause().stop().destroy();
        // Three seconds pass while no chat screen exists.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ChatActivity opened = openChatFromHome();
        // A newly opened screen shows the timer again, at no more than the 60 s it started with.
        assertTrue(endTimerShown(opened) <= 60);

        server.operatorCancelsEndTimer(chatId);
        waitUntil(() -> opened.findViewById(R.id.siq_timer_layout).getVisibility() == View.GONE);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Two more idle seconds keep it hidden, so no countdown tick left over from before shows
        // it again.
        assertEquals(View.GONE, opened.findViewById(R.id.siq_timer_layout).getVisibility());
        // The home built above must also drop the clock and the countdown text after the cancel.
        waitUntil(() -> {
            layout(home.getRootView());
            TextView text = home.getChildAt(0).findViewById(R.id.siq_conversation_subtext);
            return home.getChildAt(0).findViewById(R.id.sessionclock).getVisibility() == View.GONE && !text.getText().toString().startsWith("The chat ends");
        });

        // one that runs out on the open screen: the server ends the chat, whose rating row shows
        server.operatorStartsEndTimer(chatId, 1);
        // A 1-second timer runs out on the open screen; waitFor also runs what the looper posted,
        // so the rating row is drawn before the check.
        waitFor(() -> ratingRow(opened) != null);
        assertEquals(View.GONE, opened.findViewById(R.id.siq_timer_layout).getVisibility());
    }

    @Test
    public void afterTheHomeKeyTheEndTimerShowsItsTimeLeftAndNoneOnceCancelledOrRunOutWithTheChatEnded() throws Exception {
        ActivityController<ChatActivity> chatScreen = LiveChatTestHelper.chatScreenFromHome();
        ChatActivity screen = chatScreen.get();
        // A 30 s timer, read once to get a starting value for the check after resume.
        String chatId = endTimerStarted(screen, 30);
        int left = endTimerShown(screen);

        // the Home key pauses and stops the screen, which isn't finished; back to it, a running timer counts on
        chatScreen.pause().stop();
        // Restart and resume without destroy, as when returning after the Home key; the same
        // screen object keeps counting.
        chatScreen.restart().resume();
        assertTrue(endTimerShown(screen) <= left);
        // cancelled meanwhile: gone
        chatScreen.pause().stop();
        // The cancel arrives while the screen is stopped.
        server.operatorCancelsEndTimer(chatId);
        // The resume must come only after the cancel has reached endTimerDuration, or it could
        // still show the timer.
        waitUntil(() -> e_2.E(chatId).endTimerDuration == 0);
        chatScreen.restart().resume();
        // Two seconds give any leftover countdown time to show the timer again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, screen.findViewById(R.id.siq_timer_layout).getVisibility());
        // run out meanwhile: no countdown, and the chat ended by the server shows its rating row
        server.operatorStartsEndTimer(chatId, 3);
        // The timer must be showing before the screen stops, so the test covers a countdown that
        // was running.
        waitUntil(() -> screen.findViewById(R.id.siq_timer_layout).getVisibility() == View.VISIBLE);
        chatScreen.pause().stop();
        // Waits for both the server's closed flag and the stored status value this test expects,
        // both of which happen while stopped.
        waitUntil(() -> server.chats.get(chatId).closed && e_2.E(chatId).status == 4);
        chatScreen.restart().resume();
        waitFor(() -> ratingRow(screen) != null);
        // After the run-out the resumed screen shows no countdown.
        assertEquals(View.GONE, screen.findViewById(R.id.siq_timer_layout).getVisibility());
    }

    /**
     * Null until a row shows the rating request text, so it works as a wait condition.
     */
    private View ratingRow(ChatActivity screen) {
        return LiveChatTestHelper.row(screen.findViewById(R.id.siq_chatmessagesrecylerview), app.getString(R.string.livechat_feedback_ask_rating));
    }

    /** A chat started on the screen and taken by an operator, who starts an end timer of the seconds given; its id. */
    private String endTimerStarted(ChatActivity screen, int seconds) throws Exception {
        send(screen, "Does it scan Data Matrix?");
        waitUntil(() -> !server.chats.isEmpty() && LiveChatAdapter.c == LiveChatAdapter.Status.CONNECTED);
        // The server holds just this chat, so the first key is its id.
        String chatId = server.chats.keySet().iterator().next();
        server.operatorTakesChat(chatId, "Ann");
        // Waiting for the title makes sure the take reached the screen before the timer starts.
        waitUntil(() -> "Ann".equals(String.valueOf(screen.getSupportActionBar().getTitle())));
        server.operatorStartsEndTimer(chatId, seconds);
        // Returns only once the stored duration equals the seconds asked, so callers find the
        // timer running.
        waitUntil(() -> e_2.E(chatId).endTimerDuration == seconds);
        return chatId;
    }

    /** The seconds the chat screen's end timer shows a second later. */
    private int endTimerShown(ChatActivity screen) {
        // Advances the looper clock one second, so each call lets the countdown tick.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.siq_timer_layout).getVisibility());
        String text = ((TextView) screen.findViewById(R.id.siq_timerclocktext)).getText().toString();
        assertTrue(text, text.matches("The chat ends in \\d+ seconds"));
        // Strips every non-digit, so "The chat ends in 58 seconds" gives 58.
        return Integer.parseInt(text.replaceAll("\\D", ""));
    }

    @Test
    public void aTextToAnOfflineDepartmentFailsAndIsSentAgainWhenTheChatOpensWithAnOperatorOnline() throws Exception {
        ChatActivity screen = openChatFromHome();
        send(screen, "Anyone there?");
        // With no operator online the first text ends up marked FAILURE.
        waitUntil(() -> e_2.s0() != null && e_2.q0(e_2.s0().conversationId).status == ZohoLDContract.MSGSTATUS.FAILURE.p());
        // No chat was created on the server.
        assertTrue(server.chats.isEmpty());

        RecyclerView list = screen.findViewById(R.id.siq_chatmessagesrecylerview);
        // The row needs both its text and its visible failed icon before it can be clicked.
        waitUntil(() -> rowTexts(list).contains("Anyone there?") && list.getChildAt(rowTexts(list).indexOf("Anyone there?")).findViewById(R.id.siq_message_status_failed).getVisibility() == View.VISIBLE);
        // The row's index in rowTexts is its child index, because rows without text still take a
        // slot.
        list.getChildAt(rowTexts(list).indexOf("Anyone there?")).findViewById(R.id.siq_message_status_failed).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The sheet opened by the failed icon offers resend.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.siq_resend_layout).getVisibility());

        // once an operator of the department is online, the chat opened again sends it
        server.departments.get("1").operatorOnline = true;
        // Makes the client read the server's departments again after the change.
        ChatSupport.manager.update();
        waitUntil(() -> DepartmentHelper.findDepartment("1").isAvailable());
        // Opening the chat again, not tapping resend, is what sends the failed text here.
        openChatFromHome();
        // The message's status becomes SENT once a chat exists on the server.
        waitUntil(() -> !server.chats.isEmpty() && e_2.q0(e_2.s0().conversationId).status == ZohoLDContract.MSGSTATUS.SENT.p());
        assertEquals("Anyone there?", server.chats.values().iterator().next().messages.get(0).getString("text"));
    }

    @Test
    public void thePreChatFormRefusesAnEmptyRequiredNameAndFilledStartsTheChatWithTheVisitorsDetails() throws Exception {
        // A traditional form with a required visitor_name field and an optional visitor_email
        // field.
        server.form.put("form_type", "traditional").put("msglist", new JSONArray()
                .put(new JSONObject().put("msg", "").put("meta", new JSONObject().put("mandatory", true).put("field_data", new JSONObject().put("key", "visitor_name"))))
                .put(new JSONObject().put("msg", "").put("meta", new JSONObject().put("field_data", new JSONObject().put("key", "visitor_email")))));
        // The form is used only after this setting is on and the client has read it again.
        server.settings.put("prechat_form", true);
        ChatSupport.manager.update();
        waitUntil(e_2::W0);
        ChatActivity screen = openChatFromHome();
        // The form fragment is found by its class name as tag.
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(PreChatFormFragment.class.getName()) != null);
        View form = screen.getSupportFragmentManager().findFragmentByTag(PreChatFormFragment.class.getName()).getView();
        ((EditText) form.findViewById(R.id.siq_msg_text)).setText("Does it scan Data Matrix?");
        ((EditText) form.findViewById(R.id.siq_email_text)).setText("ann@example.com");
        // The first submit has a message and an e-mail but an empty required name.
        form.findViewById(R.id.siq_submit_button).performClick();
        TextView nameError = form.findViewById(R.id.siq_name_input_error);
        assertEquals(View.VISIBLE, nameError.getVisibility());
        // The error shows the form's name-error resource text.
        assertEquals(app.getString(R.string.livechat_messages_prechatform_traditional_name_error), nameError.getText().toString());

        ((EditText) form.findViewById(R.id.siq_name_text)).setText("Ann");
        form.findViewById(R.id.siq_submit_button).performClick();
        waitUntil(() -> !server.chats.isEmpty());
        LiveChatServer.Chat chat = server.chats.values().iterator().next();
        assertEquals("Does it scan Data Matrix?", chat.messages.get(0).getString("text"));
        // The form's name and e-mail end up on the server's visitor record for the chat.
        assertEquals("Ann", server.visitors.get(chat.visitorId).getString("name"));
        assertEquals("ann@example.com", server.visitors.get(chat.visitorId).getString("email"));
    }

    @Test
    public void theFormAskedInTheConversationAsksItsFieldsRefusesAnInvalidAnswerAndAnsweredStartsTheChat() throws Exception {
        JSONObject emailCheck = new JSONObject().put("validate", new JSONObject().put("format", "[^@ ]+@[^@ ]+\\.[a-z]+").put("error", "Not an e-mail"));
        server.form.put("form_type", "conversation").put("msglist", new JSONArray()
                .put(new JSONObject().put("msg", "Your name?").put("meta", new JSONObject().put("mandatory", true).put("field_data", new JSONObject().put("key", "visitor_name"))))
                .put(new JSONObject().put("msg", "Your e-mail?").put("meta", new JSONObject().put("mandatory", true).put("field_data", new JSONObject().put("key", "visitor_email")).put("input_card", emailCheck))));
        // The form type is set in both the form and the settings.
        server.settings.put("prechat_form", true).put("form_type", "conversation");
        ChatSupport.manager.update();
        waitUntil(e_2::V0);
        ChatActivity screen = openChatFromHome();
        // A current chat must exist before the first text goes in as the question.
        waitUntil(() -> ChatState.currentChat != null);
        RecyclerView list = screen.findViewById(R.id.siq_chatmessagesrecylerview);
        send(screen, "Does it scan Data Matrix?");
        // Each answer brings the next question as a row, so the test waits for it before
        // answering.
        waitUntil(() -> rowTexts(list).contains("Your name?"));
        send(screen, "Ann");
        waitUntil(() -> rowTexts(list).contains("Your e-mail?"));
        send(screen, "ann@example");
        // A refused answer shows the field's error as a toast and starts no chat.
        assertEquals("Not an e-mail", ShadowToast.getTextOfLatestToast());
        assertTrue(server.chats.isEmpty());

        send(screen, "ann@example.com");
        waitUntil(() -> !server.chats.isEmpty());
        LiveChatServer.Chat chat = server.chats.values().iterator().next();
        // The first text sent, not the answers, becomes the chat's first message.
        assertEquals("Does it scan Data Matrix?", chat.messages.get(0).getString("text"));
        assertEquals("Ann", server.visitors.get(chat.visitorId).getString("name"));
        assertEquals("ann@example.com", server.visitors.get(chat.visitorId).getString("email"));
    }

    @Test
    public void theChatConsentDeclinedKeepsTheChatFromStartingAndAcceptedStartsIt() throws Exception {
        // Turns on a chat consent that must be answered before the chat starts.
        server.settings.put("chat_consent", 1);
        ChatSupport.manager.update();
        waitUntil(() -> e_2.F() == 1);
        ChatActivity screen = openChatFromHome();
        send(screen, "Does it scan Data Matrix?");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the decline's posted work before checking.
        ShadowLooper.idleMainLooper();
        assertTrue(server.chats.isEmpty());
        // Declining keeps the text in the input so it can be sent again.
        assertEquals("Does it scan Data Matrix?", ((EditText) screen.findViewById(R.id.siq_msg_input)).getText().toString());

        send(screen, "Does it scan Data Matrix?");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After accepting, the same text starts the chat.
        waitUntil(() -> !server.chats.isEmpty());
        assertEquals("Does it scan Data Matrix?", server.chats.values().iterator().next().messages.get(0).getString("text"));
    }
}
