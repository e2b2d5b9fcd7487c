package com.zoho.desk.asap.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import com.billing.pro.SupportActivity;
import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.livechat.chatwindow.ZDChatActivity;
import com.zoho.desk.conversation.carousel.ZDCarouselActivity;
import com.zoho.desk.asap.livechat.database.ZDGCDatabase;
import com.zoho.desk.conversation.ZDChatSDK;
import com.zoho.desk.conversation.ZDRichTextEditor;
import com.zoho.desk.conversation.chatinterface.ZDClearDataInterface;
import com.zoho.desk.conversation.database.ZDChatDatabase;

import java.util.function.BooleanSupplier;

import deskserver.DeskServer;
import wmsregistry.WmsAdapterRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** D4: the bot chat from the support screen, against the Desk stand-in server's bot flow. */
@RunWith(RobolectricTestRunner.class)
public class BotChatJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("not reached", condition.getAsBoolean());
    }

    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap as a finger makes it: on the first shown view with the text, if it takes taps. */
    static boolean tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (!view.isEnabled()) {
            return false;
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        return true;
    }

    /** The test's chat screen, destroyed after it: left running, it polls the next test's server for its gone session and starts one there. */
    private static ActivityController<ZDChatActivity> chatScreen;

    static Activity chat(Application app) {
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        support.findViewById(R.id.support_bot_chat).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ZDChatActivity.class.getName(), next.getComponent().getClassName());
        chatScreen = Robolectric.buildActivity(ZDChatActivity.class, next).setup();
        return chatScreen.get();
    }

    /** The bot's typing row goes after 4 s. */
    static void settle() {
        long end = System.currentTimeMillis() + 4500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static JsonArray kept(String table) {
        return DeskServer.table(table);
    }

    @Before
    public void setUp() throws Exception {
        ZohoDeskPortalSDK.instance = null;
        ZohoDeskAPIImpl.instance = null;
        ZohoDeskPrefUtil.instance = null;
        ZDChatDatabase.instance = null;
        ZDGCDatabase.instance = null;
        ZDChatSDK.zdChatSDK = null;
        ZDPortalLiveChat.instance = null;
        ZDPortalLiveChat.isInited = false;
        WmsAdapterRegistry.adapters.clear();
        ZohoDeskPrefUtil.getInstance(app).saveValToPref("baseUrl", DeskServer.start());
    }

    @After
    public void tearDown() {
        if (chatScreen != null) {
            chatScreen.pause().stop().destroy();
            chatScreen = null;
        }
        DeskServer.stop();
    }

    /** The support screen opens the bot chat: a choice is sent, then a typed answer (not while empty). */
    @Test
    public void botChatFromSupportScreen() {
        Activity chat = chat(app);
        View root = chat.getWindow().getDecorView();
        await(() -> find(root, "Scanning a code") != null);
        settle();
        tap(chat, "Scanning a code");
        await(() -> find(root, "Confirm (1)") != null);
        tap(chat, "Confirm (1)");
        await(() -> find(root, "Skip") != null);
        assertEquals("Scanning", kept("chatAnswers").get(0).getAsJsonObject().get("value").getAsString());
        assertFalse(tap(chat, "Confirm"));
        settle();
        ((EditText) chat.findViewById(R.id.input_box)).setText("The camera does not focus");
        await(() -> find(root, "Confirm") != null && find(root, "Confirm").isEnabled());
        tap(chat, "Confirm");
        await(() -> kept("chatAnswers").size() == 2);
        assertEquals("The camera does not focus", kept("chatAnswers").get(1).getAsJsonObject().get("value").getAsString());
        await(() -> find(root, "QR code") != null);
        pickQrCode(chat);
        await(() -> kept("chatAnswers").size() == 3);
        assertEquals("QR", kept("chatAnswers").get(2).getAsJsonObject().get("value").getAsString());
        // the answer's article is rated
        await(() -> find(root, "Tips for scanning codes") != null);
        chat.findViewById(R.id.up).performClick();
        await(() -> kept("chatRatings").size() == 1);
        assertEquals("up", kept("chatRatings").get(0).getAsJsonObject().get("rating").getAsString());
    }

    /** The carousel: its first picture is chosen on its page and confirmed. */
    private void pickQrCode(Activity chat) {
        tap(chat, "QR code");
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ZDCarouselActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ZDCarouselActivity> carouselScreen = Robolectric.buildActivity(ZDCarouselActivity.class, open).setup();
        Activity carousel = carouselScreen.get();
        await(() -> find(carousel.getWindow().getDecorView(), "1/3") != null);
        View check = carousel.findViewById(R.id.checkbox);
        check.setPressed(true);
        check.performClick();
        check.setPressed(false);
        await(() -> find(carousel.getWindow().getDecorView(), "Confirm (1)") != null);
        tap(carousel, "Confirm (1)");
        assertTrue(carousel.isFinishing());
        shadowOf(chat).receiveResult(open, shadowOf(carousel).getResultCode(), shadowOf(carousel).getResultIntent());
        // the finished carousel goes, so its pages' late updates don't reach the next test's start
        carouselScreen.pause().stop().destroy();
    }

    /** Up to the second question: the first one answered with a choice. */
    private Activity atSecondQuestion() {
        Activity chat = chat(app);
        View root = chat.getWindow().getDecorView();
        await(() -> find(root, "Scanning a code") != null);
        tap(chat, "Scanning a code");
        await(() -> find(root, "Confirm (1)") != null);
        tap(chat, "Confirm (1)");
        await(() -> find(root, "Skip") != null);
        settle();
        return chat;
    }

    /** Up to the bot's article: the second question skipped, a picture picked in the carousel. */
    private Activity atArticle() {
        Activity chat = atSecondQuestion();
        View root = chat.getWindow().getDecorView();
        tap(chat, "Skip");
        await(() -> find(root, "QR code") != null);
        pickQrCode(chat);
        await(() -> find(root, "Tips for scanning codes") != null);
        return chat;
    }

    /** The whole flow to its rated article, then Restart chat from the menu. */
    private Activity restartedAfterFlow() {
        Activity chat = atArticle();
        chat.findViewById(R.id.up).performClick();
        JsonArray messages = kept("chatSessions").get(0).getAsJsonObject().getAsJsonArray("messages");
        await(() -> messages.size() == 5);
        chat.findViewById(R.id.menu).performClick();
        chat.findViewById(R.id.reinit_icon).performClick();
        await(() -> messages.size() == 6);
        return chat;
    }

    /** A text answer typed key by key into the box its row shows is sent as typed; the row's box shows it while typing, once the next question comes and after a restart. */
    @Test
    public void answerTypedKeyByKey() throws Exception {
        Activity chat = atSecondQuestion();
        RecyclerView list = chat.findViewById(R.id.chat_list);
        String answer = "Pro bought on my tablet";
        for (int i = 0; i < answer.length(); i++) {
            EditText box = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.input_box);
            assertEquals(answer.substring(0, i), box.getText().toString());
            box.append(answer.substring(i, i + 1));
            Thread.sleep(120);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
        tap(chat, "Confirm");
        await(() -> kept("chatAnswers").size() == 2);
        assertEquals(answer, kept("chatAnswers").get(1).getAsJsonObject().get("value").getAsString());
        await(() -> find(chat.getWindow().getDecorView(), "QR code") != null);
        settle();
        assertEquals(answer, ((EditText) chat.findViewById(R.id.input_box)).getText().toString());
        JsonArray messages = kept("chatSessions").get(0).getAsJsonObject().getAsJsonArray("messages");
        chat.findViewById(R.id.menu).performClick();
        chat.findViewById(R.id.reinit_icon).performClick();
        await(() -> messages.size() == 4);
        settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertEquals(answer, ((EditText) chat.findViewById(R.id.input_box)).getText().toString());
    }

    /** Thumbs-down on the bot's article: the server keeps it, and the chat shows that no information was found, with the offer of a ticket. */
    @Test
    public void thumbsDownOffersTicket() {
        Activity chat = atArticle();
        View root = chat.getWindow().getDecorView();
        chat.findViewById(R.id.down).performClick();
        await(() -> kept("chatRatings").size() == 1);
        assertEquals("down", kept("chatRatings").get(0).getAsJsonObject().get("rating").getAsString());
        await(() -> find(root, "Submit a ticket") != null);
        ViewGroup row = (ViewGroup) find(root, "Submit a ticket").getParent().getParent();
        assertEquals("No information found", ((ZDRichTextEditor) row.getChildAt(0)).getContent());
        // the offer reads the message before it for the ticket's subject
        tap(chat, "Submit a ticket");
    }

    /** Restarted after the whole flow, each row shows its own message only: the restarted question its choices, not the earlier article and its rating. */
    @Test
    public void restartedChatRowsShowOwnMessages() {
        Activity chat = restartedAfterFlow();
        settle();
        View newest = ((RecyclerView) chat.findViewById(R.id.chat_list)).findViewHolderForAdapterPosition(1).itemView;
        assertTrue(find(newest, "Scanning a code") != null);
        assertEquals(null, find(newest, "Tips for scanning codes"));
        assertEquals(null, newest.findViewById(R.id.up));
    }

    /**
     * After the guided flow and a restart, "Tap to start a new chat" hands the chat to the Zia bot: an empty question is not sent, a question an article matches
     * shows that article, one nothing matches offers a ticket, which the server keeps as a guest's with the question as its
     * subject, and the row shows its number.
     */
    @Test
    public void ziaBotAnswersAndTakesTicket() {
        Activity chat = restartedAfterFlow();
        View root = chat.getWindow().getDecorView();
        JsonArray messages = kept("chatSessions").get(0).getAsJsonObject().getAsJsonArray("messages");
        // it takes a tap once the restarted chat's first question is there
        await(() -> chat.findViewById(R.id.tap_to_chat).isEnabled());
        assertTrue(tap(chat, "Tap to start a new chat"));
        await(() -> chat.findViewById(R.id.input_group).isShown());
        chat.findViewById(R.id.send).performClick();
        assertTrue(chat.findViewById(R.id.error_info).isShown());
        ask(chat, "How do I turn on the flash?");
        await(() -> find(root, "Turn on the flash") != null);
        assertEquals(9, messages.size());
        ask(chat, "Can I pay by invoice?");
        await(() -> find(root, "Submit a ticket") != null);
        tap(chat, "Submit a ticket");
        await(() -> kept("tickets").size() == 1);
        assertEquals("Can I pay by invoice?", kept("tickets").get(0).getAsJsonObject().get("subject").getAsString());
        assertEquals("guest", kept("tickets").get(0).getAsJsonObject().get("channel").getAsString());
        RecyclerView list = chat.findViewById(R.id.chat_list);
        await(() -> ("Ticket #" + kept("tickets").get(0).getAsJsonObject().get("ticketNumber").getAsString() + " created").equals(
                ((ZDRichTextEditor) ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container)).getChildAt(0)).getContent()));
    }

    private static void ask(Activity chat, String question) {
        await(() -> chat.findViewById(R.id.send).isEnabled());
        ((EditText) chat.findViewById(R.id.chat_box)).setText(question);
        chat.findViewById(R.id.send).performClick();
    }

    /** A skipped step whose send fails shows the error, kept through the chat's reload; resent from its error menu, it reaches the bot, which goes on. */
    @Test
    public void failedSkipIsResent() {
        Activity chat = atSecondQuestion();
        View root = chat.getWindow().getDecorView();
        String key = "POST api/v1/guidedConversation";
        DeskServer.Route bot = DeskServer.routes.get(key);
        DeskServer.routes.put(key, request -> DeskServer.error(500, "down"));
        tap(chat, "Skip");
        await(() -> find(root, "Tap to resend") != null);
        assertEquals(1, kept("chatAnswers").size());
        DeskServer.routes.put(key, bot);
        settle();
        View row = find(root, "Tap to resend");
        while (row.findViewById(R.id.error_icon) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.error_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.resend).performClick();
        await(() -> kept("chatAnswers").size() == 2);
        assertTrue(kept("chatAnswers").get(1).getAsJsonObject().get("skipped").getAsBoolean());
        await(() -> find(root, "QR code") != null);
    }

    /** Restart begins the bot's flow again; clearing the data empties the chat's tables. */
    @Test
    public void restartAndClearData() throws Exception {
        Activity chat = chat(app);
        View root = chat.getWindow().getDecorView();
        await(() -> find(root, "Scanning a code") != null);
        chat.findViewById(R.id.menu).performClick();
        chat.findViewById(R.id.reinit_icon).performClick();
        JsonArray messages = kept("chatSessions").get(0).getAsJsonObject().getAsJsonArray("messages");
        await(() -> messages.size() == 2);
        assertEquals(messages.get(0).getAsJsonObject().get("message"), messages.get(1).getAsJsonObject().get("message"));
        boolean[] cleared = {false};
        ZDUtil.clearData(new ZDClearDataInterface() {
            @Override
            public void onClearedSuccess() {
                cleared[0] = true;
            }

            @Override
            public void onFailed(Throwable t) {
            }
        });
        await(() -> cleared[0]);
        int[] rows = {-1, -1};
        Thread count = new Thread(() -> {
            rows[0] = count(ZDChatDatabase.getInstance(app).query("SELECT * FROM chats", null));
            rows[1] = count(ZDGCDatabase.getDatabase(app).query("SELECT * FROM zd_gc_sessions", null));
        });
        count.start();
        count.join();
        assertEquals(0, rows[0]);
        assertEquals(0, rows[1]);
    }

    private static int count(Cursor cursor) {
        int n = cursor.getCount();
        cursor.close();
        return n;
    }
}
